package de.meldalio.smarthomeb2c.platform;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.smarthomeb2c.networking.NetworkService;
import de.meldalio.smarthomeb2c.platform.util.ActionItem;
import de.meldalio.smarthomeb2c.platform.util.ActionViewModel;
import de.meldalio.smarthomeb2c.platform.util.DeviceDefinition;
import de.meldalio.smarthomeb2c.platform.util.FourthPlatformState;
import de.meldalio.smarthomeb2c.platform.util.PlatformState;
import de.meldalio.smarthomeb2c.platform.util.SecondPlatformState;
import de.meldalio.smarthomeb2c.platform.util.ThirdPlatformState;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger2;

class CheckPlatformStateViewModel extends ViewModel {
	private static final Logger2 logger = Logger2.getLogger( CheckPlatformStateViewModel.class );

	private final CompositeDisposable disposables = new CompositeDisposable();
	private final NetworkService     networkService;
	private final PlatformRepository platformRepository;

	private final MutableLiveData<Integer> initState = new MutableLiveData<>();
	private final MutableLiveData<Integer> title     = new MutableLiveData<>();
	private final MutableLiveData<Integer> imageRes  = new MutableLiveData<>();
	private final MutableLiveData<Integer> statusCode = new MutableLiveData<>();

	/**
	 * The list is fixed after construction. Every entry whose matches() accepts a state is applied
	 * in list order, so if several match, the last one's title and image win.
	 */
	private final List<PlatformState> platforms = Collections.unmodifiableList( new ArrayList<PlatformState>() {{
		add( new ActionViewModel() );
		add( new SecondPlatformState() );
		add( new ThirdPlatformState() );
		add( new FourthPlatformState() );
		add( new ActionItem() );
		add( new DeviceDefinition() );
	}} );

	CheckPlatformStateViewModel( NetworkService networkService, PlatformRepository platformRepository ) {
		this.networkService = networkService;
		this.platformRepository = platformRepository;
	}

	private void handlePlatformState( String platformState ) {
		logger.log( "handlePlatformState = " + platformState );

		// INITIALIZED posts -1 to initState, while a stream error posts 0, so observers can tell
		// the two apart.
		if( "INITIALIZED".equals( platformState ) ) {
			initState.postValue( -1 );
		}

		// A state that no entry matches leaves the repository, title and image unchanged.
		for( PlatformState platform : platforms ) {
			if( platform.matches( platformState ) ) {
				platformRepository.setPlatformState( platform );
				title.postValue( platform.getTitle() );
				imageRes.postValue( platform.getImageRes() );
			}
		}
	}

	private void handleError( Throwable throwable ) {
		initState.postValue( 0 );
	}

	private void postStatus( int status ) {
		statusCode.postValue( status );
	}

	/**
	 * Each call adds two more subscriptions, and all of them are disposed only in onCleared.
	 */
	void startObserving() {
		disposables.add(
			networkService.observePlatformState().subscribe( platformState -> handlePlatformState( platformState ), throwable -> handleError( throwable ) )
		);

		disposables.add(
			platformRepository.observeStatus().subscribe( status -> postStatus( status ) )
		);
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Platform updates are stopped and the repository cleared before the subscriptions are
		// disposed.
		networkService.stopPlatformStateUpdates();
		platformRepository.clear();
		disposables.dispose();
	}

	LiveData<Integer> getImageRes() {
		return imageRes;
	}

	LiveData<Integer> getStatusCode() {
		return statusCode;
	}

	LiveData<Integer> getInitState() {
		return initState;
	}

	LiveData<Integer> getTitle() {
		return title;
	}

	static final class Factory extends k0_2.d_2 {
		private final NetworkService     networkService;
		private final PlatformRepository repository;

		Factory( NetworkService networkService, PlatformRepository repository ) {
			this.networkService = networkService;
			this.repository = repository;
		}

		@Override
		public <T extends ViewModel> T a( Class<T> modelClass ) {
			// The requested class is ignored, so this factory always builds a
			// CheckPlatformStateViewModel.
			return ( T ) new CheckPlatformStateViewModel( networkService, repository );
		}
	}
}
