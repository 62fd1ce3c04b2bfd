/*
 * Drives a settings screen that shows PIN state, a contact count and whether the SMS panel is
 * visible. loadSettings registers on the bus, pushes the manager's profile names through
 * onContactsSelected and shows the PIN and SMS state. It then subscribes to the PIN changed, Ergo
 * changed and Ergo activated streams so that later changes re-render the same parts. Remote config
 * commands go straight to the RemoteConfigManager held in pinSettings. onDestroy unregisters from
 * the bus and unbinds the view.
 */
package app.alarm3;

import app.remoteconfig.RemoteConfigManager;
import app.remoteconfig.RemoteConfigCommand;

import app.core.ErrorConsumer;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;

import app.alarm2.AlarmSystemView;
import app.alarm2.EmptyAlarmSystemView;
import app.alarm2.AlarmSystemPresenter;

import org.jetbrains.annotations.NotNull;

public class PinSettingsPresenter extends RxPresenter<AlarmSystemView> implements AlarmSystemPresenter {

    private final Utils utils;
    private final RemoteConfigManager pinSettings;
    private final Bus bus;
    private final AlarmSystemManager alarmSystemManager;

    public PinSettingsPresenter(Bus bus, AlarmSystemManager alarmSystemManager,
                                Utils utils, RemoteConfigManager pinSettings) {
        super(utils.getRxUtils());
        this.utils = utils;
        this.bus = bus;
        this.alarmSystemManager = alarmSystemManager;
        this.pinSettings = pinSettings;
    }

    @Override
    public void handleCommand(RemoteConfigCommand remoteConfigCommand) {
        pinSettings.applyRemoteConfig(remoteConfigCommand);
    }

    private void onPinUpdateError(Throwable e) {
        // A failed PIN update is reported, then the view is redrawn from the manager's current
        // values, so the switches return to the stored state.
        utils.getSentryHelper().captureExceptionWithMessage(e, "cannot update pin");
        view().updateSensorsStatus(isPinProtectionOn(), isPinChangeAllowed());
    }

    private void onPinUpdated(RxUtils.Irrelevant irrelevant) {
        view().updateSensorsStatus(isPinProtectionOn(), isPinChangeAllowed());
    }

    /**
     * Backed by isPinActive; it is the second argument of updateSensorsStatus, after
     * isPinProtectionOn, which reads isPinSet.
     */
    private boolean isPinChangeAllowed() {
        return alarmSystemManager.isPinActive();
    }

    private boolean isPinProtectionOn() {
        return alarmSystemManager.isPinSet();
    }

    @Override
    public void onDestroy() {
        // Pairs with the bus registration in loadSettings.
        bus.unregister(this);
        unbindView();
    }

    /**
     * Both Ergo handlers ignore the payload and re-read isErgoActive for the SMS panel.
     */
    private void refreshState(RxUtils.Irrelevant irrelevant) throws Exception {
        view().setSmsPanelVisible(alarmSystemManager.isErgoActive());
    }

    private void refreshStateOnReset(RxUtils.Irrelevant irrelevant) throws Exception {
        view().setSmsPanelVisible(alarmSystemManager.isErgoActive());
    }

    private void subscribeToUpdates() {
        compositeDisposable.add(
                alarmSystemManager
                        .getPinChanged()
                        .subscribe(irrelevant -> onPinUpdated(irrelevant), e -> onPinUpdateError(e))
        );

        compositeDisposable.add(
                alarmSystemManager
                        .getErgoChanged()
                        .subscribe(irrelevant -> refreshState(irrelevant), new ErrorConsumer())
        );

        compositeDisposable.add(
                alarmSystemManager
                        .getErgoActivated()
                        .subscribe(irrelevant -> refreshStateOnReset(irrelevant), new ErrorConsumer())
        );
    }


    @NotNull
    @Override
    protected AlarmSystemView nullView() {
        return new EmptyAlarmSystemView();
    }

    @Override
    public void loadSettings() {
        bus.register(this);

        // Profile names are handled as phone numbers: they are written back with setPhoneNumbers
        // and counted for the view.
        List<String> phoneNumbers = alarmSystemManager.getProfileNames();
        onContactsSelected(phoneNumbers);

        view().updateSensorsStatus(isPinProtectionOn(), isPinChangeAllowed());
        view().setSmsPanelVisible(alarmSystemManager.isErgoActive());

        subscribeToUpdates();
    }

    @Override
    public void onContactsSelected(List<String> phoneNumbers) {
        // Null leaves the manager and the view untouched, while an empty list still sets no
        // numbers and shows a count of 0.
        if (phoneNumbers == null) {
            return;
        }

        alarmSystemManager.setPhoneNumbers(phoneNumbers);
        view().updateContactsCount(phoneNumbers.size());
    }
}
