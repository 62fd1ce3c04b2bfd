/*
 * Builds CamerasViewModel from real collaborators around one DeviceRegistry holding two cameras.
 * One is connected, cloud-enabled and recording; the other is neither connected nor enabled. load
 * must turn each camera into a row with its name, room, status and online and enabled flags. The
 * second camera is then marked connected, and refreshCameras must report it online while it stays
 * disabled, so the two flags follow separate camera fields.
 */
package ui.cameras;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.camera.CameraInfo;
import app.preferences.SmartHomePreferences;
import app.preferences.SmartHomePreferencesFactory;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStoreFactory;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import streaming.StreamRequestFactory;
import usecase.MigrateToPlatformTokenUsecase;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class CamerasViewModelTest {

    @Test
    public void eachRegistryCameraBecomesARowWithItsOnlineEnabledAndRecordingStateAndFollowsRefreshes() {
        // The preferences are passed to both StreamRequestFactory and FreemiumAvailability, so the
        // two read one store.
        SmartHomePreferences preferences = SmartHomePreferencesFactory.newInstance(RuntimeEnvironment.getApplication());
        DeviceRegistry registry = new DeviceRegistry();
        camera(registry, "netatmo_hall", "Hall", true).setRecording(true);
        Camera yard = camera(registry, "dlink_yard", "Yard", false);
        CamerasViewModel viewModel = CamerasViewModelFactory.newInstance(new StreamRequestFactory(registry, preferences),
                CamerasStateStoreFactory.newInstance(new MigrateToPlatformTokenUsecase(registry)),
                new FreemiumAvailability(preferences));
        // Observing forever keeps the LiveData active for the whole test. The rows are read with
        // getValue, not in this empty observer.
        viewModel.getCameras().observeForever(rows -> { });
        viewModel.load();
        // Runs the tasks queued on the main looper, so values posted to the main thread have
        // arrived before getValue.
        shadowOf(Looper.getMainLooper()).idle();
        List<CameraInfo> rows = viewModel.getCameras().getValue();
        assertEquals(2, rows.size());
        CameraInfo hallRow = row(rows, "netatmo_hall"), yardRow = row(rows, "dlink_yard");
        assertEquals("Hall", hallRow.getName());
        assertEquals("Room", hallRow.getRoomName());
        // The hall camera was set recording and gives RECORDING. The yard camera, not recording,
        // gives READY even while offline.
        assertEquals(CameraInfo.Status.RECORDING, hallRow.getStatus());
        assertTrue(hallRow.isOnline() && hallRow.isEnabled());
        assertEquals(CameraInfo.Status.READY, yardRow.getStatus());
        assertFalse(yardRow.isOnline() || yardRow.isEnabled());

        yard.setConnected(true); // the yard camera comes online but stays switched off
        viewModel.refreshCameras();
        shadowOf(Looper.getMainLooper()).idle();
        CameraInfo refreshed = row(viewModel.getCameras().getValue(), "dlink_yard");
        assertTrue(refreshed.isOnline());
        assertFalse(refreshed.isEnabled());
    }

    /**
     * onlineAndOn sets both connected and cloudEnabled, so isOnline and isEnabled start equal.
     * Every camera gets the room name Room, which the row's room name is checked against.
     */
    private static Camera camera(DeviceRegistry registry, String uuid, String name, boolean onlineAndOn) {
        Camera camera = new Camera();
        camera.setUuid(uuid);
        camera.setName(name);
        camera.setRoomName("Room");
        camera.setConnected(onlineAndOn);
        camera.setCloudEnabled(onlineAndOn);
        registry.addDevice(camera);
        return camera;
    }

    private static CameraInfo row(List<CameraInfo> rows, String id) {
        // Rows are matched by id against the uuid given in camera(). A missing row fails with its
        // id named rather than with a null pointer later.
        for (CameraInfo row : rows) if (row.getId().equals(id)) return row;
        throw new AssertionError("no row for " + id);
    }
}
