/*
 * Dagger-style factory for CamerasViewModel. The three providers are stored at construction and
 * only queried in get(), so each get() builds a new view model from whatever the providers return
 * at that moment.
 */
package ui.cameras;

import streaming.StreamRequestFactory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import dagger.internal.Factory;

public final class CamerasViewModelFactory implements Factory<CamerasViewModel> {

	private final Provider<StreamRequestFactory> cameraRepositoryProvider;
	private final Provider<CamerasStateStore> stateStoreProvider;
	private final Provider<FreemiumAvailability> freemiumProvider;

	public CamerasViewModelFactory(Provider<StreamRequestFactory> cameraRepositoryProvider, Provider<CamerasStateStore> stateStoreProvider, Provider<FreemiumAvailability> freemiumProvider) {
		this.cameraRepositoryProvider = cameraRepositoryProvider;
		this.stateStoreProvider = stateStoreProvider;
		this.freemiumProvider = freemiumProvider;
	}

	public static CamerasViewModelFactory create(Provider<StreamRequestFactory> cameraRepositoryProvider, Provider<CamerasStateStore> stateStoreProvider, Provider<FreemiumAvailability> freemiumProvider) {
		return new CamerasViewModelFactory(cameraRepositoryProvider, stateStoreProvider, freemiumProvider);
	}

	/**
	 * Public static entry point that lets code outside the package build the view model, whose
	 * constructor is package-private. freemiumAvailability is passed through unchanged.
	 */
	public static CamerasViewModel newInstance(StreamRequestFactory cameraRepository, CamerasStateStore stateStore, FreemiumAvailability freemiumAvailability) {
		return new CamerasViewModel(cameraRepository, stateStore, freemiumAvailability);
	}

	@Override
	public CamerasViewModel get() {
		return newInstance(cameraRepositoryProvider.get(), stateStoreProvider.get(), freemiumProvider.get());
	}
}
