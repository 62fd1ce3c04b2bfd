/*
 * Drives ScenesOverviewPresenterImpl through a real ScenesManager and NetworkingFacade against
 * GatewayRelay's mock gateway. Turning a scene on sends triggerOnScene with the scene's name as
 * sceneId and shows the success snack bar. A JSON-RPC error answer to turning it off shows the
 * error snack bar. The view is a dynamic proxy that records each call into shown, so the order of
 * the view calls is compared exactly.
 */
package scenes;

import static org.junit.Assert.assertEquals;

import app.presence.state.PresenceState;
import app.presence.state.PresenceStateRepository;
import com.google.gson.JsonObject;
import de.meldalio.smarthomeb2c.commons.util.RxUtilsFactory;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import relay.GatewayRelay;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScenesOverviewPresenterImplTest {

    private final List<String> shown = new ArrayList<>();

    /**
     * Undoes the io scheduler override after each test, so the next test in the JVM gets the real
     * schedulers.
     */
    @After public void resetRx() { RxJavaPlugins.reset(); }

    @Test
    public void switchingASceneSendsItsNameToTheGatewayAndAGatewayErrorShowsTheErrorMessage() throws Exception {
        // Work put on the io scheduler runs at once on the calling thread, so the gateway call and
        // its result are done by the time the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try (GatewayRelay gateway = new GatewayRelay("gw-1")) {
            PresenceStateRepository cache = new PresenceStateRepository();
            PresenceState evening = new PresenceState(); evening.setId("icon-id"); evening.setName("scene-7");
            cache.save(evening);
            // as DaggerAppComponent builds it; the collaborators left null are not on the run path
            ScenesManager scenes = new ScenesManager(cache, null, gateway.facade, null, null, null, null, null, null, null, null, null, null, null);
            ScenesOverviewPresenterImpl presenter = new ScenesOverviewPresenterImpl(scenes, RxUtilsFactory.newInstance());
            ScenesOverviewView view = (ScenesOverviewView) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{ScenesOverviewView.class}, (p, m, a) -> {
                        // A call with arguments is recorded with its first argument, as in
                        // showSuccessSnackBar(true); one without is recorded as just
                        // showSceneListLoading.
                        shown.add(m.getName() + (a == null ? "" : "(" + a[0] + ")"));
                        return null;
                    });
            presenter.bindView(view);

            // The answer is queued before the call because the mock server replies to requests in
            // the order answers were queued.
            gateway.answer("result", "{\"state\": \"ok\"}");
            presenter.turnOnScene(evening);
            // Delivers what the presenter posted to the main thread, so the view calls are in
            // shown before they are checked.
            ShadowLooper.idleMainLooper();
            JsonObject on = gateway.nextCommand();
            assertEquals("triggerOnScene", on.get("command").getAsString());
            assertEquals("scene-7", on.get("sceneId").getAsString()); // the backend knows a scene by its name
            assertEquals(List.of("showSceneListLoading", "showSuccessSnackBar(true)"), shown);

            shown.clear();
            gateway.answer("error", "{\"code\": -32000, \"message\": \"scene unknown\"}");
            presenter.turnOffScene(evening);
            ShadowLooper.idleMainLooper();
            assertEquals("triggerOffScene", gateway.nextCommand().get("command").getAsString());
            assertEquals(List.of("showSceneListLoading", "showErrorSnackBar(false)"), shown);
        }
    }
}
