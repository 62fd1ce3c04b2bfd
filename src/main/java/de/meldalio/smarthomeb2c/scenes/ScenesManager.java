/*
 * Moves scene data between the backend networking facade, a local PresenceStateRepository,
 * home-screen widgets and Rx subjects. Loading fetches every scene bean and maps it to a
 * PresenceState. It then replaces the repository contents, attaches remote buttons as timers or
 * exceptions, refreshes widgets and pushes the list to scenesSubject. Editing works on a copied
 * currentScene set by loadSceneForEditing or createNewScene, which findDevice then searches.
 * Saving maps a scene back to a bean, sends its properties, stores it locally, reassigns keys and
 * signals sceneSavedSubject. Some operations are returned as Rx sources for the caller to
 * subscribe, while loading and deletion subscribe themselves.
 */
package de.meldalio.smarthomeb2c.scenes;

import io.reactivex.subjects.BehaviorSubject;
import app.analytics2.UserPropertyRecorder;

import app.core.DeviceFilters;

import app.presence.state.PresenceState;
import app.presence.state.PresenceStateRepository;

import app.remoteconfig.RemoteConfigManager;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.SceneBean;
import de.meldalio.networking.beans.SoundFile;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.Device2;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import app.rx.AppSchedulers;


import remotecontrol.RemoteControlButtonHandler;

import io.reactivex.internal.functions.Functions;

import comparators.DeviceComparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScenesManager {

    private static final Logger logger = LoggerFactory.getLogger(ScenesManager.class);
    private final MoEngageTracker statistics;
    private final UserPropertyRecorder analytics;
    private final IconRepository iconRepository;
    private final Lazy<RemoteControlButtonHandler> sceneCacheRefresher;
    private final PresenceStateRepository sceneRepository;
    private final DeviceRegistry remoteControlStore;
    private final NetworkingFacade networking;
    private final SceneMapper sceneMapper;
    private final PreferencesProvider preferences;
    private final WidgetManager widgetManager;
    private final Lazy<RemoteConfigManager> remoteConfigManager;
    private final Utils utils;
    private final RelativeTimeFormatter timeCalculator;
    private final MutableLiveData<Boolean> dataChanged;
    /**
     * Replays the most recently fetched sound file list to late subscribers.
     */
    private final BehaviorSubject<List<SoundFile>> soundFilesSubject = BehaviorSubject.create();
    /**
     * Accumulates sound files across fetches, holding at most one entry per id when ids are
     * compared ignoring case.
     */
    private final List<SoundFile> soundFiles = new ArrayList<>();
    private final BehaviorSubject<List<PresenceState>> scenesSubject = BehaviorSubject.create();
    /**
     * Emits a marker after each save that reached the backend and the repository.
     */
    private final BehaviorSubject<RxUtils.Irrelevant> sceneSavedSubject = BehaviorSubject.create();
    /**
     * Set true by storeScenes and otherwise only changed through setScenesDirty.
     */
    private boolean scenesDirty;
    /**
     * Scene under edit; stays null until loadSceneForEditing or createNewScene runs.
     */
    private PresenceState currentScene;

    public ScenesManager(PresenceStateRepository sceneRepository, DeviceRegistry remoteControlStore, NetworkingFacade networking, SceneMapper sceneMapper,
                         Utils utils, WidgetManager widgetManager, Lazy<RemoteConfigManager> remoteConfigManager, PreferencesProvider preferences,
                         RelativeTimeFormatter timeCalculator, MutableLiveData<Boolean> dataChanged, IconRepository iconRepository,
                         Lazy<RemoteControlButtonHandler> sceneCacheRefresher, MoEngageTracker statistics, UserPropertyRecorder analytics) {
        this.sceneRepository = sceneRepository;
        this.remoteControlStore = remoteControlStore;
        this.networking = networking;
        this.sceneMapper = sceneMapper;
        this.preferences = preferences;
        this.widgetManager = widgetManager;
        this.remoteConfigManager = remoteConfigManager;
        this.utils = utils;
        this.timeCalculator = timeCalculator;
        this.dataChanged = dataChanged;
        this.iconRepository = iconRepository;
        this.sceneCacheRefresher = sceneCacheRefresher;
        this.statistics = statistics;
        this.analytics = analytics;
    }

    /**
     * Searches schedules when schedulable is true and devices otherwise, matching on uuid. Returns
     * null when nothing is being edited or no uuid matches. deviceId must be non-null because
     * equals is called on it.
     */
    public DeviceModel findDevice(String deviceId, boolean schedulable) {
        if (currentScene != null) {
            for (DeviceModel device : schedulable ? currentScene.getSchedules() : currentScene.getDevices()) {
                if (deviceId.equals(device.getUuid())) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only devices DeviceFilters accepts. Cameras are filtered further: for a registered
     * user only cameras that require the vendor app pass, and for anyone else only proxied cameras
     * pass. Every other supported device passes unchanged.
     */
    private List<Device2> getSupportedDevices(RoomModel room) {
        List<? extends Device2> all = remoteControlStore.getDevicesByRoom(room.getUuid());
        List<Device2> filtered = new ArrayList<>();
        for (Device2 device : all) {
            if (DeviceFilters.isSupported(device)) {
                if (DeviceType.CAMERA == device.getType()) {
                    // The cast relies on a CAMERA type always being backed by a Camera instance.
                    Camera camera = ((Camera) device);
                    if (preferences.isRegistered()) {
                        if (camera.requiresVendorApp()) {
                            filtered.add(device);
                        }
                    } else {
                        if (camera.isProxied()) {
                            filtered.add(device);
                        }
                    }
                } else {
                    filtered.add(device);
                }
            }
        }
        return filtered;
    }

    public PresenceState getCurrentScene() {
        return currentScene;
    }

    public void setScenesDirty(boolean dirty) {
        scenesDirty = dirty;
    }

    /**
     * The backend call runs only when the Completable is subscribed, on whatever scheduler the
     * subscriber picks. A failure arrives as onError.
     */
    public Completable turnSceneOff(String sceneId) {
        return Completable.fromAction(() -> triggerSceneOffRemotely(sceneId));
    }

    public Completable triggerScene(String sceneId) {
        return Completable.fromAction(() -> triggerSceneRemotely(sceneId));
    }

    /**
     * No scheduler is applied, so the fetch and onScenesLoaded run synchronously on the
     * subscribing thread.
     */
    public Disposable loadAllScenes() {
        return Single.fromCallable(this::fetchAllScenes)
                .subscribe(this::onScenesLoaded, this::onScenesError);
    }

    private String addSceneRemotely(PresenceState newScene) throws Exception {
        return networking.addNewScene(newScene.getId(), newScene.getHomeId());
    }

    /**
     * The id returned by the backend is stored in the scene's name field, which other methods
     * treat as the scene id (assignCommands, setScenesOrder). autoGenerateName is true, so no name
     * is sent, and the empty sets mean nothing is reassigned during this save.
     */
    private ObservableSource<PresenceState> persistSceneWithId(PresenceState state, String sceneId) throws Exception {
        state.setName(sceneId);
        return saveSceneObservable(state, true, new HashSet<>(), new HashSet<>());
    }

    /**
     * Passes timers first, then exceptions, as the keys to reassign under the scene name, with an
     * empty command list.
     */
    private void sendSceneCommands(PresenceState createdScene) throws Exception {
        List<VirtualButton> commands = new ArrayList<>();
        commands.addAll(createdScene.getTimers());
        commands.addAll(createdScene.getExceptions());
        remoteConfigManager.get().reassignKeysAndCommands(commands, createdScene.getName(), new ArrayList<>());
    }

    private void removeSceneRemotely(String sceneId) throws Exception {
        networking.removeScene(sceneId);
    }

    private void triggerSceneOffRemotely(String sceneId) throws Exception {
        networking.triggerSceneOff(sceneId);
    }

    private void triggerSceneRemotely(String sceneId) throws Exception {
        networking.triggerScene(sceneId);
    }

    /**
     * Beans that fail mapping are dropped by toScenes, so the result can be shorter than the
     * backend list.
     */
    private List fetchAllScenes() throws Exception {
        return toScenes(networking.listAllScenes());
    }

    /**
     * Order matters: the repository is refilled before assignCommands, which iterates the cached
     * scenes. The subject emits last, so subscribers see scenes with their timers and exceptions
     * already attached.
     */
    private void onScenesLoaded(List scenes) throws Exception {
        saveScenesLocally(scenes);
        assignCommands(remoteControlStore.getRemotesSnapshot());
        utils.getWidgetUtils().updateBigWidgets();
        utils.getWidgetUtils().updateSmallWidgets();
        statistics.setIntAttribute("scenesCount", scenes.size());
        analytics.recordUserProperty("scenesCount", scenes.size());
        scenesSubject.onNext(scenes);
    }

    /**
     * scenesSubject receives nothing here, so its subscribers keep the previous list.
     */
    private void onScenesError(Throwable error) throws Exception {
        utils.getSentryHelper().report(error);
        logger.error("cannot list all scenes", error);
    }

    /**
     * Fire-and-forget. The threads are chosen by the shared async transformer, and widgets of both
     * sizes are redrawn only after the save succeeds.
     */
    public void loadWidgetScenes() {
        Completable.fromAction(this::saveScenesForWidget)
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onWidgetScenesSaved, this::onWidgetSaveError);
    }

    private void saveScenesForWidget() throws Exception {
        List<SceneBean> scenes = networking.listAllScenes();
        widgetManager.savePluginScenesForWidget(scenes);
    }

    private void onWidgetScenesSaved() throws Exception {
        utils.getWidgetUtils().updateBigWidgets();
        utils.getWidgetUtils().updateSmallWidgets();
    }

    private void onWidgetSaveError(Throwable error) throws Exception {
        utils.getSentryHelper().report(error);
    }

    /**
     * doOnNext merges the fetch into soundFiles before the subject emits. The subject still emits
     * the freshly fetched list, not the accumulated one.
     */
    public Disposable loadSoundFiles() {
        return Observable.fromCallable(networking::listSyladexSoundFiles)
                .compose(utils.getRxUtils().getAsyncObservableTransformer())
                .doOnNext(this::addNewSoundFiles)
                .subscribe(soundFilesSubject::onNext, this::onSoundFilesError);
    }

    private void onSoundFilesError(Throwable error) throws Exception {
        utils.getSentryHelper().report(error, "cannot list syladex sound files");
    }

    /**
     * When autoGenerateName is true, null is sent in place of the name. If the backend call
     * throws, the scene is not stored locally, nothing is reassigned and no save signal is
     * emitted. The sets are copied into new lists for the reassignment call.
     */
    private PresenceState saveSceneRemotely(PresenceState state, boolean autoGenerateName, Set keysToReassign, Set commandsToReassign) throws Exception {
        SceneBean sceneBean = sceneMapper.toBean(state);
        networking.setSceneProperties(sceneBean.getId(),
                autoGenerateName ? null : sceneBean.getName(), sceneBean.getImageId(),
                sceneBean.getCommandsTriggeredByOn(), sceneBean.getCommandsTriggeredByOff());
        sceneRepository.save(state);
        remoteConfigManager.get().reassignKeysAndCommands(new ArrayList<>(keysToReassign), state.getName(), new ArrayList<>(commandsToReassign));
        sceneSavedSubject.onNext(RxUtils.Irrelevant.INSTANCE);
        return state;
    }

    /**
     * Each bean is mapped inside its own try, so one malformed bean is logged and skipped instead
     * of aborting the whole list. An empty input yields an empty list.
     */
    private List<PresenceState> toScenes(List<SceneBean> beans) {
        List<PresenceState> scenes = new ArrayList<>();
        for (SceneBean bean : beans) {
            try {
                scenes.add(sceneMapper.toScene(bean));
            } catch (Exception ex) {
                logger.error("Error parsing scene", ex);
            }
        }
        return scenes;
    }

    /**
     * Reloads key bindings through the lazily created button handler. deleteScene calls it after a
     * removal succeeds.
     */
    private void refreshSceneCache() {
        sceneCacheRefresher.get().loadKeyBindings();
    }

    /**
     * Fresh files whose id is already present are skipped. Because soundFiles grows as the loop
     * runs, duplicates within the same fresh list are skipped too. For example, with "A1" stored,
     * a fresh "a1" is ignored, while "b2" is appended in order.
     */
    private void addNewSoundFiles(List<SoundFile> freshFiles) {
        for (SoundFile sf : freshFiles) {
            if (!containsSoundFile(sf.getId())) {
                soundFiles.add(sf);
            }
        }
    }

    private boolean containsSoundFile(String id) {
        for (SoundFile sf : soundFiles) {
            if (sf.getId().equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing first makes the repository mirror the given list exactly, so scenes missing from it
     * are removed. postValue is used so this can run off the main thread.
     */
    private void saveScenesLocally(List<PresenceState> scenes) {
        sceneRepository.clear();
        for (PresenceState scene : scenes) {
            sceneRepository.save(scene);
        }
        widgetManager.saveDeviceScenesForWidget(scenes);
        dataChanged.postValue(Boolean.TRUE);
    }

    /**
     * Unlike the load path, this marks the scenes dirty so isScenesDirty reports that a local
     * change happened.
     */
    public void storeScenes(List<PresenceState> scenes) {
        saveScenesLocally(scenes);
        scenesDirty = true;
    }

    /**
     * Sends scene names, which hold the backend ids, in list order and returns the backend's
     * answer. A null list returns false without any call. The call blocks the calling thread.
     */
    public boolean setScenesOrder(List<PresenceState> scenes) throws BackendException {
        if (scenes == null) {
            return false;
        }
        List<String> ids = new ArrayList<>();
        for (PresenceState scene : scenes) {
            ids.add(scene.getName());
        }
        return networking.setScenesOrderCriteria(ids);
    }

    /**
     * Device, schedule, timer and exception lists go through cloneDevices, while excluded ids are
     * handed over as they are. A null input is logged and produces an empty PresenceState instead
     * of throwing.
     */
    private PresenceState cloneScene(PresenceState presenceState) {
        PresenceState cloned = new PresenceState();
        if (presenceState != null) {
            cloned.setName(presenceState.getName());
            cloned.setId(presenceState.getId());
            cloned.setHomeId(presenceState.getHomeId());
            cloned.setActive(presenceState.isActive());
            cloned.setDevices(cloneDevices(presenceState.getDevices()));
            cloned.setSchedules(cloneDevices(presenceState.getSchedules()));
            cloned.setTimers(cloneDevices(presenceState.getTimers()));
            cloned.setExceptions(cloneDevices(presenceState.getExceptions()));
            cloned.setExcludedIds(presenceState.getExcludedIds());
        } else {
            logger.error("Cannot clone scene, root scene is null");
        }
        return cloned;
    }

    /**
     * Each element is copied through the cache manager, so edits to the copies do not touch the
     * objects held in the repository. The input list must be non-null.
     */
    private <T extends DeviceModel> List<T> cloneDevices(List<T> devices) {
        List<T> copies = new ArrayList<>();
        for (T device : devices) {
            T copy = (T) utils.getCacheManager().copy(device);
            copies.add(copy);
        }
        return copies;
    }

    public PresenceState getSceneById(String sceneId) {
        return sceneRepository.getState(sceneId);
    }

    /**
     * Editing happens on a copy, so changes reach the repository only through a save. An unknown
     * id yields an empty scene via cloneScene. Schedules are forced to a non-null list so
     * findDevice can iterate them.
     */
    public void loadSceneForEditing(String sceneId) {
        currentScene = cloneScene(sceneRepository.getState(sceneId));
        if (currentScene.getSchedules() == null) {
            currentScene.setSchedules(new ArrayList<>());
        }
    }

    /**
     * "new_scene_id" is a placeholder name; createScene later overwrites it with the id returned
     * by the backend. The random icon name goes into homeId. An empty icon list makes nextInt(0)
     * throw IllegalArgumentException.
     */
    public void createNewScene() {
        currentScene = new PresenceState();
        currentScene.setName("new_scene_id");
        List<String> icons = iconRepository.getIconNames();
        int selectedIcon = new Random().nextInt(icons.size());
        currentScene.setHomeId(icons.get(selectedIcon));
        currentScene.setDevices(new ArrayList<>());
        currentScene.setSchedules(new ArrayList<>());
    }

    /**
     * Deferred: every subscription repeats the full save, including the backend call.
     */
    public Observable<PresenceState> saveSceneObservable(PresenceState presenceState, boolean autoGenerateName, Set<VirtualButton> keysToReassign, Set<VirtualButton> commandsToReassign) {
        return Observable.fromCallable(() -> saveSceneRemotely(presenceState, autoGenerateName, keysToReassign, commandsToReassign));
    }

    public BehaviorSubject<RxUtils.Irrelevant> getSceneSavedSubject() {
        return sceneSavedSubject;
    }

    public BehaviorSubject<List<PresenceState>> getScenesSubject() {
        return scenesSubject;
    }

    public Observable<List<SoundFile>> observeSoundFiles() {
        return soundFilesSubject.hide();
    }

    public List<SoundFile> getSoundFiles() {
        return soundFiles;
    }

    /**
     * Local only, with no backend call. startDelay is stored in updatedAt and duration in
     * createdAt, and the formatted relative time becomes the profile name. An unknown id is
     * ignored.
     */
    public void updateSceneSchedule(String sceneId, long startDelay, long duration) {
        PresenceState state = sceneRepository.getState(sceneId);
        if (state != null) {
            state.setUpdatedAt(startDelay);
            state.setCreatedAt(duration);
            String profileName = timeCalculator.formatRelativeTime(startDelay, duration);
            state.setProfileName(profileName);
            sceneRepository.save(state);
        }
    }

    /**
     * Three steps in order. The backend creates the scene and returns its id; the scene is saved
     * with that id as its name; then its timers and exceptions are reassigned under that name.
     * Reassignment has to follow the save so the keys point at the backend id instead of the
     * placeholder.
     */
    public Observable<PresenceState> createScene(PresenceState newScene) {
        return Observable.fromCallable(() -> addSceneRemotely(newScene))
                .flatMap(sceneId -> persistSceneWithId(newScene, sceneId))
                .doOnNext(savedScene -> sendSceneCommands(savedScene));
    }

    public boolean isScenesDirty() {
        return scenesDirty;
    }

    /**
     * Rebuilds timers and exceptions for every cached scene from scratch, matching each remote's
     * sceneId against the scene name. A command type of "triggerOnScene" goes to timers, and any
     * other type, including null, goes to exceptions. For example, a remote with sceneId "s1" and
     * type "triggerOffScene" becomes an exception of the scene named "s1". Remotes matching no
     * scene are ignored.
     */
    public void assignCommands(List<VirtualButton> remotes) {
        for (PresenceState state : getCachedScenes()) {
            state.getTimers().clear();
            state.getExceptions().clear();
            for (VirtualButton remote : remotes) {
                if (Objects.equals(remote.getSceneId(), state.getName())) {
                    if (Objects.equals(remote.getCommandType(), "triggerOnScene")) {
                        state.getTimers().add(remote);
                    } else {
                        state.getExceptions().add(remote);
                    }
                }
            }
        }
    }

    /**
     * Runs on the background scheduler. The key bindings are refreshed only when removal succeeds,
     * and errors go to the error reporter. The local repository is not changed here.
     */
    @SuppressLint("CheckResult")
    public void deleteScene(String sceneId) {
        Completable.fromAction(() -> removeSceneRemotely(sceneId))
                .subscribeOn(AppSchedulers.background())
                .doOnComplete(this::refreshSceneCache)
                .subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::report);
    }

    /**
     * Builds one group per room from the registry, using copies of its supported devices sorted
     * with DeviceComparator. Rooms without a supported device are left out. Groups are then sorted
     * by name ignoring case, so the registry's device objects stay untouched by edits.
     */
    public List<SceneGroup> getSceneGroups() {
        List<SceneGroup> groups = new ArrayList<>();
        List<RoomModel> rooms = remoteControlStore.getAllScenes();
        for (RoomModel room : rooms) {
            SceneGroup group = new SceneGroup();
            group.setId(room.getUuid());
            group.setName(room.getName());
            List<Device2> copiedDevices = new ArrayList<>();
            List<Device2> devicesByRoom = getSupportedDevices(room);
            for (Device2 device : devicesByRoom) {
                Device2 copied = utils.getCacheManager().copy((DeviceModel) device);
                copiedDevices.add(copied);
            }
            if (!copiedDevices.isEmpty()) {
                Collections.sort(copiedDevices, new DeviceComparator());
                group.setScenes(copiedDevices);
                groups.add(group);
            }
        }
        Collections.sort(groups, new SceneGroup.NameComparator());
        return groups;
    }

    public List<PresenceState> getCachedScenes() {
        return sceneRepository.getAll();
    }

    /**
     * Re-emits the repository contents without contacting the backend.
     */
    public void emitCachedScenes() {
        scenesSubject.onNext(sceneRepository.getAll());
    }
}
