/*
 * Keeps the registry's virtual buttons in step with key bindings on the server and pushes binding
 * changes out through the networking facade. A load lists the bindings over the network, keeps
 * those whose uuid the registry knows, copies their fields onto the registry's buttons, hands the
 * buttons to the scenes manager and signals resultSubject. A change first unbinds the affected
 * buttons one index at a time on the io scheduler, and only on completion assigns new commands.
 * Command parameters come from a command-type string mapped to a RemoteConfigType. Several
 * subscriptions are collected in one CompositeDisposable, and failures go to the SentryHelper.
 */
package app.remoteconfig;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.KeyBinding;
import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import io.reactivex.internal.functions.Functions;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RemoteConfigManager {

	private final RxUtils rxUtils;
	private final NetworkingFacade networking;
	private final DeviceRegistry remoteConfigRepository;
	/**
	 * A BehaviorSubject replays its latest item to new subscribers, so a subscriber that arrives
	 * after a reload still learns that the reload finished; it carries only a marker value, never
	 * data.
	 */
	private final Subject<RxUtils.Irrelevant> resultSubject = BehaviorSubject.create();
	private final ScenesManager scenesManager;
	private final CompositeDisposable disposables;
	private final SentryHelper sentryHelper;

	public RemoteConfigManager(DeviceRegistry remoteConfigRepository, NetworkingFacade networking, RxUtils rxUtils, ScenesManager scenesManager, SentryHelper sentryHelper) {
		this.remoteConfigRepository = remoteConfigRepository;
		this.networking = networking;
		this.rxUtils = rxUtils;
		this.scenesManager = scenesManager;
		this.sentryHelper = sentryHelper;
		this.disposables = new CompositeDisposable();
	}

	/**
	 * Returns the subject itself, so callers can push items into it as well as observe it.
	 */
	public Subject<RxUtils.Irrelevant> getResultSubject() {
		return resultSubject;
	}

	public List<VirtualButton> getRemoteConfigs(DeviceRegistry.AutomationKind kind) {
		return remoteConfigRepository.getRemotesForAutomation(kind);
	}

	/**
	 * Nothing is sent until the returned Completable is subscribed; the interrupt call then runs
	 * on the io scheduler.
	 */
	public Completable interruptKeyAsync(int uuid) {
		return Completable.fromAction(() -> interruptKey(uuid)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
	}

	/**
	 * Clears command, scene and active flag on the registry's buttons synchronously before the
	 * async load starts. Until storeRemoteConfigs runs, every button reads as unbound, and buttons
	 * missing from the server list stay cleared.
	 */
	public void reloadKeys() {
		resetAllKeys();
		disposables.add(loadKeyBindings()
				.compose(rxUtils.getAsyncSingleTransformer())
				.subscribe(configurations -> storeRemoteConfigs(configurations), sentryHelper::captureException));
	}

	/**
	 * Each button is unbound on the io thread and then its local record is reset; the emitted
	 * value is the list index from unbindKeysObservable, so both steps address the same button. An
	 * empty list sends nothing.
	 */
	public void unbindKeys(List<VirtualButton> configurations) {
		disposables.add(unbindKeysObservable(configurations)
				.subscribe(index -> resetKeyAtPosition(configurations, index), sentryHelper::captureException));
	}

	/**
	 * Old buttons are unbound and reset one by one. Only after every unbind succeeds are the new
	 * configurations assigned, with buttonToUnselectUuid passed on as the scene id. If any unbind
	 * throws, the range stops and reassignment is skipped.
	 */
	public void reassignKeysAndCommands(List<VirtualButton> configurations, String buttonToUnselectUuid, List<VirtualButton> oldConfigurations) {
		disposables.add(unbindKeysObservable(oldConfigurations)
				.doOnComplete(() -> reassignCommands(configurations, buttonToUnselectUuid))
				.subscribe(index -> resetKeyAtIndex(oldConfigurations, index), sentryHelper::captureException));
	}

	public void applyRemoteConfig(RemoteConfigCommand remoteConfigCommand) {
		// The set is copied into a list because unbinding walks buttons by index; the set's
		// iteration order decides the unbind order.
		Set<VirtualButton> buttons = remoteConfigCommand.getUnbindButtons();
		// The command is assigned only when all unbinds complete; errors are ignored by the
		// empty error handler.
		unbindKeysObservable(new ArrayList<>(buttons))
				.compose(rxUtils.getAsyncObservableTransformer())
				.doOnComplete(() -> assignCommands(remoteConfigCommand))
				.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
	}

	/**
	 * Searches the active buttons under the same parent for one whose command clashes with this
	 * button's, skipping the button itself by uuid. For setSituationState a clash also needs an
	 * equal situation id. Returns null when the command type is null, when no sibling clashes, or
	 * when the type matches no case.
	 */
	public VirtualButton findConflictingKey(VirtualButton configuration) {
		if (configuration.getCommandType() != null) {
			List<VirtualButton> virtualButtons = remoteConfigRepository.getActiveRemotesByParent(configuration.getParentUuid());
			for (VirtualButton virtualButton : virtualButtons) {
				if (java.util.Objects.equals(virtualButton.getUuid(), configuration.getUuid())) {
					continue;
				}
				switch (configuration.getCommandType()) {
					case "activateAlarmSystem":
						if (java.util.Objects.equals("deactivateAlarmSystem", virtualButton.getCommandType())) {
							return virtualButton;
						}
					case "deactivateAlarmSystem":
						if (java.util.Objects.equals("activateAlarmSystem", virtualButton.getCommandType())) {
							return virtualButton;
						}
					case "setHomeState":
						if (java.util.Objects.equals("setHomeState", virtualButton.getCommandType())) {
							return virtualButton;
						}
					case "setSituationState":
						if (java.util.Objects.equals("setSituationState", virtualButton.getCommandType())
								&& java.util.Objects.equals(configuration.getSituationId(), virtualButton.getSituationId())) {
							return virtualButton;
						}
					default:
						break;
				}
			}
		}
		return null;
	}

	/**
	 * Button 1 gets the activating variant (isDeactivation false); firstName is passed as the
	 * scene id and secondName as the situation id.
	 */
	private RxUtils.Irrelevant assignActivateCommand(RemoteConfigCommand remoteConfigCommand) throws Exception {
		networking.assignCommandToKey(remoteConfigCommand.getButton1Uuid(), buildCommandParams(remoteConfigCommand.getConfigType(), remoteConfigCommand.getFirstName(), remoteConfigCommand.getSecondName(), false));
		return RxUtils.Irrelevant.INSTANCE;
	}

	/**
	 * Counterpart for button 2 with isDeactivation true; for example a PROFILE command then sends
	 * homeState PRESENT instead of AWAY.
	 */
	private RxUtils.Irrelevant assignDeactivateCommand(RemoteConfigCommand remoteConfigCommand) throws Exception {
		networking.assignCommandToKey(remoteConfigCommand.getButton2Uuid(), buildCommandParams(remoteConfigCommand.getConfigType(), remoteConfigCommand.getFirstName(), remoteConfigCommand.getSecondName(), true));
		return RxUtils.Irrelevant.INSTANCE;
	}

	/**
	 * Each non-null button uuid gets its own async network call. The two calls run independently,
	 * so one can succeed while the other fails and is only reported. A command with neither uuid
	 * sends nothing.
	 */
	private void assignCommands(RemoteConfigCommand remoteConfigCommand) throws Exception {
		if (remoteConfigCommand.getButton1Uuid() != null) {
			Observable.fromCallable(() -> assignActivateCommand(remoteConfigCommand))
					.compose(rxUtils.getAsyncObservableTransformer())
					.subscribe(Functions.emptyConsumer(), sentryHelper::captureException);
		}
		if (remoteConfigCommand.getButton2Uuid() != null) {
			Observable.fromCallable(() -> assignDeactivateCommand(remoteConfigCommand))
					.compose(rxUtils.getAsyncObservableTransformer())
					.subscribe(Functions.emptyConsumer(), sentryHelper::captureException);
		}
	}

	/**
	 * The marker is emitted only after the scenes manager has taken the buttons, so subscribers
	 * reacting to it can read the assigned commands.
	 */
	private void storeRemoteConfigs(List<VirtualButton> configurations) throws Exception {
		scenesManager.assignCommands(configurations);
		resultSubject.onNext(RxUtils.Irrelevant.INSTANCE);
	}

	/**
	 * Both alarm commands map to ALARM; null or any unlisted string gives UNKNOWN, which
	 * buildCommandParams turns into an empty map.
	 */
	private RemoteConfigType toRemoteConfigType(String commandType) {
		if (commandType == null) {
			return RemoteConfigType.UNKNOWN;
		} else {
			switch (commandType) {
				case "deactivateAlarmSystem":
				case "activateAlarmSystem":
					return RemoteConfigType.ALARM;
				case "setHomeState":
					return RemoteConfigType.PROFILE;
				case "setSituationState":
					return RemoteConfigType.SITUATION;
				case "triggerOnScene":
					return RemoteConfigType.SCENE_ON;
				case "triggerOffScene":
					return RemoteConfigType.SCENE_OFF;
			}
		}
		return RemoteConfigType.UNKNOWN;
	}

	/**
	 * Bindings whose uuid is null or unknown to the registry are dropped from the load, so
	 * toRemoteConfig can rely on getting a non-null button.
	 */
	private boolean hasValidUuid(KeyBinding binding) throws Exception {
		return binding.getUuid() != null && remoteConfigRepository.getRemoteByUuid(binding.getUuid()) != null;
	}

	/**
	 * Mutates the registry's own button object in place, so the registry already sees the new
	 * command, scene, active flag and situation before the list is stored.
	 */
	private VirtualButton toRemoteConfig(KeyBinding binding) throws Exception {
		VirtualButton virtualButton = remoteConfigRepository.getRemoteByUuid(binding.getUuid());
		virtualButton.setCommandType(binding.getCommand());
		virtualButton.setSceneId(binding.getSceneId());
		virtualButton.setActive(binding.isActive());
		virtualButton.setSituationId(binding.getSituationId());
		return virtualButton;
	}

	/**
	 * The position is an index emitted by the range built over this same list, so it lies in
	 * 0..size-1 of that list.
	 */
	private void resetKeyAtPosition(List<VirtualButton> virtualButtons, Integer position) throws Exception {
		resetKeyState(virtualButtons.get(position).getUuid());
	}

	private void resetKeyAtIndex(List<VirtualButton> keyBinding, Integer key) throws Exception {
		resetKeyState(keyBinding.get(key).getUuid());
	}

	private static void clearUi(Integer integer) throws Exception {
		Functions.emptyConsumer().accept(integer);
	}

	/**
	 * The index comes from the range over this list, so get stays within bounds as long as the
	 * list is not changed meanwhile.
	 */
	private void unbindKey(List<VirtualButton> configurations, Integer key) throws Exception {
		networking.unbindSwitchById(configurations.get(key).getUuid(), configurations.get(key).getUuid());
	}

	/**
	 * An unknown uuid is ignored. Otherwise situation, scene, command and active flag are cleared
	 * on the registry's object.
	 */
	private void resetKeyState(String uuid) {
		VirtualButton virtualButton = remoteConfigRepository.getRemoteByUuid(uuid);
		if (virtualButton == null) {
			return;
		}
		virtualButton.setSituationId(null);
		virtualButton.setSceneId(null);
		virtualButton.setCommandType(null);
		virtualButton.setActive(false);
	}

	private void resetAllKeys() {
		List<VirtualButton> virtualButtons = remoteConfigRepository.getRemotesSnapshot();
		for (VirtualButton virtualButton : virtualButtons) {
			virtualButton.setSceneId(null);
			virtualButton.setCommandType(null);
			virtualButton.setActive(false);
		}
	}

	private void interruptKey(int uuid) throws Exception {
		networking.interruptKeyService(uuid);
	}

	/**
	 * Emits indexes 0..size-1 on the io scheduler, and each doOnNext sends one assignment. A
	 * failure at index i ends the stream, so buttons after i are left unassigned and the error is
	 * reported.
	 */
	private void assignCommandsInBackground(List<VirtualButton> virtualButtons, String buttonToUnselectUuid) {
		disposables.add(Observable.range(0, virtualButtons.size())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.doOnNext(index -> assignCommandToPosition(virtualButtons, buttonToUnselectUuid, index))
				.subscribe(index -> clearUi(index), sentryHelper::captureException)
		);
	}

	/**
	 * The command type stored on the button chooses the parameters; buttonToUnselectUuid is used
	 * as the scene id and the situation id is always null.
	 */
	private void assignCommandToPosition(List<VirtualButton> virtualButtons, String buttonToUnselectUuid, Integer position) throws Exception {
		VirtualButton virtualButton = virtualButtons.get(position);
		networking.assignCommandToKey(virtualButton.getUuid(),
				buildCommandParams(toRemoteConfigType(virtualButton.getCommandType()), buttonToUnselectUuid, null, false));
	}

	/**
	 * Builds the request body: every listed type sets "command" plus its own fields. Deactivation
	 * flips the meaning: for SITUATION "active" becomes false, for PROFILE homeState becomes
	 * PRESENT instead of AWAY, and for ALARM the command becomes deactivateAlarmSystem. UNKNOWN
	 * matches no case and yields an empty map.
	 */
	private HashMap<String, Object> buildCommandParams(RemoteConfigType typeToAssign, String sceneId, String situationId, boolean isDeactivation) {
		HashMap<String, Object> params = new HashMap<>();
		switch (typeToAssign) {
			case SITUATION:
				params.put("command", "setSituationState");
				params.put("situationId", situationId);
				params.put("active", !isDeactivation);
				break;
			case PROFILE:
				params.put("command", "setHomeState");
				params.put("homeState", isDeactivation ? "PRESENT" : "AWAY");
				break;
			case ALARM:
				params.put("command", isDeactivation ? "deactivateAlarmSystem" : "activateAlarmSystem");
				break;
			case SCENE_ON:
				params.put("command", "triggerOnScene");
				params.put("sceneId", sceneId);
				break;
			case SCENE_OFF:
				params.put("command", "triggerOffScene");
				params.put("sceneId", sceneId);
				break;
		}
		return params;
	}

	private void reassignCommands(List<VirtualButton> configurations, String sceneId) throws Exception {
		assignCommandsInBackground(configurations, sceneId);
	}

	/**
	 * Cold observable: nothing is unbound until it is subscribed, and every subscription sends all
	 * unbinds again. Unbinds run one after another in index order, and the first failing call ends
	 * the stream with an error.
	 */
	private Observable<Integer> unbindKeysObservable(List<VirtualButton> configurations) {
		return Observable.range(0, configurations.size())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.doOnNext(key -> unbindKey(configurations, key));
	}

	/**
	 * Fetches all bindings in one call, flattens them, drops unknown uuids and collects the mapped
	 * buttons into a single list; an empty server list gives an empty list, not an error.
	 */
	private Single<List<VirtualButton>> loadKeyBindings() {
		return Observable.fromCallable(networking::listKeyBindings)
				.flatMap(Observable::fromIterable)
				.filter(this::hasValidUuid)
				.map(this::toRemoteConfig)
				.toList();
	}

}
