/*
 * Runs the scene editor. loadScene has ScenesManager create or load the scene, keeps that object
 * in `scene`, and pushes its device items, action list and trigger buttons to the SceneEditorView.
 * Later user actions (searches, toggling active, trigger configuration commands, renaming) change
 * that object in place and record button changes in addedDevices and removedDevices. saveScene
 * hands both sets to the manager when it saves an existing scene. Two subscriptions made in
 * loadScene redraw or close the screen as scenes or configuration results change, and onDestroy
 * unbinds the view and leaves the event bus.
 */
package app.scenes.editor;

import app.automation.items.DeviceTypeFilters;
import app.conditions.ConditionChecker;
import app.conditions.ConditionResult;
import app.core.ErrorConsumer;
import app.automation2.RoomNameComparator;
import app.items.ListItem;
import app.presence.state.PresenceState;
import app.remote.scene.DeviceItemFactory;
import app.remote.scene.DeviceListItem;
import app.remoteconfig.RemoteConfigCommand;
import app.remoteconfig.RemoteConfigManager;
import app.resources.StringResources;

import callbacks.ActionListener;

import com.squareup.otto.Bus;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.Device2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class SceneEditorPresenterImpl extends RxPresenter<SceneEditorView> implements SceneEditorPresenter {
	/**
	 * Handed to the view as the selection callback; running it calls refreshView with the manager
	 * and converter captured in the constructor.
	 */
	private final ActionListener refresher;
	private final ScenesManager scenesManager;
	private final DeviceRegistry deviceRepository;
	private final Bus eventBus;
	private final DeviceUiHelper deviceFactory;
	private final StringResources nameGenerator;
	private final DeviceItemFactory actionConverter;
	private final SentryHelper sentryHelper;
	/**
	 * Comes from isTabletLayout; only in this mode do open searches count as pending changes and a
	 * repeated query skip the lookup.
	 */
	private final boolean advancedMode;
	private final RemoteConfigManager sceneStore;
	private final Set<ConditionChecker> conditionCheckers;
	private final RoomNameComparator deviceComparator;
	/**
	 * Items built from the scene's devices sorted by deviceComparator; rebuilt by loadScene and
	 * refreshView, and devicesLoaded reads whether it is empty.
	 */
	private final List<DeviceListItem> selectedActions = new ArrayList<>();

	/**
	 * Empty means no search is active; each search clears the other query, and clearSearchState
	 * clears both.
	 */
	private String actionQuery = "";
	private String deviceQuery = "";
	/**
	 * The scene's getId at load time; saveScene passes true as statusChange only when the trimmed
	 * new name equals it.
	 */
	private String originalName;
	private boolean nameEditing;
	/**
	 * True when the last search found a supported device; clearSearch and refreshActions then
	 * reset this flag instead of calling resetSearch.
	 */
	private boolean deviceFound;
	/**
	 * The object returned by getCurrentScene in loadScene; edits are made on it directly and it
	 * stays null until loadScene runs.
	 */
	private PresenceState scene;

	/**
	 * Button changes collected since the last reset; saveScene passes both sets for existing
	 * scenes, and resetSelections empties them.
	 */
	private final Set<VirtualButton> addedDevices = new HashSet<VirtualButton>();
	private final Set<VirtualButton> removedDevices = new HashSet<VirtualButton>();
	private final Utils utils;

	public SceneEditorPresenterImpl(final ScenesManager sceneManager, final RemoteConfigManager sceneStore, final Bus eventBus, final DeviceItemFactory actionConverter, final Utils utils, final LayoutConfiguration layoutConfiguration, final DeviceRegistry deviceRepository, final Set<ConditionChecker> conditionCheckers, final RoomNameComparator deviceComparator) {
		super(utils.getRxUtils());
		this.scenesManager = sceneManager;
		this.eventBus = eventBus;
		this.actionConverter = actionConverter;
		this.sentryHelper = utils.getSentryHelper();
		this.deviceFactory = utils.getDeviceUiHelper();
		this.nameGenerator = utils.getPreferences();
		this.utils = utils;
		this.advancedMode = layoutConfiguration.isTabletLayout();
		this.deviceRepository = deviceRepository;
		this.conditionCheckers = conditionCheckers;
		this.deviceComparator = deviceComparator;
		this.sceneStore = sceneStore;
		// The lambda uses the constructor's parameters, not the fields, though both refer to the
		// same objects.
		this.refresher = () -> refreshView(sceneManager, actionConverter);
	}

	/**
	 * Copying widens the element type to ListItem and gives the view its own list, so later clears
	 * of selectedActions do not empty it.
	 */
	private List<ListItem> wrapActions(final List<DeviceListItem> actions) {
		return new ArrayList<>(actions);
	}

	/**
	 * Sorts a copy so the caller's list keeps its order, then tags every converted item with the
	 * scene's getName as its room id; needs `scene` to be loaded.
	 */
	private List<ListItem> buildActionList(final List<DeviceModel> devices) {
		final List<ListItem> actions = new ArrayList<>();
		final ArrayList<DeviceModel> devicesToAdd = new ArrayList<>(devices);
		Collections.sort(devicesToAdd, deviceComparator);
		for (final DeviceListItem action : new ArrayList<>(this.actionConverter.createAll(devicesToAdd))) {
			action.setRoomId(this.scene.getName());
			actions.add(action);
		}
		return actions;
	}

	// Returns the first generated name that no cached scene uses yet.
	private String nextSceneName() {
		int next = 1;
		final Map<String, PresenceState> scenesById = new HashMap<>();
		for (final PresenceState scene : this.scenesManager.getCachedScenes()) {
			scenesById.put(scene.getId(), scene);
		}
		String sceneName;
		// Labels are generated from 1 upward and checked against cached scene ids: if the labels
		// for 1 and 2 are already ids, the label for 3 is returned.
		do {
			sceneName = this.nameGenerator.formatDurationLabel(next++);
		} while (scenesById.get(sceneName) != null);
		return sceneName;
	}

	/**
	 * Only a "validationError" whose message contains "does already exist" gets the name-exists
	 * error; any other state, or a null message, gets the generic save error.
	 */
	private void handleSaveError(final String state, final String description) {
		this.sentryHelper.captureMessage(description);
		view().hideSaveProgress();
		if ("validationError".equals(state) && description != null && description.contains("does already exist")) {
			view().showNameExistsError();
		} else {
			view().showSaveError();
		}
	}

	/**
	 * Binds the button to this scene and clears its situation id. It is added to the target list
	 * once, but always recorded in addedDevices.
	 */
	private void addTriggerDevice(final VirtualButton button, final String commandType, final List<VirtualButton> target) {
		button.setCommandType(commandType);
		button.setSceneId(this.scene.getName());
		button.setSituationId(null);
		if (!target.contains(button)) {
			target.add(button);
		}
		this.addedDevices.add(button);
	}

	/**
	 * A null result from findDevice counts as unsupported, so a failed lookup reports not found.
	 */
	private boolean isSupportedDevice(final Device2 device) {
		if (device == null) {
			return false;
		}
		return DeviceTypeFilters.instance.isRemoteControlled(device.getType());
	}

	/**
	 * A scene still named "new_scene_id" counts as present whatever the list holds, so list
	 * updates never close a new scene's editor. Other scenes are matched by getName.
	 */
	private boolean containsCurrentScene(final List<PresenceState> scenes) {
		if ("new_scene_id".equals(this.scene.getName())) {
			return true;
		}
		for (final PresenceState scene : scenes) {
			if (scene.getName().equals(this.scene.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the devices from the manager's current scene. A new scene with no devices closes the
	 * screen. Button lists are redrawn only when devices exist. The active look needs both the
	 * active flag and at least one schedule item.
	 */
	private void refreshView(final ScenesManager sceneManager, final DeviceItemFactory actionConverter) {
		if (view() == null) {
			return;
		}
		final List<DeviceModel> devices = new ArrayList<>(sceneManager.getCurrentScene().getDevices());
		if (devices.isEmpty() && "new_scene_id".equals(sceneManager.getCurrentScene().getName())) {
			view().closeScreen();
			return;
		}
		if (!devices.isEmpty()) {
			view().showContent();
			refreshAvailableDevices();
			refreshSelectedDevices();
		}
		Collections.sort(devices, this.deviceComparator);
		this.selectedActions.clear();
		this.selectedActions.addAll(actionConverter.createAll(devices));
		view().showSelectedActions(wrapActions(this.selectedActions));
		final List<ListItem> schedules = buildActionList(this.scene.getSchedules());
		view().showAvailableActions(schedules);
		if (this.scene.isActive() && !schedules.isEmpty()) {
			view().showActiveState();
		} else {
			view().showInactiveState();
		}
	}

	/**
	 * Both the create and the update paths close the editor on success; the emitted scene is not
	 * used.
	 */
	private void onSceneSaved(final PresenceState ignored) throws Exception {
		onDismiss();
	}

	private void onSceneUpdated(final PresenceState ignored) throws Exception {
		onDismiss();
	}

	/**
	 * Closes the editor once the edited scene no longer appears in an emitted list.
	 */
	private void onScenesChanged(final List<PresenceState> scenes) throws Exception {
		if (!containsCurrentScene(scenes)) {
			view().closeScreen();
		}
	}

	private void onDevicesChanged(final RxUtils.Irrelevant ignored) throws Exception {
		refreshAvailableDevices();
		refreshSelectedDevices();
	}

	/**
	 * Only BackendException is sent to captureException, and only it supplies an error state and
	 * message. Any other error is passed on as empty strings, which leads to the generic save
	 * error.
	 */
	private void handleError(final Throwable throwable) {
		if (throwable instanceof BackendException) {
			this.sentryHelper.captureException(throwable);
			final BackendException backendException = (BackendException) throwable;
			handleSaveError(backendException.getErrorState(), backendException.getLocalizedMessage());
		} else {
			handleSaveError("", "");
		}
	}

	/**
	 * Moves every current exception button into removedDevices and out of addedDevices. It then
	 * removes those whose uuid is in the argument, iterating a copy so the removals do not break
	 * the loop. When passed the exception list itself, as toggleActive does, every uuid matches
	 * and the list ends empty.
	 */
	private void removeDeselected(final List<VirtualButton> selectedDevices) {
		final Set<String> selectedDeviceIds = new HashSet<>();
		for (final VirtualButton selectedButton : selectedDevices) {
			selectedDeviceIds.add(selectedButton.getUuid());
		}
		final List<VirtualButton> deviceList = this.scene.getExceptions();
		this.removedDevices.addAll(deviceList);
		this.addedDevices.removeAll(deviceList);
		final Iterator<VirtualButton> iterator = new ArrayList<>(deviceList).iterator();
		while (iterator.hasNext()) {
			final VirtualButton button = iterator.next();
			if (selectedDeviceIds.contains(button.getUuid())) {
				deviceList.remove(button);
			}
		}
		refreshSelectedDevices();
	}

	/**
	 * Matches by uuid rather than by equals, because callers pass a copied button. Objects.equals
	 * lets null uuids match each other, and iterator.remove drops every match during the loop.
	 */
	private void removeMatchingDevices(final VirtualButton button, final Collection<VirtualButton> collection) {
		final Iterator<VirtualButton> iterator = collection.iterator();
		while (iterator.hasNext()) {
			final VirtualButton otherButton = iterator.next();
			if (Objects.equals(button.getUuid(), otherButton.getUuid())) {
				iterator.remove();
			}
		}
	}

	/**
	 * Equals against the stored version with the same getName, plus an empty removed set; a
	 * pending removal alone is enough to make saveScene write.
	 */
	private boolean hasNoChanges() {
		return this.scene.equals(this.scenesManager.getSceneById(this.scene.getName())) && this.removedDevices.size() == 0;
	}

	/**
	 * Used by onBackPressed and onCancel: in advanced mode an open name edit or any non-empty
	 * query is cleared first, before leaving or other handling.
	 */
	private boolean hasPendingChanges() {
		return this.advancedMode && (this.nameEditing || !this.actionQuery.isEmpty() || !this.deviceQuery.isEmpty());
	}

	/**
	 * Does nothing without remotes. Selected buttons are the scene's exceptions, and the empty
	 * placeholder follows that list.
	 */
	private void refreshSelectedDevices() {
		if (!this.deviceRepository.hasRemotes()) {
			return;
		}
		view().showSelectedDevices(this.scene.getExceptions());
		if (this.scene.getExceptions().isEmpty()) {
			view().showEmptySelected();
		} else {
			view().hideEmptySelected();
		}
	}

	/**
	 * Does nothing without remotes. Available buttons are the scene's timers, with the empty
	 * placeholder shown when there are none.
	 */
	private void refreshAvailableDevices() {
		if (!this.deviceRepository.hasRemotes()) {
			return;
		}
		view().showAvailableDevices(this.scene.getTimers());
		if (this.scene.getTimers().isEmpty()) {
			view().showEmptyDevices();
		} else {
			view().hideEmptyDevices();
		}
	}

	/**
	 * The first checker returning something other than NONE decides. With several failing
	 * checkers, the one reported depends on the set's iteration order, and an empty set yields
	 * NONE.
	 */
	private ConditionResult checkConditions(final PresenceState presenceState) {
		for (final ConditionChecker checker : this.conditionCheckers) {
			final ConditionResult result = checker.check(presenceState);
			if (result != ConditionResult.NONE) {
				return result;
			}
		}
		return ConditionResult.NONE;
	}

	@Override
	public void addDevices() {
		// Search state is cleared before the selector opens, and the selector gets refresher so it
		// can run refreshView.
		clearSearchState();
		view().openDeviceSelector(this.refresher);
	}

	@Override
	public void clearSearch() {
		// Rebuilds the available actions from the manager's current scene schedules rather than
		// from the `scene` field.
		final PresenceState state = this.scenesManager.getCurrentScene();
		final List<ListItem> actions = buildActionList(state.getSchedules());
		if (this.deviceFound) {
			this.deviceFound = false;
		} else {
			view().resetSearch();
		}
		this.deviceQuery = "";
		view().showAvailableActions(actions);
	}

	@Override
	public void setSceneName(final String name) {
		this.nameEditing = false;
		// getHomeId holds the displayed title, as loadScene shows it with setSceneTitle; getId is
		// the name that saveScene validates.
		this.scene.setHomeId(name);
		view().setSceneTitle(name);
		view().resetSearch();
	}

	@Override
	public void searchDevices(final String query) {
		// In advanced mode, repeating the current query only rewrites the view's field and skips
		// the lookup.
		if (query.equals(this.deviceQuery) && this.advancedMode) {
			view().setDeviceQuery(query);
			return;
		}
		// The true flag is the only difference from searchActions, which passes false.
		final Device2 device = this.scenesManager.findDevice(query, true);
		if (isSupportedDevice(device)) {
			view().showDeviceFound(query, this.scene.getName());
			this.deviceFound = true;
		} else {
			this.deviceFound = false;
			view().showDeviceNotFound(query, this.scene.getName());
		}
		this.deviceQuery = query;
		this.actionQuery = "";
		view().setDeviceQuery(query);
		view().setActionQuery("");
	}

	@Override
	public void saveScene(final String name) {
		// Conditions are checked on the manager's current scene before anything else, so a failing
		// condition blocks even an unchanged scene from closing.
		final ConditionResult result = checkConditions(this.scenesManager.getCurrentScene());
		final String sceneName = name.trim();
		if (result != ConditionResult.NONE) {
			view().showErrorMessage(result.getErrorCode());
			return;
		}
		// Order matters: unchanged scenes close before the name is checked. Example: "   " trims
		// to empty and gets the empty-name error, while 51 characters exceeds the limit of 50 that
		// loadScene also gives the view.
		if (hasNoChanges()) {
			view().closeScreen();
		} else if (sceneName.isEmpty()) {
			view().showEmptyNameError();
		} else if (sceneName.length() > 50) {
			view().showNameTooLong();
		} else {
			view().showProgress();
			final boolean statusChange = sceneName.equals(this.originalName);
			this.scene.setId(sceneName);
			// A new scene is created from the manager's current scene without the button sets; an
			// existing one is saved with addedDevices and removedDevices, flagging whether its
			// name stayed the same.
			if (this.scene.getName().equals("new_scene_id")) {
				this.compositeDisposable.add(this.scenesManager.createScene(this.scenesManager.getCurrentScene()).compose(this.rxUtils.getAsyncObservableTransformer()).subscribe(this::onSceneSaved, this::handleError));
			} else {
				this.compositeDisposable.add(this.scenesManager.saveSceneObservable(this.scene, statusChange, this.addedDevices, this.removedDevices).compose(this.rxUtils.getAsyncObservableTransformer()).subscribe(this::onSceneUpdated, this::handleError));
			}
		}
	}

	@Override
	public void cancelSelection() {
		clearSearchState();
		// Registers refresher again with isNewScene false, unlike loadScene for a new scene.
		view().setSelectionCallback(refresher, false);
	}

	@Override
	protected SceneEditorView nullView() {
		// None of these methods has a body, so every call made on this view does nothing.
		return new SceneEditorView() {

			@Override
			public void showActionFound(String name, String sceneId) {

			}

			@Override
			public void showNameTooLong() {

			}

			@Override
			public void setActionQuery(String query) {

			}

			@Override
			public void showAvailableActions(List<ListItem> actions) {

			}

			@Override
			public void showSceneDetails() {

			}

			@Override
			public void showNoDevices() {

			}

			@Override
			public void showAvailableDevices(List<VirtualButton> devices) {

			}

			@Override
			public void setMaxNameLength(int maxLength) {

			}

			@Override
			public void showSelectedActions(List<ListItem> actions) {

			}

			@Override
			public void setSceneTitle(String name) {

			}

			@Override
			public void showNameDialog(String name) {

			}

			@Override
			public void showActiveState() {

			}

			@Override
			public void hideEmptyDevices() {

			}

			@Override
			public void hideSceneContent() {

			}

			@Override
			public void showDeviceFound(String name, String sceneId) {

			}

			@Override
			public void showEmptyNameError() {

			}

			@Override
			public void showEmptySearch() {

			}

			@Override
			public void setDeviceQuery(String query) {

			}

			@Override
			public void showSelectedDevices(List<VirtualButton> actions) {

			}

			@Override
			public void hideSaveProgress() {

			}

			@Override
			public void hideEmptySelected() {

			}

			@Override
			public void showDescription(String descriptionHint) {

			}

			@Override
			public void showErrorMessage(int cachedErrorCode) {

			}

			@Override
			public void resetSearch() {

			}

			@Override
			public void closeScreen() {

			}

			@Override
			public void showDiscardDialog() {

			}

			@Override
			public void showNoActions() {

			}

			@Override
			public void showActionNotFound(String name, String sceneId) {

			}

			@Override
			public void showSaveError() {

			}

			@Override
			public void openDeviceSelector(ActionListener callback) {

			}

			@Override
			public void showEmptyDevices() {

			}

			@Override
			public void showDeleted() {

			}

			@Override
			public void showInactiveState() {

			}

			@Override
			public void showContent() {

			}

			@Override
			public void showProgress() {

			}

			@Override
			public void setSelectionCallback(ActionListener callback, boolean isNewScene) {

			}

			@Override
			public void setSceneId(String id) {

			}

			@Override
			public void showDeviceNotFound(String name, String sceneId) {

			}

			@Override
			public void showNameExistsError() {

			}

			@Override
			public void showEmptySelected() {

			}
		};
	}

	@Override
	public void onTriggerEvent(final RemoteConfigCommand command) {
		// Works on a new VirtualButton built from the registry's button, and marks the command's
		// unbind buttons as removed before either list changes.
		final VirtualButton button = this.deviceRepository.getRemoteByUuid(command.getButton1Uuid());
		final VirtualButton newButton = new VirtualButton(button);
		this.removedDevices.addAll(command.getUnbindButtons());
		switch (command.getConfigType()) {
			// SCENE_ON puts the button in timers and drops the same uuid from exceptions;
			// SCENE_OFF does the reverse. Other types change only the removed set.
			case SCENE_ON:
				addTriggerDevice(newButton, "triggerOnScene", this.scene.getTimers());
				removeMatchingDevices(newButton, this.scene.getExceptions());
				break;
			case SCENE_OFF:
				addTriggerDevice(newButton, "triggerOffScene", this.scene.getExceptions());
				removeMatchingDevices(newButton, this.scene.getTimers());
				break;
			default:
				break;
		}
		// The selected list is redrawn only for an active scene, while the available list is
		// always redrawn.
		if (this.scene.isActive()) {
			refreshSelectedDevices();
		}
		refreshAvailableDevices();
	}

	/**
	 * Public but not part of the presenter interface. Besides both queries, it also ends name
	 * editing.
	 */
	public void clearSearchState() {
		this.deviceQuery = "";
		this.actionQuery = "";
		this.nameEditing = false;
		view().setActionQuery("");
		view().setDeviceQuery("");
		view().resetSearch();
	}

	@Override
	public void deleteScene() {
		// Deletes by getName and closes immediately; nothing here waits for a result or handles a
		// failure.
		this.scenesManager.deleteScene(this.scene.getName());
		view().showDeleted();
		view().closeScreen();
	}

	@Override
	public void onDismiss() {
		view().closeScreen();
	}

	@Override
	public void toggleActive() {
		// The flag flips first, so the branch below follows the new state.
		this.scene.setActive(!this.scene.isActive());
		if (this.scene.isActive()) {
			// Activating builds one action per scene device through deviceFactory and stores them
			// as schedules. The current exception buttons then stop being marked as removed.
			final List<DeviceModel> actions = new ArrayList<DeviceModel>(this.scene.getDevices().size());
			for (final DeviceModel item : this.scene.getDevices()) {
				actions.add(this.deviceFactory.createAction(item));
			}
			this.scene.setSchedules(actions);
			final List<ListItem> availableActions = buildActionList(this.scene.getSchedules());
			this.removedDevices.removeAll(this.scene.getExceptions());
			view().showAvailableActions(availableActions);
			refreshSelectedDevices();
			view().showActiveState();
		} else {
			// Deactivating clears any device search, empties the schedules, and through
			// removeDeselected marks every exception button as removed and empties that list.
			if (!this.deviceQuery.isEmpty()) {
				this.deviceQuery = "";
				view().resetSearch();
			}
			this.scene.setSchedules(new ArrayList<>());
			removeDeselected(this.scene.getExceptions());
			view().showInactiveState();
		}
	}

	@Override
	public void loadScene(final String sceneId) {
		// Registration here pairs with the unregister in onDestroy.
		this.eventBus.register(this);
		if (sceneId == null || sceneId.isEmpty()) {
			this.scenesManager.createNewScene();
		} else {
			this.scenesManager.loadSceneForEditing(sceneId);
		}
		this.scene = this.scenesManager.getCurrentScene();
		// A scene with a null getName closes the editor, just as a missing scene does.
		if (this.scene == null || this.scene.getName() == null) {
			view().closeScreen();
			return;
		}
		this.originalName = this.scene.getId();
		view().setSceneTitle(this.scene.getHomeId());
		view().setMaxNameLength(50);
		// A new scene only gets refresher as its selection callback and a proposed unused name;
		// its lists are left to refreshView.
		if ("new_scene_id".equals(this.scene.getName())) {
			view().setSelectionCallback(this.refresher, true);
			view().setSceneId(nextSceneName());
		} else {
			this.selectedActions.clear();
			final ArrayList<DeviceModel> deviceList = new ArrayList<DeviceModel>(this.scene.getDevices());
			Collections.sort(deviceList, this.deviceComparator);
			this.selectedActions.addAll(this.actionConverter.createAll(deviceList));
			view().setSceneId(this.scene.getId());
			view().showSceneDetails();
			// This early return also skips the remotes check and the two subscriptions at the end
			// of the method.
			if (this.selectedActions.isEmpty()) {
				view().showNoActions();
				view().hideSceneContent();
				view().showInactiveState();
				view().showNoDevices();
				return;
			}
			view().showSelectedActions(wrapActions(this.selectedActions));
			refreshAvailableDevices();
			if (this.scene.isActive()) {
				view().showActiveState();
				final List<ListItem> availableActions = buildActionList(this.scene.getSchedules());
				view().showAvailableActions(availableActions);
				refreshSelectedDevices();
			} else {
				view().showInactiveState();
			}
		}
		if (!this.deviceRepository.hasRemotes()) {
			view().showNoDevices();
		}
		// Scene-list updates go through the async transformer and errors go to Sentry. The result
		// subject below is subscribed without that transformer and with ErrorConsumer.
		this.compositeDisposable.add(this.scenesManager.getScenesSubject().compose(this.utils.getRxUtils().getAsyncObservableTransformer()).subscribe(this::onScenesChanged, this.utils.getSentryHelper()::captureException));
		this.compositeDisposable.add(this.sceneStore.getResultSubject().subscribe(this::onDevicesChanged, new ErrorConsumer()));
	}

	@Override
	public void devicesLoaded() {
		// Without remotes, or when the scene has no device items, the no-devices state is shown.
		if (this.deviceRepository.hasRemotes() && !this.selectedActions.isEmpty()) {
			refreshAvailableDevices();
			refreshSelectedDevices();
		} else {
			view().showNoDevices();
		}
	}

	@Override
	public void onBackPressed() {
		if (hasPendingChanges()) {
			clearSearchState();
		} else if (this.scene.equals(this.scenesManager.getSceneById(this.scene.getName()))) {
			view().closeScreen();
		} else {
			view().showDiscardDialog();
		}
	}

	@Override
	public void refreshActions() {
		final PresenceState state = this.scenesManager.getCurrentScene();
		// Builds items from the current scene's devices and shows them as selected actions,
		// handling deviceFound the same way clearSearch does.
		final List<ListItem> actions = buildActionList(state.getDevices());
		if (this.deviceFound) {
			this.deviceFound = false;
		} else {
			view().resetSearch();
		}
		this.actionQuery = "";
		view().showSelectedActions(actions);
	}

	@Override
	public void resetSelections() {
		// After this, a save of an existing scene sends empty sets, and hasNoChanges no longer
		// counts earlier removals.
		this.addedDevices.clear();
		this.removedDevices.clear();
	}

	@Override
	public void requestNameChange() {
		this.nameEditing = true;
		view().showNameDialog(this.scene.getHomeId());
	}

	@Override
	public void onDestroy() {
		// The view is unbound before leaving the bus; this reverses the registration in loadScene.
		unbindView();
		this.eventBus.unregister(this);
	}

	@Override
	public void requestDescription() {
		view().showDescription(this.scene.getId());
	}

	@Override
	public void searchActions(final String query) {
		// Mirrors searchDevices, with the lookup flag false and the roles of the two queries
		// swapped.
		if (query.equals(this.actionQuery) && this.advancedMode) {
			view().setActionQuery(query);
			return;
		}
		final Device2 device = this.scenesManager.findDevice(query, false);
		if (isSupportedDevice(device)) {
			view().showActionFound(query, this.scene.getName());
			this.deviceFound = true;
		} else {
			this.deviceFound = false;
			view().showActionNotFound(query, this.scene.getName());
		}
		this.actionQuery = query;
		this.deviceQuery = "";
		view().setActionQuery(query);
		view().setDeviceQuery("");
	}

	@Override
	public void onCancel() {
		if (hasPendingChanges()) {
			clearSearchState();
		} else {
			view().showEmptySearch();
		}
	}

	@Override
	public void onNameChanged(String name) {
		// An empty name still gets stored, trimmed, as the id; saveScene then rejects it.
		if (name.trim().length() == 0) {
			view().showEmptyNameError();
		}
		this.scene.setId(name.trim());
	}
}
