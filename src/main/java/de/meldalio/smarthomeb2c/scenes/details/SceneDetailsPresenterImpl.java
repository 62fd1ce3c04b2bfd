/*
 * Runs the scene details screen. init loads a new or existing scene from ScenesManager and pushes
 * its name, description, on and off actions and triggers into the view. It also subscribes to
 * scene-list and key-device changes. User events edit the current Scene object in place, and
 * trigger changes are recorded in addedItems and removedItems, which go to updateScene on save.
 * Saving runs every validator, then checks for an unchanged scene and the name rules before
 * creating or updating the scene asynchronously; success closes the screen.
 */
package de.meldalio.smarthomeb2c.scenes.details;

import callbacks.ReloadCallback;

import com.squareup.otto.Bus;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControl;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControlCache;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter2;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.ActionConverter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.keydevice.KeyDeviceManager;
import de.meldalio.smarthomeb2c.keydevice.SceneTriggerEvent;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import devicetypes.DeviceTypes;

import equality.EqualityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import listitems.ListItem;

import resources.ResourceProvider;

import sceneitems.DeviceItemConverter;
import sceneitems.BraderoConfig;

import scenemodel.Scene;

import sceneview.SceneDetailsView;

import sorting.DeviceComparator;

import validation.SceneValidator;
import validation.ValidationResult;

public class SceneDetailsPresenterImpl extends BasePresenter2<SceneDetailsView> implements AutomationViewModel {

	private final RemoteControlCache remoteControlCache;
	private final DeviceComparator comparator;
	private final Set<SceneValidator> validators;
	private final Utils utils;
	private       DeviceItemConverter       converter;
	private       Scene                     scene;
	/**
	 * Converted on-action items of the current scene, rebuilt in init and reloadScene; the view
	 * only ever receives copies made by copyItems.
	 */
	private       List<BraderoConfig> items          = new ArrayList<>();
	private       String                    originalName;
	/**
	 * Id of the selected on action; onOnActionSelected sets it and clears deviceFilter, so at most
	 * one of the two is non-empty after a selection.
	 */
	private       String                    searchText = "";
	/**
	 * Id of the selected off action; onOffActionSelected sets it and clears searchText.
	 */
	private       String                    deviceFilter = "";
	/**
	 * Trigger remotes added since the last clearPendingTriggerChanges, sent with removedItems to
	 * updateScene on save.
	 */
	private       Set<RemoteControl>        addedItems      = new HashSet<>();
	private       Set<RemoteControl>        removedItems    = new HashSet<>();
	/**
	 * True when the last details pane opened was the typed variant; the next details-closed
	 * callback then skips resetDetailsPane once and clears the flag.
	 */
	private       boolean                   suggestionShown;
	private       boolean                   descriptionEditing;
	/**
	 * Fixed at construction. Only in advanced mode do an open search, filter or description edit
	 * count as pending for back and delete, and only then does reselecting the same action merely
	 * re-highlight it.
	 */
	private       boolean                   advancedMode;
	private       SentryHelper              sentryHelper;
	private       ActionConverter           actionConverter;
	private       ResourceProvider          nameGenerator;
	private       ReloadCallback            reloadAction;
	private final KeyDeviceManager keyDeviceService;
	private       Bus                       bus;
	private final ScenesManager scenesManager;

	public SceneDetailsPresenterImpl(ScenesManager scenesManager, KeyDeviceManager keyDeviceService, Bus bus, DeviceItemConverter converter, Utils utils,
		LayoutConfiguration configuration, RemoteControlCache remoteControlCache, Set<SceneValidator> validators, DeviceComparator comparator ) {
		super( utils.getRxUtils() );
		this.scenesManager = scenesManager;
		this.bus = bus;
		this.converter = converter;
		sentryHelper = utils.getSentryHelper();
		actionConverter = utils.getActionConverter();
		nameGenerator = utils.getResourceProvider();
		this.utils = utils;
		advancedMode = configuration.isAdvancedMode();
		this.remoteControlCache = remoteControlCache;
		this.validators = validators;
		this.comparator = comparator;
		this.keyDeviceService = keyDeviceService;
		// Callback handed to the device pickers so the screen is rebuilt from the manager's
		// current scene when they return.
		reloadAction = () -> reloadScene( scenesManager, converter );
	}

	private void showError( String errorState, String message ) {
		sentryHelper.logMessage( message );

		view().hideProgress();

		// A validation error whose message contains "does already exist" shows the name-exists
		// error; any other failure, including a null message, shows the generic save error.
		if( "validationError".equals( errorState ) && message != null && message.contains( "does already exist" ) ) {
			view().showNameExistsError();
		}
		else {
			view().showSaveError();
		}
	}

	/**
	 * Marks the remote as a trigger of this scene with the given state and drops its linked
	 * action. It appends the remote to the list only if not already present and records it as
	 * added.
	 */
	private void addTrigger( RemoteControl remote, String state, List<RemoteControl> items ) {
		remote.setTrigger( state );
		remote.setSceneId( scene.getId() );
		remote.setLinkedAction( null );
		if( !items.contains( remote ) ) items.add( remote );
		addedItems.add( remote );
	}

	private List<ListItem> copyItems( List<BraderoConfig> originalItems ) {
		return new ArrayList<>( originalItems );
	}

	private boolean isSupportedType( RemoteDevice device ) {
		return device != null && DeviceTypes.INSTANCE.isSupported( device.getType() );
	}

	private boolean containsCurrentScene( List<Scene> list ) {
		// The placeholder id new_scene_id always counts as present, so scene-list updates never
		// close an unsaved scene; otherwise ids are compared one by one.
		if( "new_scene_id".equals( scene.getId() ) ) return true;
		for( Scene item : list ) {
			if( item.getId().equals( scene.getId() ) ) return true;
		}
		return false;
	}

	/**
	 * Sorts a copy of the devices, so the caller's list keeps its order, then converts them and
	 * stamps each item with the current scene id.
	 */
	private List<ListItem> toViewItems( List<RemoteDevice> deviceList ) {
		List<ListItem> target = new ArrayList<>();
		List<RemoteDevice> remotes = new ArrayList<>( deviceList );
		Collections.sort( remotes, comparator );

		List<BraderoConfig> items = new ArrayList<>( converter.convert( remotes ) );
		for( BraderoConfig item : items ) {
			item.setSceneId( scene.getId() );
			target.add( item );
		}

		return target;
	}

	/**
	 * Tries default names for counter 1, 2, 3 and so on until one matches no existing scene name.
	 * For example, if the names for 1 and 2 are taken, the name for 3 is returned.
	 */
	private String nextNewSceneName() {
		Map<String, Scene>  sceneMap = new HashMap<>();
		for( Scene scene : scenesManager.getScenes() ) {
			sceneMap.put( scene.getName(), scene );
		}
		String name;
		Scene existing;
		int counter = 1;
		do {
			name = nameGenerator.getDefaultSceneName( counter++ );
			existing = sceneMap.get( name );
		} while( existing != null );
		return name;
	}

	private void reloadScene( ScenesManager scenesManager, DeviceItemConverter converter ) {
		// Runs when a device picker returns; a null view ends it early.
		if( view() == null ) return;

		List<RemoteDevice> deviceList = new ArrayList<>( scenesManager.getCurrentScene().getOnActions() );
		// A new scene that still has no on actions closes the screen instead of showing an empty
		// editor.
		if( deviceList.isEmpty() && "new_scene_id".equals( scenesManager.getCurrentScene().getId() ) ) {
			view().closeScreen();
			return;
		}

		// Trigger lists are refreshed only when there is at least one on action.
		if( !deviceList.isEmpty() ) {
			view().hideNoActions();
			updateOnTriggers();
			updateOffTriggers();
		}

		// On actions come from the manager's current scene, while the off actions below are read
		// from the scene field set in init.
		Collections.sort( deviceList, comparator );
		items.clear();
		items.addAll( converter.convert( deviceList ) );

		view().showOnActions( copyItems( items ) );

		List<ListItem> automationItems = toViewItems( scene.getOffActions() );
		view().showOffActions( automationItems );
		// The off section stays visible only when the off scene is enabled and has at least one
		// action.
		if( scene.isOffSceneEnabled() && !automationItems.isEmpty() ) {
			view().showOffActionsSection();
		}
		else {
			view().hideOffActionsSection();
		}
	}

	@Override
	public void onBackPressed() {
		// Pending search or editing is cleared first. Otherwise the screen closes if the scene
		// equals the stored copy, and asks to discard changes if it does not.
		if( hasPendingEdits() ) {
			clearSearch();
		}
		else if( scene.equals( scenesManager.getStoredScene( scene.getId() ) ) ) {
			view().closeScreen();
		}
		else {
			view().showDiscardChangesDialog();
		}
	}

	private boolean hasPendingEdits() {
		return advancedMode && (descriptionEditing || !searchText.isEmpty() || !deviceFilter.isEmpty());
	}

	public void clearSearch() {
		deviceFilter = "";
		searchText = "";
		descriptionEditing = false;
		view().highlightOnAction( "" );
		view().highlightOffAction( "" );
		view().resetDetailsPane();
	}

	/**
	 * A recorded trigger removal counts as a change even when the Scene equals its stored copy.
	 */
	private boolean isUnchanged() {
		return scene.equals( scenesManager.getStoredScene( scene.getId() ) )
			&& removedItems.size() == 0;
	}

	@Override
	public void onSaveClicked( String newName ) {
		// Checks run in this order: validators, unchanged scene, empty name, name length. A
		// validation failure is therefore reported even for a blank name, and an unchanged scene
		// closes before the name checks.
		ValidationResult valid = validateScene( scenesManager.getCurrentScene() );
		String name = newName.trim();
		if (valid != ValidationResult.VALID) {
			view().showValidationError( valid.getMessageRes() );
		} else if( isUnchanged() ) {
			view().closeScreen();
		} else if( name.isEmpty() ) {
			view().showEmptyNameError();
		}
		else if (name.length() > 50) {
			view().showNameTooLongError();
        } else {
			view().showProgress();

			// Compared with the name captured in init, so updateScene learns whether the name has
			// changed.
			boolean nameUnchanged = name.equals( this.originalName );

			scene.setName( name );

			// A new scene is created from the manager's current scene; an existing one is updated
			// with the tracked trigger additions and removals. Both paths run through the async
			// transformer, and errors go to handleSaveError.
			if( scene.getId().equals( "new_scene_id" ) ) {
				compositeDisposable.add( scenesManager.createScene( scenesManager.getCurrentScene() )
					.compose( rxUtils.getAsyncObservableTransformer() )
					.subscribe( this::onSceneCreated,
						this::handleSaveError ) );
			} else {
				compositeDisposable.add( scenesManager.updateScene( scene, nameUnchanged, addedItems, removedItems )
					.compose( rxUtils.getAsyncObservableTransformer() )
					.subscribe( this::onSceneUpdated,
						this::handleSaveError ) );
			}
		}
	}

	private void onSceneCreated( Scene savedScene ) throws Exception {
		finishScreen();
	}

	private void onSceneUpdated( Scene savedScene ) throws Exception {
		finishScreen();
	}

	private void onSceneListChanged( List scenes ) throws Exception {
		// Closes the screen when the observed list no longer holds the scene being edited.
		if( !containsCurrentScene( scenes ) ) {
			view().closeScreen();
		}
	}

	/**
	 * Each key-device change redraws both trigger lists.
	 */
	private void onRefreshRequested( RxUtils.Irrelevant dummy ) throws Exception {
		updateOnTriggers();
		updateOffTriggers();
	}

	private void handleSaveError( Throwable throwable ) {
		// Only a BackendException supplies the error state and message used to choose the specific
		// error; any other throwable ends in the generic save error.
		if( throwable instanceof BackendException ) {
			sentryHelper.logException( throwable );
			BackendException sceneSaveException = ( BackendException ) throwable;
			showError( sceneSaveException.getErrorState(), sceneSaveException.getLocalizedMessage() );
		}
		else {
			showError( "", "" );
		}
	}

	/**
	 * Runs when the off scene is switched off. Every current off trigger is marked removed and
	 * unmarked as added. Then each off trigger whose uuid appears in the given list is dropped; at
	 * the only call site that list also comes from scene.getOffTriggers(). Iterating over a copy
	 * lets targetList shrink during the loop.
	 */
	private void pruneRemovedItems( List<RemoteControl> items ) {
		Set<String> additionalControlUUIds = new HashSet<>();

		for( RemoteControl item : items ) {
			additionalControlUUIds.add( item.getUuid() );
		}

		List<RemoteControl> targetList = scene.getOffTriggers();
		removedItems.addAll( targetList );
		addedItems.removeAll( targetList );

		for( RemoteControl item : new ArrayList<>( targetList ) ) {
			if( additionalControlUUIds.contains( item.getUuid() ) ) {
				targetList.remove( item );
			}
		}

		updateOffTriggers();
	}

	/**
	 * Drops every entry with the same uuid as toAdd, so a remote never triggers both the on and
	 * the off scene; the iterator allows removal while looping.
	 */
	private void removeOppositeTriggers( RemoteControl toAdd, Collection<RemoteControl> targetList ) {
		Iterator<RemoteControl> i = targetList.iterator();
		while( i.hasNext() ) {
			RemoteControl remote = i.next();
			if( EqualityUtils.areEqual( toAdd.getUuid(), remote.getUuid() ) ) {
				i.remove();
			}
		}
	}

	@Override
	public void onDestroy() {
		unbindView();
		// Matches the bus.register call at the start of init.
		bus.unregister( this );
	}

	@Override
	public void init( String sceneUUID ) {
		// Registration comes first so that onDestroy's unregister always has a matching register,
		// even when init closes the screen early.
		bus.register( this );

		// A null or empty id starts a new scene; any other id opens that scene for editing.
		if( sceneUUID == null || sceneUUID.isEmpty() ) {
			scenesManager.startNewScene();
		}
		else {
			scenesManager.editScene( sceneUUID );
		}

		scene = scenesManager.getCurrentScene();

		if( scene == null || scene.getId() == null ) {
			view().closeScreen();
			return;
		}

		originalName = scene.getName();

		view().showDescription( scene.getDescription() );
		view().setMaxNameLength( 50 );

		// A new scene opens the picker in new-scene mode and proposes the first free default name;
		// existing scenes build their action lists below.
		if( "new_scene_id".equals( scene.getId() ) ) {
			view().openDevicePicker( reloadAction, true );
			view().showName( nextNewSceneName() );
		}
		else {
			items.clear();

			ArrayList<RemoteDevice> remotes = new ArrayList<>( scene.getOnActions() );
			Collections.sort( remotes, comparator );

			items.addAll( converter.convert( remotes ) );

			view().showName( scene.getName() );
			view().showExistingSceneControls();

			// An existing scene without on actions returns here, which skips the hasRemotes check
			// and both subscriptions below.
			if( items.isEmpty() ) {
				view().showNoActions();
				view().hideOffSceneToggle();
				view().hideOffActionsSection();
				view().hideTriggers();
				return;
			}

			view().showOnActions( copyItems( items ) );

			updateOnTriggers();

			// Off actions and off triggers are drawn only when the off scene is enabled.
			if( scene.isOffSceneEnabled() ) {
				view().showOffActionsSection();

				List<ListItem> automationItems = toViewItems( scene.getOffActions() );
				view().showOffActions( automationItems );

				updateOffTriggers();
			}
			else {
				view().hideOffActionsSection();
			}
		}

		if( !remoteControlCache.hasRemotes() ) {
			view().hideTriggers();
		}

		// Scene-list updates can close the screen through onSceneListChanged; errors are logged.
		compositeDisposable.add( scenesManager.observeScenes()
			.compose( utils.getRxUtils()
				.getAsyncObservableTransformer() )
			.subscribe( this::onSceneListChanged,
				utils.getSentryHelper()::logException ) );

		compositeDisposable.add( keyDeviceService.observeKeyDeviceChanges()
			.subscribe( this::onRefreshRequested ) );
	}

	/**
	 * Without any cached remotes the trigger list is left untouched; otherwise it is shown with
	 * the empty-hint toggled to match.
	 */
	private void updateOffTriggers() {
		if( remoteControlCache.hasRemotes() ) {
			view().showOffTriggers( scene.getOffTriggers() );
			final List<RemoteControl> targetItems = scene.getOffTriggers();
			if( targetItems.isEmpty() ) {
				view().showNoOffTriggersHint();
			}
			else {
				view().hideNoOffTriggersHint();
			}
		}
	}

	/**
	 * Same as updateOffTriggers, but for the on triggers.
	 */
	private void updateOnTriggers() {
		if( remoteControlCache.hasRemotes() ) {
			view().showOnTriggers( scene.getOnTriggers() );
			final List<RemoteControl> targetItems = scene.getOnTriggers();
			if( targetItems.isEmpty() ) {
				view().showNoOnTriggersHint();
			}
			else {
				view().hideNoOnTriggersHint();
			}
		}
	}

	public void finishScreen() {
		view().closeScreen();
	}

	@Override
	public void onNameChanged( String name ) {
		// A blank name shows the error but is still stored, trimmed to an empty string.
		if( name.trim().length() == 0 ) view().showEmptyNameError();
		scene.setName( name.trim() );
	}

	@Override
	public void onDescriptionChanged( String newAlias ) {
		// Clearing the flag means hasPendingEdits no longer treats the description editor as open.
		descriptionEditing = false;
		scene.setDescription(newAlias);
		view().showDescription( newAlias );
		view().resetDetailsPane();
	}

	@Override
	public void onAddOffActionClicked() {
		clearSearch();
		view().openOffDevicePicker(reloadAction);
	}

	@Override
	public void clearPendingTriggerChanges() {
		addedItems.clear();
		removedItems.clear();
	}

	@Override
	public void onOffActionSelected( String filter ) {
		// Reselecting the already filtered off action in advanced mode only re-highlights it.
		if (filter.equals(deviceFilter) && advancedMode) {
			view().highlightOffAction(filter);
			return;
		}
		RemoteDevice target = scenesManager.findDevice( filter, true );
		if( isSupportedType( target ) ) {
			view().showTypedOffActionDetails( filter, scene.getId() );
			suggestionShown = true;
		}
		else {
			suggestionShown = false;
			view().showOffActionDetails( filter, scene.getId() );
		}
		// Selecting an off action clears any on-action selection, both in state and in
		// highlighting.
		deviceFilter = filter;
		searchText = "";
		view().highlightOffAction(filter);
		view().highlightOnAction("");
	}

	@Override
	public void onEditNameClicked() {
		view().showNameEditor( scene.getName() );
	}

	@Override
	public void onEditDescriptionClicked() {
		descriptionEditing = true;
		view().showDescriptionEditor(scene.getDescription());
	}

	@Override
	public void onAddOnActionClicked() {
		clearSearch();
		view().openDevicePicker(reloadAction, false);
	}

	@Override
	public void devicesLoaded() {
		// Triggers are refreshed only when remotes exist and the scene has on actions; otherwise
		// the trigger area is hidden.
		if( remoteControlCache.hasRemotes() && !items.isEmpty() ) {
			updateOnTriggers();
			updateOffTriggers();
		}
		else {
			view().hideTriggers();
		}
	}

	@Override
	public void onDeleteConfirmed() {
		// The screen closes right after deletion is requested.
		scenesManager.deleteScene( scene.getId() );
		view().showSceneDeleted();
		finishScreen();
	}

	@Override
	public void onOffSceneToggled() {
		// Enabling regenerates the off actions from every on action, replacing any earlier ones,
		// and takes back the removal marks of the current off triggers. Disabling clears the off
		// filter, empties the off actions and prunes the off triggers.
		scene.setOffSceneEnabled( !scene.isOffSceneEnabled() );
		if( scene.isOffSceneEnabled() ) {
			List<RemoteDevice> actionDevices = new ArrayList<>( scene.getOnActions().size() );
			for( RemoteDevice action : scene.getOnActions() ) {
				actionDevices.add( actionConverter.convertToOffAction( action ) );
			}
			scene.setOffActions( actionDevices );
			List<ListItem> viewItems = toViewItems( scene.getOffActions() );
			removedItems.removeAll( scene.getOffTriggers() );
			view().showOffActions( viewItems );

			updateOffTriggers();

			view().showOffActionsSection();
		}
		else {
			if( !deviceFilter.isEmpty() ) {
				deviceFilter = "";
				view().resetDetailsPane();
			}
			scene.setOffActions( new ArrayList<>() );
			pruneRemovedItems( scene.getOffTriggers() );
			view().hideOffActionsSection();
		}
	}

	@Override
	public void onDeleteClicked() {
		// In advanced mode, pending search or editing is cleared instead of asking for
		// confirmation.
		if( hasPendingEdits() ) {
			clearSearch();
		}
		else view().showDeleteConfirmation();
	}

	@Override
	public void onOnActionSelected( String filter ) {
		// Reselecting the already searched on action in advanced mode only re-highlights it.
		if( filter.equals( searchText ) && advancedMode ) {
			view().highlightOnAction( filter );
			return;
		}
		RemoteDevice target = scenesManager.findDevice( filter, false );

		if( isSupportedType( target ) ) {
			view().showTypedOnActionDetails( filter, scene.getId() );
			suggestionShown = true;
		}
		else {
			suggestionShown = false;
			view().showOnActionDetails( filter, scene.getId() );
		}

		searchText = filter;

		deviceFilter = "";
		view().highlightOnAction( filter );
		view().highlightOffAction("");
	}

	@Override
	public void onOnActionDetailsClosed() {
		// Rebuilds the on list from the current scene; the details pane is reset unless the typed
		// pane was shown, and the on selection is cleared.
		List<ListItem> items = toViewItems( scenesManager.getCurrentScene().getOnActions() );
		if( suggestionShown ) {
			suggestionShown = false;
		}
		else {
			view().resetDetailsPane();
		}

		searchText = "";
		view().showOnActions( items );
	}

	@Override
	public void onOffActionDetailsClosed() {
		// Mirror of onOnActionDetailsClosed for off actions, clearing deviceFilter.
		List<ListItem> items = toViewItems( scenesManager.getCurrentScene().getOffActions() );
		if( suggestionShown ) {
			suggestionShown = false;
		}
		else {
			view().resetDetailsPane();
		}

		deviceFilter = "";
		view().showOffActions( items );
	}

	@Override
	public void onTriggerAssigned( SceneTriggerEvent event ) {
		// The event's replaced triggers are marked removed. SCENE_ON adds the remote to the on
		// triggers and removes it from the off triggers; SCENE_OFF does the reverse.
		RemoteControl original = remoteControlCache.getRemote( event.getRemoteId() );
		RemoteControl setting = new RemoteControl( original );
		removedItems.addAll( event.getReplacedTriggers() );
		switch( event.getTriggerType() ) {
			case SCENE_ON:
				addTrigger( setting, "triggerOnScene", scene.getOnTriggers() );
				removeOppositeTriggers( setting, scene.getOffTriggers() );
				break;
			case SCENE_OFF:
				addTrigger( setting, "triggerOffScene", scene.getOffTriggers() );
				removeOppositeTriggers( setting, scene.getOnTriggers() );
				break;
		}
		// Off triggers are redrawn only while the off scene is enabled; on triggers always are.
		if( scene.isOffSceneEnabled() ) {
			updateOffTriggers();
		}
		updateOnTriggers();
	}

	@Override
	protected SceneDetailsView nullView() {
		// Every method of this view does nothing.
		return new SceneDetailsView() {
			@Override
			public void closeScreen() {
			}

			@Override
			public void showOnActions( final List<ListItem> items ) {
			}

			@Override
			public void showOffActions( final List<ListItem> items ) {
			}

			@Override
			public void highlightOffAction( final String deviceId ) {
			}

			@Override
			public void showNameEditor( final String currentName ) {
			}

			@Override
			public void showOffTriggers( final List<RemoteControl> remotes ) {
			}

			@Override
			public void showOnTriggers( final List<RemoteControl> remotes ) {
			}

			@Override
			public void showTypedOffActionDetails( final String filter, final String sceneUUID ) {
			}

			@Override
			public void showTypedOnActionDetails( final String filter, final String sceneUUID ) {
			}

			@Override
			public void showOffActionDetails( final String filter, final String sceneUUID ) {
			}

			@Override
			public void showOnActionDetails( final String filter, final String sceneUUID ) {
			}

			@Override
			public void resetDetailsPane() {
			}

			@Override
			public void showDescription( final String description ) {
			}

			@Override
			public void showDescriptionEditor( final String description ) {
			}

			@Override
			public void showName( final String name ) {
			}

			@Override
			public void showNameExistsError() {
			}

			@Override
			public void showSaveError() {
			}

			@Override
			public void showEmptyNameError() {
			}

			@Override
			public void showDeleteConfirmation() {
			}

			@Override
			public void hideProgress() {
			}

			@Override
			public void hideOffSceneToggle() {
			}

			@Override
			public void showProgress() {
			}

			@Override
			public void showNoActions() {
			}

			@Override
			public void showDiscardChangesDialog() {
			}

			@Override
			public void showExistingSceneControls() {
			}

			@Override
			public void openOffDevicePicker( ReloadCallback reloadAction ) {
			}

			@Override
			public void openDevicePicker( ReloadCallback reloadAction, boolean isNewScene ) {
			}

			@Override
			public void highlightOnAction( final String searchTerm ) {
			}

			@Override
			public void showSceneDeleted() {
			}

			@Override
			public void showNoOffTriggersHint() {
			}

			@Override
			public void showNoOnTriggersHint() {
			}

			@Override
			public void hideNoOnTriggersHint() {
			}

			@Override
			public void hideNoOffTriggersHint() {
			}

			@Override
			public void hideOffActionsSection() {
			}

			@Override
			public void showOffActionsSection() {
			}

			@Override
			public void setMaxNameLength( final int maxLength ) {
			}

			@Override
			public void showNameTooLongError() {
			}

			@Override
			public void showValidationError( final int message ) {
			}

			@Override
			public void hideNoActions() {
			}

			@Override
			public void hideTriggers() {
			}
		};
	}

	/**
	 * Returns the first non-VALID result in the Set's iteration order; an empty set yields VALID.
	 */
	private ValidationResult validateScene( Scene scene ) {
		for (SceneValidator validator : validators) {
			ValidationResult violation = validator.validate(scene);
			if (violation != ValidationResult.VALID) {
				return violation;
			}
		}
		return ValidationResult.VALID;
	};

	public enum AdditionalControls {
		ADD,
		ADD_NEW_SCENE,
		OFF,
		OFF_NEW_SCENE
	}
}
