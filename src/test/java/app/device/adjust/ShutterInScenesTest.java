package app.device.adjust;

import static org.junit.Assert.assertEquals;

import app.remote.scene.DeviceItemFactory;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import shutter.ShutterControl;

@RunWith(KnownUserApp.StartEnds.class)
@Config(application = KnownUserApp.class)
public class ShutterInScenesTest {

    // The scene editor, device picker and automations list a roller shutter under its level.
    @Test
    public void aShutterIsListedUnderItsLevel() throws Exception {
        assertEquals("40 %", ((DeviceItemFactory) KnownUserApp.provided("deviceItemFactoryProvider2")).create(shutter("40")).getLabel());
    }

    // A roller shutter added to a scene or automation starts with the action that moves it to the other end.
    @Test
    public void aShutterAddedToASceneMovesToTheOtherEnd() throws Exception {
        assertEquals(100, ((ShutterControl) ((DeviceUiHelper) KnownUserApp.provided("deviceUiHelperProvider")).createAction(shutter("20"))).getLevel());
    }

    private static ShutterControl shutter(String level) {
        ShutterControl shutter = new ShutterControl(); shutter.setUuid("sh-1"); shutter.setName("Patio"); shutter.setLevel(level);
        return shutter;
    }
}
