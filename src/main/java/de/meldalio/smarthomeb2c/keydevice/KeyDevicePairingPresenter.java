/*
 * Runs a step-by-step wizard that pairs physical key-device buttons with a remote-control
 * configuration. Button presses arrive as Otto KeyDevicePressedSuccessEvent after startPairing
 * registers the presenter. The handler moves wizardStep from BUTTON_1 through BUTTON_1_VALIDATION,
 * where scene configurations go straight to CONFIRMATION, and on through BUTTON_2 and
 * BUTTON_2_VALIDATION to CONFIRMATION, branching to a *_TAKEN step when a pressed button is
 * already in use. PairingState gathers the button uuids, scene and config type, and onDestroy
 * hands it to the PairingSession only once CONFIRMATION was reached.
 */
package de.meldalio.smarthomeb2c.keydevice;

import com.squareup.otto.Bus;

import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControl;
import de.meldalio.smarthome.android.data.remotecontrol.RemoteControlCache;
import de.meldalio.smarthome.android.event.success.KeyDevicePressedSuccessEvent;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter2;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteButtonConfigView;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sceneactions.ActionViewModel;

public class KeyDevicePairingPresenter extends BasePresenter2<KeyDevicePairingView> implements KeyDevicePairingContract {

    private final RemoteControlCache remoteControlCache;
    private final PairingState pairingState;
    private final KeyDeviceMessageFactory messageFactory;
    private final KeyDeviceManager buttonProvider;
    private final Bus eventBus;
    private final Utils utils;
    private final ScenesManager scenesManager;

    /**
     * The event handler, goBack and retryValidation all branch on this step.
     */
    private WizardStep wizardStep;
    private PairingSession pairingSession;
    /**
     * Set by onPause unless a taken screen is showing, and cleared only by restartPairing. While
     * it is true every button press is dropped.
     */
    private boolean ignoreEvents;
    private RemoteConfigType configType;

    KeyDevicePairingPresenter(RemoteControlCache remoteControlCache,
                              Utils utils, Bus eventBus,
                              KeyDeviceMessageFactory messageFactory,
                              KeyDeviceManager buttonProvider,
                              ScenesManager scenesManager) {
        super(utils.getRxUtils());
        this.utils = utils;
        this.eventBus = eventBus;
        this.remoteControlCache = remoteControlCache;
        this.pairingState = new PairingState();
        this.messageFactory = messageFactory;
        this.buttonProvider = buttonProvider;
        this.scenesManager = scenesManager;
    }

    private void startValidation(String uuid, RemoteButtonConfigView.Step checkButton1Validation, WizardStep wizardStep) {
        // Records the pressed remote and, if one exists, the remote already paired with it, then
        // shows the given view step and moves to the given wizard step.
        RemoteControl remote = remoteControlCache.getRemote(uuid);
        pairingState.addRemote(remote);
        RemoteControl alreadyPairedRemote = this.buttonProvider.getPairedRemote(remote);

        if (alreadyPairedRemote != null) {
            pairingState.addRemote(alreadyPairedRemote);
        }

        view().showValidationStep(checkButton1Validation);
        this.wizardStep = wizardStep;
    }

    private void checkButton1Taken(List<RemoteControl> remotes, RemoteControl remote) {
        // The uuid is stored before the taken check, so retryValidation can use it later. Remotes
        // are matched by uuid.
        pairingState.setButton1Uuid(remote.getUuid());

        for (RemoteControl device : remotes) {
            if (Objects.equals(device.getUuid(), remote.getUuid())) {
                wizardStep = WizardStep.BUTTON_1_TAKEN;
                view().showButtonTaken(messageFactory.getTakenMessage(device));
                return;
            }
        }

        wizardStep = WizardStep.BUTTON_1_VALIDATION;
        view().showValidating();
    }

    private void confirmButton1(RemoteControl remote) {
        // Validation means pressing the same button again. A different button shows error 102 and
        // keeps the step.
        boolean button1PressedTwice = Objects.equals(remote.getUuid(), this.pairingState.getButton1Uuid());

        if (button1PressedTwice) {
            // Scene configurations need only one button, so they skip straight to confirmation.
            if (this.configType == RemoteConfigType.SCENE_ON || this.configType == RemoteConfigType.SCENE_OFF) {
                wizardStep = WizardStep.CONFIRMATION;
                delayThenUpdate(0, false);
                view().showConfirmation(
                        remote.getDisplayName(),
                        messageFactory.getConfirmationText(
                                this.configType,
                                pairingState.getSceneName(),
                                pairingState.getSceneId())
                );
            } else {
                wizardStep = WizardStep.BUTTON_2;
                view().showButton2();
            }
        } else {
            view().showError(102);
        }
    }

    private boolean checkButton2Taken(List<RemoteControl> remotes, RemoteControl remote) {
        // Returns false only when the press repeats button 1, after error 101 with the step left
        // at BUTTON_2. Otherwise it returns true. Unlike button 1, the taken check uses contains
        // and not a uuid comparison.
        pairingState.setButton2Uuid(remote.getUuid());

        if (Objects.equals(remote.getUuid(), this.pairingState.getButton1Uuid())) {
            view().showError(101);
            return false;
        }

        if (remotes.contains(remote)) {
            wizardStep = WizardStep.BUTTON_2_TAKEN;
            view().showButtonTaken(messageFactory.getTakenMessage(remote));
            return true;
        } else {
            wizardStep = WizardStep.BUTTON_2_VALIDATION;
            view().showValidating();
            return true;
        }
    }

    private void confirmButton2(RemoteControl remote) {
        // Like confirmButton1: the second press must match button 2, or error 102 is shown.
        boolean button2PressedTwice = Objects.equals(remote.getUuid(), this.pairingState.getButton2Uuid());

        if (button2PressedTwice) {
            wizardStep = WizardStep.CONFIRMATION;
            delayThenUpdate(0, false);
            view().showConfirmation(remote.getName(),
                    messageFactory.getConfirmationText(
                            this.configType,
                            pairingState.getSceneName(),
                            pairingState.getSceneId()));
        } else {
            view().showError(102);
        }
    }

    private void showButton1Step() {
        wizardStep = WizardStep.BUTTON_1;

        // Both texts come from the same factory call and differ only in the last flag.
        String checkButton1 = messageFactory.getButton1Text(
                configType,
                pairingState.getSceneId(),
                pairingState.getSceneName(),
                false);
        String checkButton2 = messageFactory.getButton1Text(
                configType,
                pairingState.getSceneId(),
                pairingState.getSceneName(),
                true);

        view().showButton1Instructions(checkButton1, checkButton2);
    }

    private void delayThenUpdate(int delay, boolean updateView) {
        // Runs through the async transformer and is kept in compositeDisposable. Button 1
        // instructions appear afterwards only when updateView is true.
        compositeDisposable.add(buttonProvider.delay(delay)
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> onDelayDone(updateView)));
    }

    private void onDelayDone(boolean updateView) throws Exception {
        if (updateView) {
            this.showButton1Step();
        }
    }

    @Override
    protected KeyDevicePairingView nullView() {
        return new NullKeyDevicePairingView();
    }

    @Override
    public void restartPairing() {
        // Clears the state and goes back to BUTTON_1 without redrawing the view.
        this.ignoreEvents = false;
        this.pairingState.clear();
        this.wizardStep = WizardStep.BUTTON_1;
        delayThenUpdate(20, false);
    }

    @Override
    public void goBack() {
        delayThenUpdate(20, false);

        // Only the taken steps go back to their button step. Other steps just schedule a delay.
        switch (this.wizardStep) {
            case BUTTON_1_TAKEN:
                view().showStep(RemoteButtonConfigView.Step.BUTTON_1);
                this.wizardStep = WizardStep.BUTTON_1;
                break;
            case BUTTON_2_TAKEN:
                view().showStep(RemoteButtonConfigView.Step.BUTTON_2);
                this.wizardStep = WizardStep.BUTTON_2;
                break;
            default:
                break;
        }
    }

    @Override
    public void retryValidation() {
        delayThenUpdate(20, false);

        // Taken steps validate again with the stored uuid, which adds the remotes to pairingState
        // again.
        switch (this.wizardStep) {
            case BUTTON_1_TAKEN:
                startValidation(pairingState.getButton1Uuid(), RemoteButtonConfigView.Step.BUTTON_1_VALIDATION, WizardStep.BUTTON_1_VALIDATION);
                break;
            case BUTTON_2_TAKEN:
                startValidation(pairingState.getButton2Uuid(), RemoteButtonConfigView.Step.BUTTON_2_VALIDATION, WizardStep.BUTTON_2_VALIDATION);
                break;
            default:
                break;
        }
    }

    @Override
    public void startPairing(PairingSession pairingSession, String preselectedScene, String sceneName, RemoteConfigType configType) {
        // Registers for button events, and onDestroy unregisters.
        eventBus.register(this);
        this.wizardStep = WizardStep.START;
        this.pairingSession = pairingSession;
        this.configType = configType;
        this.pairingState.setConfigType(configType);
        this.pairingState.setSceneId(preselectedScene);
        this.pairingState.setSceneName(sceneName);
        view().showStartScreen();
    }

    @Override
    public void onPause() {
        // On a taken screen, events keep being handled after a pause.
        if (this.wizardStep != WizardStep.BUTTON_1_TAKEN
                && this.wizardStep != WizardStep.BUTTON_2_TAKEN) {
            this.ignoreEvents = true;
        }
    }

    @Subscribe
    public void handleKeyDevicePressedSuccessEvent(KeyDevicePressedSuccessEvent event) {

        if (ignoreEvents) {
            return;
        }

        RemoteControl remoteControl = this.remoteControlCache.getRemote(event.getRemoteUuid());
        if (remoteControl == null) {
            return;
        }

        // Remotes already in use: for scene configurations, the scene's on and off remotes, plus
        // the command remotes under the same parent.
        List<RemoteControl> remotes = new ArrayList<>();

        if (pairingState.getConfigType() == RemoteConfigType.SCENE_OFF
                || pairingState.getConfigType() == RemoteConfigType.SCENE_ON) {
            ActionViewModel actionViewModel = scenesManager.getActionViewModel();

            if (actionViewModel != null) {
                remotes.addAll(actionViewModel.getOnRemotes());
                remotes.addAll(actionViewModel.getOffRemotes());
            }
        }

        remotes.addAll(this.remoteControlCache.getCommandRemotesByParent(event.getParentUuid()));

        view().hideProgress();

        // Each branch may change wizardStep, so the BUTTON_2_VALIDATION check below matches only
        // when the event arrived in that step. A BUTTON_2 press always either returns or leaves
        // the step at BUTTON_2.
        if (this.wizardStep == WizardStep.BUTTON_1) {
            checkButton1Taken(remotes, remoteControl);
        } else if (this.wizardStep == WizardStep.BUTTON_1_VALIDATION) {
            confirmButton1(remoteControl);
        } else if (this.wizardStep == WizardStep.BUTTON_2) {
            boolean handled = checkButton2Taken(remotes, remoteControl);
            if (handled) return;
        }

        if (this.wizardStep == WizardStep.BUTTON_2_VALIDATION) {
            confirmButton2(remoteControl);
        }
    }

    @Override
    public void onStartClicked() {
        // Passing true makes the button 1 instructions appear once the delay is done.
        delayThenUpdate(20, true);
        utils.getTracker().track("remotedevice:start");
    }

    @Override
    public void onDestroy() {
        // Only a pairing that reached confirmation is handed to the session.
        if (wizardStep == WizardStep.CONFIRMATION) {
            this.pairingSession.endSession(this.pairingState);
        }
        this.eventBus.unregister(this);
        unbindView();
    }

    @Override
    public void onCancelClicked() {
        utils.getTracker().track("remotedevice:cancel");
        view().closeScreen();
    }

    private enum WizardStep {
        START, BUTTON_1, BUTTON_1_VALIDATION, BUTTON_1_TAKEN, BUTTON_2, BUTTON_2_VALIDATION, BUTTON_2_TAKEN, CONFIRMATION
    }
}
