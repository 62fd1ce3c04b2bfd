package de.meldalio.smarthomeb2c.commons.service;

import static org.junit.Assert.*;

import app.camera.CameraInfo;
import app.device.lifx.LifxCleanDevice;
import com.bradero.client.impl.connection.notification.ServiceGatewayEventImpl;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthome.android.data.remotecontrol.*;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.devices.cameras.eventing.*;
import garden.device.*;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import ui.cameras.CamerasViewModel;

/** The gateway's property_changed events, as the app's event listener hands them to its SmartHomeServiceHelper, reach the devices. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class GatewayEventUpdatersTest {

    // The gateway reports a camera recording: the camera's timeline view, which listens to the app's camera event updater, is told.
    @Test
    public void aCameraRecordingAtTheGatewayReachesTheTimelineView() throws Exception {
        List<CameraRecordingStatus> told = new ArrayList<>();
        ((UpdateCameraFromEvent) KnownUserApp.provided("updateCameraFromEventProvider")).statusEvents().subscribe(told::add);
        known(new Camera(), "cam-1");
        changed("cam-1", "type", DeviceType.CAMERA.toString(), "isCameraRecording", "true");
        assertEquals(1, told.size());
        assertEquals("cam-1", told.get(0).getUuid());
        assertTrue(told.get(0).isRecording());
    }

    // The gateway reports a camera, whose timeline view follows its state, recording and switched on in one event (after an earlier
    // event): the view hears both, the second setter building on the first one's change.
    @Test
    public void aCameraRecordingAndSwitchedOnInOneEventKeepsBothChanges() throws Exception {
        known(new Camera(), "cam-2");
        List<CameraState> heard = new ArrayList<>();
        ((CamerasStateStore) KnownUserApp.provided("camerasStateStoreProvider")).getStateStream("cam-2").subscribe(heard::add);
        changed("cam-2", "type", DeviceType.CAMERA.toString(), "isCameraOn", "false"); // an earlier event
        ShadowLooper.idleMainLooper();
        changed("cam-2", "type", DeviceType.CAMERA.toString(), "recordingStatus", "STARTED", "isCameraOn", "true");
        ShadowLooper.idleMainLooper();
        CameraState last = heard.get(heard.size() - 1);
        assertEquals(CameraState.CameraStatus.RECORDING, last.getStatus());
        assertTrue(last.isEnabled());
    }

    // The gateway reports a camera recording after an earlier event: the cameras overview's row shows it recording.
    @Test
    public void aCameraRecordingAtTheGatewayShowsInTheCamerasOverview() throws Exception {
        known(new Camera(), "cam-3").setName("Hall");
        CamerasViewModel overview = (CamerasViewModel) KnownUserApp.provided("camerasViewModelProvider");
        overview.getCameras().observeForever(rows -> { });
        overview.load();
        changed("cam-3", "type", DeviceType.CAMERA.toString(), "isCameraOn", "true"); // an earlier event
        ShadowLooper.idleMainLooper();
        changed("cam-3", "type", DeviceType.CAMERA.toString(), "recordingStatus", "STARTED");
        ShadowLooper.idleMainLooper();
        assertEquals(CameraInfo.Status.RECORDING, overview.getCameras().getValue().get(0).getStatus());
    }

    // The gateway reports the mower mowing: the mower shows it.
    @Test
    public void aMowerMowingAtTheGatewayShowsMowing() throws Exception {
        MowerDevice mower = known(new MowerDevice(), "mower-1");
        changed("mower-1", "propertyName", "state", "propertyValue", "mowing");
        assertEquals(MowerDevice.MowerState.MOWING, mower.getState());
    }

    // The gateway reports a valve watering: the irrigation device shows it on.
    @Test
    public void anIrrigationStartedAtTheGatewayShowsOn() throws Exception {
        IrrigationDevice valve = known(new IrrigationDevice(), "valve-1");
        changed("valve-1", "propertyName", "value", "propertyValue", "on");
        assertEquals(IrrigationDevice.OnOffState.ON, valve.getOnOffState());
    }

    // The gateway reports which triggers a camera sensor now offers: the sensor's trigger list (the trigger picker's) has them.
    @Test
    public void aCameraSensorsNewTriggerTypesReachTheSensor() throws Exception {
        CameraSensorState sensor = known(new CameraSensorState(), "sensor-1");
        changed("sensor-1", "triggerTypes", List.of("MOTION", "PERSON"));
        assertEquals(List.of("MOTION", "PERSON"), sensor.getTriggerTypeList());
    }

    // The gateway reports a LIFX Clean's new cleaning duration: the device (whose stored duration the timer pages load) has it.
    @Test
    public void aLifxCleanDurationFromTheGatewayReachesTheDevice() throws Exception {
        LifxCleanDevice lamp = known(new LifxCleanDevice(), "lifx-1");
        changed("lifx-1", "propertyName", "duration", "propertyValue", "5400.0");
        assertEquals(5400, lamp.getDuration());
    }

    // The gateway reports a speaker's details with a new name (in its group as before): the speaker shows the new name.
    @Test
    public void aSpeakerRenamedAtTheGatewayShowsItsNewName() throws Exception {
        Syladex speaker = known(new Syladex(), "speaker-1");
        speaker.setParentUuid("group-1");
        changed("speaker-1", "parent.UID", "group-1", "name", "Kitchen");
        assertEquals("Kitchen", speaker.getName());
    }

    /** The device, known to the app's device registry once the app's start is through. */
    private static <D extends DeviceModel> D known(D device, String uuid) throws Exception {
        KnownUserApp.awaitStart();
        device.setUuid(uuid);
        ((DeviceRegistry) KnownUserApp.provided("deviceRegistryProvider")).addDevice(device);
        return device;
    }

    /** The gateway's property_changed event for the device with these (name, value) pairs. */
    private static void changed(String uuid, Object... pairs) throws ReflectiveOperationException {
        Map<String, Object> content = new HashMap<>(Map.of("uuid", uuid));
        for (int i = 0; i < pairs.length; i += 2) content.put((String) pairs[i], pairs[i + 1]);
        ((SmartHomeServiceHelper) KnownUserApp.provided("smartHomeServiceHelperProvider")).handleEvent(new ServiceGatewayEventImpl("gw-1", "de/meldalio/smarthome/event/property_changed", null, content));
    }
}
