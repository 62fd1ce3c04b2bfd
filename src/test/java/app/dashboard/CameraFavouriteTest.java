/*
 * Checks that the factory provided as "deviceItemFactoryProvider" maps a connected night-vision
 * camera with live view to an IMAGE card whose subtitle is "Camera idle".
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.StartEnds.class)
@Config(application = KnownUserApp.class)
public class CameraFavouriteTest {

    // A favourite night-vision camera gets the dashboard's image card (record button) with its idle state.
    @Test
    public void aCameraMapsToAnImageCard() throws Exception {
        Camera camera = new Camera();
        camera.setName("Porch");
        camera.setNightVision(true);
        camera.setLiveView(true);
        camera.setDeviceConnected(true);
        // The factory is looked up by its provider name from the running app, not constructed
        // here.
        DeviceItem item = ((DeviceItemFactory) KnownUserApp.provided("deviceItemFactoryProvider")).createForFavorite(camera);
        assertEquals(DeviceItem.ControlType.IMAGE, item.getControlType());
        // The subtitle is an observable, so its current value is read with get().
        assertEquals("Camera idle", item.subtitle.get());
    }
}
