/*
 * Drives the plug switch presenter against a registry with one plug and an in-process gateway
 * relay. Each view call name and each throwable passed to the error reporter is recorded, in
 * order, in one list. Loading the plug shows it off, and switching it on sends turnSwitchOn for
 * its uid. A switch-off that the gateway answers with an error is reported and rolled back to on.
 * After unregister, loading an unknown uid closes the screen. RxJava IO work runs on the calling
 * thread, and the main looper is idled after each switch so results posted there land before the
 * assertions.
 */
package app.plug;

import static org.junit.Assert.*;

import android.content.Context; import app.devicemenu.DeviceRepository_Factory; import com.google.gson.JsonObject; import com.squareup.otto.Bus; import com.squareup.otto.ThreadEnforcer;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry; import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.*;
import io.reactivex.plugins.RxJavaPlugins; import io.reactivex.schedulers.Schedulers; import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper; import relay.GatewayRelay;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlugStatePresenterImplTest {

    /**
     * Mixes view method names and reported throwables in call order, so the index checks further
     * down depend on that order.
     */
    private final List<Object> shown = new ArrayList<>();

    /**
     * Clears the trampoline handler so it does not leak into other tests.
     */
    @After public void resetRx() { RxJavaPlugins.reset(); }

    @Test
    public void theSwitchSendsTheGatewayCommandForThePlugAndAFailedCommandIsReported() throws Exception {
        // The trampoline scheduler runs IO work inline, so a command reaches the relay before
        // setPlugState returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Context app = RuntimeEnvironment.getApplication(); RxUtils rx = RxUtilsFactory.newInstance(); Bus bus = new Bus(ThreadEnforcer.ANY);
        // Records only calls whose first argument is a Throwable; calls with no arguments or other
        // arguments are ignored.
        SentryHelper sentry = (SentryHelper) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SentryHelper.class},
                (p, m, a) -> { if (a != null && a[0] instanceof Throwable) shown.add(a[0]); return null; });
        // Only the reporter and the Rx helper slots are filled; the presenter path under test
        // relies on just these two.
        Utils utils = new Utils(null, () -> sentry, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, () -> rx, null, null, null, null, null, null, null);
        DeviceRegistry registry = new DeviceRegistry();
        // The plug starts off, which is why the first view call expected is showPlugOff.
        Plug plug = new Plug(); plug.setUuid("plug-1"); plug.setOn(false); registry.addDevice(plug);
        try (GatewayRelay gateway = new GatewayRelay("gw-1")) {
            // as DaggerAppComponent's BusPresenterFactory builds it
            DeviceApi deviceApi = new DeviceApi(app, registry, gateway.facade, bus, null, null, null, () -> sentry, utils);
            PlugStatePresenterImpl presenter = new PlugStatePresenterImpl(DeviceRepository_Factory.newInstance(app, registry, null,
                    gateway.facade, bus, null, null, utils, sentry, null, null, null, null, null, null, null, null), deviceApi, bus, utils);
            PlugStateView view = (PlugStateView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{PlugStateView.class},
                    (p, m, a) -> { shown.add(m.getName()); return null; });
            presenter.bindView(view);
            presenter.loadPlug("plug-1");
            assertEquals(List.of("showPlugOff"), shown);

            // The answer is queued before the command it answers, so the relay can reply as soon
            // as turnSwitchOn arrives.
            gateway.answer("result", "{\"state\": \"ok\"}");
            presenter.setPlugState(true);
            ShadowLooper.idleMainLooper();
            JsonObject on = gateway.nextCommand();
            assertEquals("turnSwitchOn", on.get("command").getAsString());
            assertEquals("[\"plug-1\"]", on.get("uids").toString());

            // This error answer makes the following switch-off fail.
            gateway.answer("error", "{\"code\": -32000, \"message\": \"device unreachable\"}");
            presenter.setPlugState(false);
            ShadowLooper.idleMainLooper();
            assertEquals("turnSwitchOff", gateway.nextCommand().get("command").getAsString());
            // The three entries are showPlugOff, the reported exception and showPlugOn; the
            // successful switch-on added nothing.
            assertEquals(3, shown.size()); // nothing shown or reported for the switch that worked
            assertTrue(shown.get(1) instanceof BackendException);
            assertEquals("showPlugOn", shown.get(2)); // the failed switch-off is rolled back

            presenter.unregister(); // the screen closes; it opens again for a plug removed meanwhile
            presenter.loadPlug("plug-gone");
            // The view still receives closeScreen after unregister, at index 3 right after the
            // rollback.
            assertEquals("closeScreen", shown.get(3));
        }
    }
}
