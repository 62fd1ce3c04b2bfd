package streaming;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import recommendations.RecommendationData2;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras of the device registry, each with the recording licence the preferences hold. The
 * list LiveData gets a new value on each refresh.
 */
public class StreamRequestFactory {
    private final DeviceRegistry deviceRegistry;
    private final PreferencesProvider preferences;
    private final MutableLiveData<List<RecommendationData2>> camerasLiveData = new MutableLiveData<>();

    public StreamRequestFactory(DeviceRegistry deviceRegistry, PreferencesProvider preferences) {
        this.deviceRegistry = deviceRegistry;
        this.preferences = preferences;
    }

    public LiveData<List<RecommendationData2>> getCamerasLiveData() {
        return camerasLiveData;
    }

    /**
     * Reads the cameras again and posts them to the list LiveData.
     */
    public void refresh() {
        camerasLiveData.postValue(getCameras());
    }

    public List<RecommendationData2> getCameras() {
        boolean recordingLicensed = preferences.isCameraRecordingEnabled();
        List<RecommendationData2> cameras = new ArrayList<>();
        for (DeviceModel device : deviceRegistry.getDevicesByType(DeviceType.CAMERA)) {
            cameras.add(new RecommendationData2((Camera) device, recordingLicensed));
        }
        return cameras;
    }

    /**
     * Returns null when the registry holds no camera with this id.
     */
    public RecommendationData2 create(String cameraId) {
        DeviceModel device = deviceRegistry.getDevice(cameraId);
        if (!(device instanceof Camera)) {
            return null;
        }
        return new RecommendationData2((Camera) device, preferences.isCameraRecordingEnabled());
    }

    /**
     * The stream request for the camera with this id; null when there is none.
     */
    public RecommendationData2 createRequest(String cameraId) {
        return create(cameraId);
    }
}
