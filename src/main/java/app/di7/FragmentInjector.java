/*
 * Lists injection entry points for the alarm, alarm wizard, care-alarm and notification fragments,
 * plus one accessor. Each void method takes one fragment and follows Dagger's members-injection
 * form, so the call on an implementation is what fills that fragment's injected members.
 */
package app.di7;

import de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditConfigurationFragment;
import de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaConfigurationFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmFastSetupDoneFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmProfileFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSensorsSelectionFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemSettingsFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.ErgoFragment;
import de.meldalio.smarthomeb2c.alarm.fragment.ErgoWebViewFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.delay.AlarmWizardDelaysFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.room.AlarmWizardRoomFragment;
import de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment;
import de.meldalio.smarthomeb2c.commons.view.dialog.NotificationsDialogFragment;

import java.util.Set;

import fenrevex.DeviceKind;

public interface FragmentInjector {
    /**
     * Each fragment type has exactly one method here. A new injectable fragment needs its own
     * method, because the declared parameter type selects which members get injected.
     */
    void injectWizardSensor(AlarmWizardSensorFragment wizardSensorFragment);

    void injectWizardRoom(AlarmWizardRoomFragment wizardRoomFragment);

    void injectWizardDelays(AlarmWizardDelaysFragment wizardDelaysFragment);

    void injectFastSetupDone(AlarmFastSetupDoneFragment fastSetupDoneFragment);

    void injectSensorsSelection(AlarmSensorsSelectionFragment sensorsSelection);

    void injectAlarmProfile(AlarmProfileFragment alarmProfileFragment);

    void injectSystemSettings(AlarmSystemSettingsFragment alarmSystemSettingsFragment);

    void injectAlarmSystem(AlarmSystemFragment alarmSystemFragment);

    void injectErgo(ErgoFragment ergoFragment);

    void injectErgoWebView(ErgoWebViewFragment ergoWebViewFragment);

    void injectNotificationsDialog(NotificationsDialogFragment notificationsDialogFragment);

    void injectPrinoTiaEdit(PrinoTiaEditConfigurationFragment prinoTiaEditConfigurationFragment);

    void injectPrinoTiaConfiguration(PrinoTiaConfigurationFragment prinoTiaConfigurationFragment);
    /**
     * Unlike the methods above, this one injects nothing; it returns a Set of DeviceKind values to
     * the caller.
     */
    Set<DeviceKind> getSubscriptions();
}
