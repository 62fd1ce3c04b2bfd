package views;

import app.heating.data.LorneVia;
import app.heating.view.RemoteControlsScreen;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl.SavingMode;
import de.meldalio.smarthome.android.data.rules.CachedRule;

import java.util.List;
import java.util.Map;

/**
 * The heating settings screen as its presenter drives it: heating and reduced-heating toggles,
 * saving mode, room temperatures and the rule that switches heating.
 */
public interface HeatingSettingsView extends RemoteControlsScreen {

    void onRuleLoaded(CachedRule rule);

    void setReducedHeatingChecked(boolean enabled);

    void showTemperatures(Map<String, String> states);

    void onProceedChanged(boolean shouldProceed);

    void setHeatingEnabled(boolean checked);

    void checkHeatingToggle();

    void updateRuleToggle(boolean reducedHeating, boolean containsActiveRule);

    void uncheckHeatingToggle();

    void showSavingMode(SavingMode mode);

    void updateRuleLayout(List<DeviceModel> remotes);

    void showHeatingRooms(List<LorneVia> heatingRooms);

    void updateRuleToggleVisibility(CachedRule rule);
}
