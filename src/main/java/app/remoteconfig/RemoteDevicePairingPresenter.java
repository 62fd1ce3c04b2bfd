/*
 * Runs a pairing flow in which the user presses buttons on a physical remote, and each press,
 * arriving as a bus event, advances a state machine. configure() comes first: it registers on the
 * bus, stores the callback, type and names, and sets START. onViewReady() then resets the result
 * and waits for button 1. Each button is pressed once to pick it and again to confirm it. Scene
 * types finish after button 1, others go on to button 2. Reaching CONFIRMATION makes onDestroy()
 * hand the collected command to the callback before unregistering.
 */
package app.remoteconfig;

import com.squareup.otto.Subscribe;
import app.presence.state.PresenceState;

import com.squareup.otto.Bus;

import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthome.android.event.success.KeyDevicePressedSuccessEvent;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig.RemoteButtonConfigView;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RemoteDevicePairingPresenter extends RxPresenter<RemoteConfigView> implements RemoteConfigPresenter {

    private final Utils utils;
    private final Bus bus;
    private final DeviceRegistry deviceRepository;
    private final RemoteConfigCommand pairingResult;
    private final RemoteConfigTexts textFormatter;
    private final RemoteConfigManager buttonRepository;
    private final ScenesManager scenesManager;

    /**
     * Set by onNextClicked and cleared only in onViewReady; while set, every key press is dropped.
     */
    private boolean ignoreEvents;
    /**
     * Null until configure or onViewReady runs; the switches in onStepChanged and onCancel throw
     * on null.
     */
    private PairingState state;
    private RemoteConfigCallback listener;
    private RemoteConfigType configType;

    RemoteDevicePairingPresenter(
            DeviceRegistry deviceRegistry, Utils utils,
            Bus bus,
            RemoteConfigTexts textFormatter,
            RemoteConfigManager remoteConfigManager,
            ScenesManager scenesManager) {

        super(utils.getRxUtils());

        this.utils = utils;
        this.bus = bus;
        this.deviceRepository = deviceRegistry;
        this.pairingResult = new RemoteConfigCommand();
        this.textFormatter = textFormatter;
        this.buttonRepository = remoteConfigManager;
        this.scenesManager = scenesManager;
    }

    @Override
    protected RemoteConfigView nullView() {
        return new EmptyRemoteConfigView();
    }

    @Override
    public void onViewReady() {
        ignoreEvents = false;
        pairingResult.reset();

        state = PairingState.BUTTON_1;
        // Starts a 20-second key interrupt; afterClicked is false, so completion triggers nothing
        // more.
        scheduleAfterDelay(20, false);
    }

    @Override
    public void configure(RemoteConfigCallback listener, String name1, String name2, RemoteConfigType configType) {
        bus.register(this);

        state = PairingState.START;
        this.listener = listener;
        this.configType = configType;
        pairingResult.setConfigType(configType);
        pairingResult.setFirstName(name1);
        pairingResult.setSecondName(name2);
        view().showError();
    }

    /**
     * From a taken state, goes back to picking that same button; any other state only restarts the
     * interrupt.
     */
    @Override
    public void onStepChanged() {
        scheduleAfterDelay(20, false);

        switch (state) {
            case BUTTON_1_TAKEN:
                view().showNextStep(RemoteButtonConfigView.Step.BUTTON_1);
                state = PairingState.BUTTON_1;
                break;

            case BUTTON_2_TAKEN:
                view().showNextStep(RemoteButtonConfigView.Step.BUTTON_2);
                state = PairingState.BUTTON_2;
                break;
        }
    }

    /**
     * From a taken state, accepts the taken button anyway: it and any key it conflicts with are
     * marked for unbinding, and the flow moves on to confirming it.
     */
    @Override
    public void onCancel() {
        scheduleAfterDelay(20, false);
        switch (state) {
            case BUTTON_1_TAKEN:
                bindButton(pairingResult.getButton1Uuid(),
                        RemoteButtonConfigView.Step.BUTTON_1_VALIDATION, PairingState.BUTTON_1_VALIDATION);
                break;

            case BUTTON_2_TAKEN:
                bindButton(pairingResult.getButton2Uuid(),
                        RemoteButtonConfigView.Step.BUTTON_2_VALIDATION, PairingState.BUTTON_2_VALIDATION);
                break;
        }
    }

    /**
     * getDescription runs twice with the same arguments; false yields the title and true the
     * message.
     */
    private void showButton1() {
        state = PairingState.BUTTON_1;
        String titleForConfig = textFormatter.getDescription(
                configType,
                pairingResult.getFirstName(),
                pairingResult.getSecondName(),
                false);

        String messageForConfig = textFormatter.getDescription(
                configType,
                pairingResult.getFirstName(),
                pairingResult.getSecondName(),
                true);

        view().showConfirmation(titleForConfig, messageForConfig);
    }

    /**
     * Each call adds another subscription to the inherited disposable set, so several interrupts
     * can be pending at once.
     */
    private void scheduleAfterDelay(int delaySeconds, boolean afterClicked) {
        compositeDisposable.add(
                buttonRepository.interruptKeyAsync(delaySeconds)
                        .compose(rxUtils.getAsyncCompletableTransformer())
                        .subscribe(() -> onDelayElapsed(afterClicked)));
    }

    private void onDelayElapsed(boolean afterClicked) throws Exception {
        if (afterClicked) {
            showButton1();
        }
    }

    /**
     * Adds the looked-up button to the unbind set, plus the key findConflictingKey reports for it,
     * then shows nextStep and moves to nextState.
     */
    private void bindButton(String buttonUuid, RemoteButtonConfigView.Step nextStep, PairingState nextState) {
        VirtualButton keyDevice = deviceRepository.getRemoteByUuid(buttonUuid);
        pairingResult.addUnbindButton(keyDevice);

        VirtualButton boundTo = buttonRepository.findConflictingKey(keyDevice);
        if (boundTo != null) {
            pairingResult.addUnbindButton(boundTo);
        }

        view().showStep(nextStep);
        state = nextState;
    }

    @Subscribe
    public void handleKeyDevicePressedSuccessEvent(KeyDevicePressedSuccessEvent event) {
        if (ignoreEvents) {
            return;
        }

        // Presses with ids the registry does not know are ignored.
        VirtualButton clickedButton = deviceRepository.getRemoteByUuid(event.getButtonUuid());

        if (clickedButton == null) {
            return;
        }

        // Buttons that count as taken: for scene types, the current scene's timers and exceptions,
        // plus the active remotes under the event's parent.
        List<VirtualButton> allButtons = new ArrayList<>();
        //only for SCENE_OFF, SCENE_ON configuration check if button is already configured in the current scene
        if (pairingResult.getConfigType() == RemoteConfigType.SCENE_OFF ||
                pairingResult.getConfigType() == RemoteConfigType.SCENE_ON) {
            PresenceState currentScene = scenesManager.getCurrentScene();
            if(currentScene != null) {
                allButtons.addAll(currentScene.getTimers());
                allButtons.addAll(currentScene.getExceptions());
            }
        }
        allButtons.addAll(deviceRepository.getActiveRemotesByParent(event.getParentId()));

        view().hideLoading();
        // Dispatch by state. If validateButton2 returns false because button 1 was pressed again,
        // the check below still sees BUTTON_2, so nothing further happens.
        if (state == PairingState.BUTTON_1) {
            validateButton1(allButtons, clickedButton);
            return;

        } else if (state == PairingState.BUTTON_1_VALIDATION) {
            confirmButton1(clickedButton);
            return;

        } else if (state == PairingState.BUTTON_2 && validateButton2(allButtons, clickedButton)) {
            return;

        }
        if (state == PairingState.BUTTON_2_VALIDATION) {
            confirmButton2(clickedButton);
        }
    }

    /**
     * The id is stored even when the button is taken, so onCancel can bind it; matching is by id,
     * and the first match's title is shown.
     */
    private void validateButton1(List<VirtualButton> allButtons, VirtualButton clickedButton) {
        pairingResult.setButton1Uuid(clickedButton.getUuid());

        for (VirtualButton btn : allButtons) {
            if (Objects.equals(btn.getUuid(), clickedButton.getUuid())) {
                state = PairingState.BUTTON_1_TAKEN;
                view().showMessage(textFormatter.getTitleForConfig(btn));
                return;
            }
        }

        state = PairingState.BUTTON_1_VALIDATION;
        view().showSuccess();
    }

    /**
     * The confirming press must repeat the picked id; a different one shows progress 102 and keeps
     * the state. Scene types end here, others go on to button 2.
     */
    private void confirmButton1(VirtualButton clickedButton) {
        if (Objects.equals(clickedButton.getUuid(), pairingResult.getButton1Uuid())) {
            if (configType == RemoteConfigType.SCENE_ON || configType == RemoteConfigType.SCENE_OFF) {
                state = PairingState.CONFIRMATION;
                scheduleAfterDelay(0, false);
                view().showDialog(clickedButton.getFunctionalName(),
                        textFormatter.getTitle(configType, pairingResult.getSecondName(), pairingResult.getFirstName()));
                return;
            }
            state = PairingState.BUTTON_2;
            view().showLoading();
        } else {
            view().setProgress(102);
        }
    }

    /**
     * Returns false only when button 1 is pressed again, showing progress 101; that check comes
     * first, so it wins even if button 1 is in the list. The taken check here uses list equality,
     * not ids.
     */
    private boolean validateButton2(List<VirtualButton> allButtons, VirtualButton clickedButton) {
        pairingResult.setButton2Uuid(clickedButton.getUuid());

        if (Objects.equals(clickedButton.getUuid(), pairingResult.getButton1Uuid())) {
            view().setProgress(101);
            return false;

        } else if (allButtons.contains(clickedButton)) {
            state = PairingState.BUTTON_2_TAKEN;
            view().showMessage(textFormatter.getTitleForConfig(clickedButton));
            return true;
        }

        state = PairingState.BUTTON_2_VALIDATION;
        view().showSuccess();
        return true;
    }

    /**
     * Same rule as confirmButton1, but the dialog gets the button's name instead of its functional
     * name.
     */
    private void confirmButton2(VirtualButton clickedButton) {
        if (Objects.equals(clickedButton.getUuid(), pairingResult.getButton2Uuid())) {
            state = PairingState.CONFIRMATION;
            scheduleAfterDelay(0, false);
            view().showDialog(clickedButton.getName(), textFormatter.getTitle(configType, pairingResult.getSecondName(), pairingResult.getFirstName()));

        } else {
            view().setProgress(102);
        }
    }

    /**
     * In every other state, later presses are dropped until onViewReady runs again.
     */
    @Override
    public void onNextClicked() {
        //press on continue on wrong buttons should be ignored
        if (state != PairingState.BUTTON_1_TAKEN && state != PairingState.BUTTON_2_TAKEN) {
            ignoreEvents = true;
        }
    }

    @Override
    public void onDestroy() {
        // Only a completed flow reaches the callback; leaving earlier sends nothing.
        if (state == PairingState.CONFIRMATION) {
            listener.onCommandReceived(pairingResult);
        }

        bus.unregister(this);
        unbindView();
    }

    /**
     * Passes afterClicked true, so once the interrupt completes, showButton1 sets BUTTON_1 and
     * shows the confirmation texts.
     */
    @Override
    public void onSaveClicked() {
        scheduleAfterDelay(20, true);

        utils.getTracking().trackEvent("remotedevice:start");
    }

    @Override
    public void onBackClicked() {
        utils.getTracking().trackEvent("remotedevice:cancel");
        view().closeScreen();
    }

    /**
     * Listed in flow order; the TAKEN states are entered when a pressed button is already in use.
     */
    private enum PairingState {
        START,
        BUTTON_1,
        BUTTON_1_VALIDATION,
        BUTTON_1_TAKEN,
        BUTTON_2,
        BUTTON_2_VALIDATION,
        BUTTON_2_TAKEN,
        CONFIRMATION,
    }
}
