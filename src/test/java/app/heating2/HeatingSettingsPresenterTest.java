/*
 * Drives HeatingSettingsPresenter against a real DeviceApi, HeatingProfileManager and RuleManager
 * built over in-memory registries, with a NetworkingFacade subclass acting as the gateway. The
 * view writes what it is shown into the shown map, and the gateway writes the sensor ids it
 * receives into sent. The first phase replays the calls made when the screen is created and checks
 * that the stored state reaches the view. The second selects two thermostats and checks that both
 * ids reach the gateway and the sensor count follows. IO work runs on trampoline and the main
 * looper is idled, so posted results arrive before each assert.
 */
package app.heating2;

import static org.junit.Assert.*;
import app.heating.HeatingProfileManager; import app.heating.data.*; import app.preferences.SmartHomePreferencesFactory;
import com.squareup.otto.Bus; import com.squareup.otto.ThreadEnforcer; import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthome.android.data.remotecontrol.ThermalControl.SavingMode;
import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthomeb2c.commons.business.api.*;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider; import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.*;
import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy; import java.util.*; import org.junit.*;
import org.junit.runner.RunWith; import org.robolectric.*;
import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;
import rules.RuleCache; import views.HeatingSettingsView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeatingSettingsPresenterTest {
    /**
     * sent collects the ids passed to setHeatingSensors. shown maps one key per view callback to
     * the last value it received.
     */
    private final List<String> sent = new ArrayList<>(); private final Map<String, Object> shown = new HashMap<>();
    /**
     * The field keeps the view object strongly reachable for the whole test, so it cannot be
     * collected while the presenter holds it.
     */
    private HeatingSettingsView view; // the presenter holds its view weakly
    // the gateway: its ventilation sensor list is the living room thermostat; it records the sensors sent
    private final NetworkingFacade gateway = new NetworkingFacade(null, null) {
        // Only th-living is reported as already chosen, so the first load shows one sensor.
        @Override public Set<String> getHeatingSensors() { return Set.of("th-living"); }
        @Override public void setHeatingSensors(String[] ids) { sent.addAll(Arrays.asList(ids)); }
    };

    /**
     * Resets the IO scheduler handler that the test sets.
     */
    @After public void resetRx() { RxJavaPlugins.reset(); }
    @Test
    public void showsTheStoredSettingsAndSendsTheSelectedSensorsToTheGateway() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        android.content.Context app = RuntimeEnvironment.getApplication(); RxUtils rx = RxUtilsFactory.newInstance(); Bus bus = new Bus(ThreadEnforcer.ANY);
        // A SentryHelper proxy that turns any call whose first argument is a Throwable into an
        // AssertionError, so an error reported along the way fails the test. Every other call
        // returns null.
        SentryHelper sentry = (SentryHelper) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SentryHelper.class},
                (p, m, a) -> { if (a != null && a[0] instanceof Throwable) throw new AssertionError((Throwable) a[0]); return null; });
        // Only the Sentry and RxUtils suppliers are given. The test relies on the presenter's path
        // reaching nothing else through Utils.
        Utils utils = new Utils(null, () -> sentry, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, () -> rx, null, null, null, null, null, null, null);
        DeviceRegistry registry = new DeviceRegistry(); RoomModel room = new RoomModel(); room.setUuid("r1"); room.setName("Living"); registry.addScene(room);
        Thermostat living1 = new Thermostat(); living1.setUuid("th-living"); living1.setRoomId("r1"); registry.addDevice(living1);
        Thermostat living2 = new Thermostat(); living2.setUuid("th-window"); living2.setRoomId("r1"); registry.addDevice(living2);
        // The comfort temperature economy is what the view is expected to receive as
        // SavingMode.ECONOMY.
        ThermalControl control = new ThermalControl(); control.setUuid("tc"); control.setComfortTemperature("economy"); registry.addDevice(control);
        HeatingRepository store = new HeatingRepository(); store.putValue("ON", "21.0"); store.putValue("ECO", "17.0");
        // The two rules have opposite active flags. The view is expected to get
        // WindowOpenHeatingActive with ruleActive false, which matches that rule's flag.
        RuleCache rules = new RuleCache(); rules.add(rule("WindowHeating", true)); rules.add(rule("WindowOpenHeatingActive", false));
        // Heating is stored as disabled, and the first assert expects setHeatingEnabled(false).
        PreferencesProvider preferences = SmartHomePreferencesFactory.newInstance(app); preferences.putBoolean("pref_heating_enabled", false);
        DeviceApi deviceApi = new DeviceApi(app, registry, gateway, bus, null, null, null, () -> sentry, utils);
        HeatingProfileManager heating = new HeatingProfileManager(app, deviceApi, store, registry, gateway, bus, null, null, utils, null, null, null, null);
        HeatingSettingsPresenter presenter = new HeatingSettingsPresenter(deviceApi, heating, new RuleManager(gateway, rules, sentry),
                null, preferences, bus, rx, sentry);
        presenter.bindView(view = new HeatingSettingsView() {
            public void onRuleLoaded(CachedRule r) { shown.put("rule", r.getRuleId()); } public void setReducedHeatingChecked(boolean on) { shown.put("reduced", on); }
            public void showTemperatures(Map<String, String> t) { shown.put("on", t.get("ON")); } public void onProceedChanged(boolean go) {}
            public void setHeatingEnabled(boolean on) { shown.put("heating", on); } public void checkHeatingToggle() {} public void uncheckHeatingToggle() {}
            public void updateRuleToggle(boolean reduced, boolean active) { shown.put("ruleActive", active); }
            public void showSavingMode(SavingMode m) { shown.put("mode", m); } public void updateRuleLayout(List<DeviceModel> s) { shown.put("sensors", s.size()); }
            public void showHeatingRooms(List<LorneVia> r) { shown.put("room", r.get(0).getRoomName()); } public void updateRuleToggleVisibility(CachedRule r) {} });
        presenter.showRemoteList(); presenter.dismissDialog(); ShadowLooper.idleMainLooper(); // the fragment's onCreate and onViewCreated
        assertEquals(false, shown.get("heating")); assertEquals(true, shown.get("reduced")); assertEquals(false, shown.get("ruleActive"));
        assertEquals("WindowOpenHeatingActive", shown.get("rule")); assertEquals(SavingMode.ECONOMY, shown.get("mode"));
        // on is the ON value 21.0 from the repository. sensors is 1 because the gateway reports
        // only th-living as chosen.
        assertEquals("21.0", shown.get("on")); assertEquals("Living", shown.get("room")); assertEquals(1, shown.get("sensors"));

        // Selecting both thermostats sends both ids. Comparing as sets ignores the order in which
        // they were sent.
        presenter.showRemotes(new HashSet<>(Arrays.asList(living1, living2))); ShadowLooper.idleMainLooper(); // device selection
        assertEquals(new HashSet<>(Arrays.asList("th-living", "th-window")), new HashSet<>(sent)); assertEquals(2, shown.get("sensors"));
        presenter.showProgress(); presenter.unbindView();
    }

    /**
     * Builds a cached rule with only an id and an active flag, which is all the asserts read.
     */
    private static CachedRule rule(String id, boolean active) { CachedRule r = new CachedRule(); r.setRuleId(id); r.setActive(active); return r; }
}
