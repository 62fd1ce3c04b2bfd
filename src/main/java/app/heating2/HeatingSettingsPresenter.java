package app.heating2;

import app.device.model.SmartDevice;
import app.device.model.ThermalControlDevice;
import app.heating.HeatingProfileManager;
import app.heating.data.LorneVia;
import app.heating.view.RemoteControlsScreen;
import app.heating3.HeatingProfileActivator;
import com.squareup.otto.Subscribe;

import com.squareup.otto.Bus;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl.SavingMode;
import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomListSuccessEvent;
import de.meldalio.smarthome.android.event.success.UpdateDefaultTemperatureSuccessEvent;
import de.meldalio.smarthome.android.event.success.heating.UpdateHeatingControlStatusSuccessEvent;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.business.api.RuleManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.listener.RuleSwitchListener;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.heating.event.DefaultTemperatureChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import views.HeatingSettingsView;

/**
 * Presenter of the heating settings screen. The screen is bound as its RemoteControlsScreen, and
 * the presenter drives it through the HeatingSettingsView callbacks: the heating controller switch,
 * the reduced heating rule and the window rule, the thermal controls' saving mode, the default
 * temperatures, the thermostat rooms and the thermostats that detect ventilation.
 */
public class HeatingSettingsPresenter extends RxPresenter<RemoteControlsScreen> implements RemoteControlsView {

    /**
     * Rule that lowers the heating while a window is open.
     */
    private static final String REDUCED_HEATING_RULE = "WindowHeating";
    /**
     * Rule that reports an open window while the heating is active.
     */
    private static final String WINDOW_RULE = "WindowOpenHeatingActive";

    private final DeviceApi deviceApi;
    private final HeatingProfileManager heatingManager;
    private final RuleManager ruleManager;
    private final HeatingProfileActivator heatingActivator;
    private final PreferencesProvider preferences;
    private final Bus eventBus;
    private final SentryHelper sentryHelper;

    public HeatingSettingsPresenter(final DeviceApi deviceApi,
                                    final HeatingProfileManager heatingManager,
                                    final RuleManager ruleManager,
                                    final HeatingProfileActivator heatingActivator,
                                    final PreferencesProvider preferences,
                                    final Bus eventBus,
                                    final RxUtils rxUtils,
                                    final SentryHelper sentryHelper) {
        super(rxUtils);
        this.deviceApi = deviceApi;
        this.heatingManager = heatingManager;
        this.ruleManager = ruleManager;
        this.heatingActivator = heatingActivator;
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.sentryHelper = sentryHelper;
    }

    /**
     * The null view is a HeatingSettingsView too, so the cast in settingsView() holds while no
     * screen is bound.
     */
    @Override
    protected RemoteControlsScreen nullView() {
        return new HeatingSettingsView() {
            @Override public void onRuleLoaded(CachedRule rule) {}
            @Override public void setReducedHeatingChecked(boolean enabled) {}
            @Override public void showTemperatures(Map<String, String> states) {}
            @Override public void onProceedChanged(boolean shouldProceed) {}
            @Override public void setHeatingEnabled(boolean checked) {}
            @Override public void checkHeatingToggle() {}
            @Override public void updateRuleToggle(boolean reducedHeating, boolean containsActiveRule) {}
            @Override public void uncheckHeatingToggle() {}
            @Override public void showSavingMode(SavingMode mode) {}
            @Override public void updateRuleLayout(List<DeviceModel> remotes) {}
            @Override public void showHeatingRooms(List<LorneVia> heatingRooms) {}
            @Override public void updateRuleToggleVisibility(CachedRule rule) {}
        };
    }

    /**
     * Only the heating settings screen binds this presenter.
     */
    private HeatingSettingsView settingsView() {
        return (HeatingSettingsView) view();
    }

    private static boolean isActive(final CachedRule rule) {
        return rule != null && rule.isActive();
    }

    /**
     * Loading starts while the screen has no views yet: the bus handlers and the ventilation
     * sensor list reach the screen later, on the main thread. The stored settings are shown by
     * dismissDialog once the views exist.
     */
    @Override
    public void showRemoteList() {
        eventBus.register(this);
        compositeDisposable.add(heatingManager.observeDevices()
                .subscribe(this::onSensorsLoaded, sentryHelper::captureException));
    }

    @Override
    public void dismissDialog() {
        showHeatingState();
        showRules();
        settingsView().showSavingMode(getSavingMode());
        settingsView().showTemperatures(heatingManager.getDefaultTemperatures());
        settingsView().showHeatingRooms(heatingManager.getThermostatRooms());
    }

    private void showHeatingState() {
        // A missing preference counts as heating enabled, as on the heating overview.
        settingsView().setHeatingEnabled(preferences.getBoolean("pref_heating_enabled", true));
    }

    private void showRules() {
        final boolean reducedHeating = isActive(ruleManager.getRule(REDUCED_HEATING_RULE));
        final CachedRule windowRule = ruleManager.getRule(WINDOW_RULE);
        settingsView().setReducedHeatingChecked(reducedHeating);
        settingsView().onRuleLoaded(windowRule);
        settingsView().updateRuleToggle(reducedHeating, isActive(windowRule));
    }

    /**
     * setThermalMode keeps the chosen mode on the registry's thermal controls, which
     * getThermostatMode reads. Until then the mode comes from the stored thermal control device.
     */
    private SavingMode getSavingMode() {
        final SavingMode mode = deviceApi.getThermostatMode();
        if (mode != SavingMode.UNKNOWN) {
            return mode;
        }
        final List<SmartDevice> devices = deviceApi.listDevices(DeviceType.THERMAL_CONTROL);
        if (devices != null && !devices.isEmpty() && devices.get(0) instanceof ThermalControlDevice) {
            return SavingMode.fromString(((ThermalControlDevice) devices.get(0)).getSavingMode());
        }
        return mode;
    }

    private void onSensorsLoaded(final Set<DeviceModel> sensors) {
        settingsView().updateRuleLayout(new ArrayList<>(sensors));
    }

    /**
     * Switches the heating controller on. The switch goes back when the gateway refuses.
     */
    @Override
    public void showNoRemotes() {
        compositeDisposable.add(heatingActivator.activateProfile("ON")
                .subscribe(() -> onHeatingSwitched(true), e -> onHeatingSwitchFailed(true, e)));
    }

    /**
     * Switches the heating controller off. The switch goes back when the gateway refuses.
     */
    @Override
    public void showError() {
        compositeDisposable.add(heatingActivator.activateProfile("OFF")
                .subscribe(() -> onHeatingSwitched(false), e -> onHeatingSwitchFailed(false, e)));
    }

    /**
     * The preference is written before the event is posted, so its handlers read the new state.
     */
    private void onHeatingSwitched(final boolean enabled) {
        preferences.putBoolean("pref_heating_enabled", enabled);
        eventBus.post(new UpdateHeatingControlStatusSuccessEvent());
        settingsView().onProceedChanged(enabled);
    }

    private void onHeatingSwitchFailed(final boolean enabled, final Throwable throwable) {
        sentryHelper.captureExceptionWithMessage(throwable, "Error switching heating");
        if (enabled) {
            settingsView().uncheckHeatingToggle();
        } else {
            settingsView().checkHeatingToggle();
        }
    }

    /**
     * Switches the reduced heating rule. The window rule toggle is updated first, because the
     * screen then sends that toggle's state through setSaveEnabled.
     */
    @Override
    public void setLoading(final boolean isLoading) {
        switchRule(REDUCED_HEATING_RULE, isLoading);
        settingsView().updateRuleToggle(isLoading, isActive(ruleManager.getRule(WINDOW_RULE)));
    }

    /**
     * Switches the window rule. The toggle is only shown for a stored rule, and an unchanged state
     * is not sent again.
     */
    @Override
    public void setSaveEnabled(final boolean enabled) {
        final CachedRule rule = ruleManager.getRule(WINDOW_RULE);
        if (rule != null && rule.isActive() != enabled) {
            new RuleSwitchListener(rule, ruleManager).onSwitchChanged(enabled);
        }
    }

    private void switchRule(final String ruleId, final boolean active) {
        final CachedRule rule = ruleManager.getRule(ruleId);
        if (rule != null) {
            new RuleSwitchListener(rule, ruleManager).onSwitchChanged(active);
        } else {
            ruleManager.setRuleStatusAsync(ruleId, active);
        }
    }

    /**
     * The selected thermostats become the gateway's ventilation sensors. The rule layout follows
     * once the gateway has them.
     */
    @Override
    public void showRemotes(final Set<DeviceModel> remotes) {
        final List<DeviceModel> sensors = new ArrayList<>(remotes);
        final String[] sensorIds = new String[sensors.size()];
        for (int i = 0; i < sensorIds.length; i++) {
            sensorIds[i] = sensors.get(i).getUuid();
        }
        compositeDisposable.add(deviceApi.setHeatingSensorsAsync(sensorIds)
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> settingsView().updateRuleLayout(sensors), sentryHelper::captureException));
    }

    /**
     * Sets the saving mode ("comfort", "economy" or "high_economy") on all thermal controls.
     */
    @Override
    public void showRoomName(final String roomName) {
        heatingManager.setThermalMode(roomName);
    }

    /**
     * Pairs with the bus registration in showRemoteList; the screen calls it before unbindView.
     */
    @Override
    public void showProgress() {
        eventBus.unregister(this);
    }

    @Subscribe
    public void handleUpdateHeatingControlStatusSuccessEvent(final UpdateHeatingControlStatusSuccessEvent event) {
        if (preferences.getBoolean("pref_heating_enabled", true)) {
            settingsView().checkHeatingToggle();
        } else {
            settingsView().uncheckHeatingToggle();
        }
    }

    /**
     * A temperature set on the ON, ECO or OFF row's slider (its callback id is the mode).
     */
    @Subscribe
    public void handleDefaultTemperatureChangedEvent(final DefaultTemperatureChangedEvent event) {
        heatingManager.submitDefaultTemperature(event.getObjectId(), event.getFloatValue());
    }

    @Subscribe
    public void handleUpdateDefaultTemperatureSuccessEvent(final UpdateDefaultTemperatureSuccessEvent event) {
        settingsView().showTemperatures(heatingManager.getDefaultTemperatures());
    }

    @Subscribe
    public void handleGetRoomListSuccessEvent(final GetRoomListSuccessEvent event) {
        settingsView().showSavingMode(getSavingMode());
        settingsView().showHeatingRooms(heatingManager.getThermostatRooms());
    }

    @Subscribe
    public void handleGetDetailInfoSuccessEvent(final GetDetailInfoSuccessEvent event) {
        showRules();
    }
}
