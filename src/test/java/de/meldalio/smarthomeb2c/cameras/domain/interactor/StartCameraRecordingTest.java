/*
 * Builds StartCameraRecording through its factory with a faked gateway facade, a cloud session
 * that always reports itself signed in, and real preferences and device registry. It then checks
 * that startRecording emits false without reaching the gateway in three cases: while the recording
 * flag is off, for a camera without recording support, and for an unknown id. Once both flag and
 * camera allow it, startRecording emits true with exactly one gateway call.
 */
package de.meldalio.smarthomeb2c.cameras.domain.interactor;

import static org.junit.Assert.*;

import android.content.Context;
import app.preferences.SmartHomePreferences;
import app.preferences.SmartHomePreferencesFactory;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStoreFactory;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import streaming.StreamRequestFactory;
import usecase.MigrateToPlatformTokenUsecase;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class StartCameraRecordingTest {

    /**
     * Drops the scheduler handlers set in the test so other tests get the real io and main-thread
     * schedulers back.
     */
    @After
    public void resetSchedulers() { RxJavaPlugins.reset(); RxAndroidPlugins.reset(); }

    @Test
    public void aRecordingStartsOnlyWithTheLicenceFlagAndACameraThatSupportsRecording() {
        // Both handlers return the trampoline, so work scheduled on io or on the main thread runs
        // on the test's own thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        SmartHomePreferences preferences = SmartHomePreferencesFactory.newInstance(context);
        DeviceRegistry registry = new DeviceRegistry();
        registry.addDevice(camera("netatmo_1", true));  // a vendor-cloud camera that can record
        registry.addDevice(camera("dlink_2", false));
        List<String> startedAtGateway = new ArrayList<>();
        // Records each id the use case starts; ArrayList.add returns true, so each faked start
        // reports success.
        NetworkingFacade gateway = new NetworkingFacade(null, null) { // the gateway, faked
            @Override public boolean startCameraRecording(String cameraId) { return startedAtGateway.add(cameraId); }
        };
        // the cloud storage is logged in, so only the licence can stop a recording
        CloudStorageSession cloud = new CloudStorageSession(null, null) {
            // checkSession and isLoggedIn are forced true and the other overrides do nothing, so
            // the session cannot be what refuses a start.
            @Override public boolean checkSession() { return true; }  @Override public void refreshSession() { }
            @Override protected void authenticate(String username, String password) { }
            @Override public boolean isLoggedIn() { return true; }
        };
        StartCameraRecording start = StartCameraRecordingFactory.create(gateway,
                new StreamRequestFactory(registry, preferences), cloud, context,
                CamerasStateStoreFactory.newInstance(new MigrateToPlatformTokenUsecase(registry)),
                new FreemiumAvailability(preferences));

        // With the flag off, even netatmo_1, which can record, gets false.
        preferences.setCameraRecordingEnabled(false);
        assertFalse(start.startRecording("netatmo_1").blockingGet());
        preferences.setCameraRecordingEnabled(true);
        assertFalse(start.startRecording("dlink_2").blockingGet()); // the camera cannot record
        assertFalse(start.startRecording("unknown").blockingGet());
        // None of the three refused calls reached the gateway.
        assertTrue(startedAtGateway.isEmpty());
        assertTrue(start.startRecording("netatmo_1").blockingGet());
        assertEquals(Collections.singletonList("netatmo_1"), startedAtGateway);
    }

    /**
     * Builds a connected camera; only recordingSupported differs between the two the registry
     * holds.
     */
    private static Camera camera(String uuid, boolean recordingSupported) {
        Camera camera = new Camera();
        camera.setUuid(uuid);
        camera.setConnected(true); // available
        camera.setRecordingSupported(recordingSupported);
        return camera;
    }
}
