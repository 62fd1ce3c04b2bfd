/*
 * Dagger factory that builds an UpdateCameraFromEvent from a camera manager and the recording and
 * live-streaming URL LiveData. The constructor only stores the providers, and they are resolved
 * inside get. Each get call therefore yields a new UpdateCameraFromEvent built from whatever the
 * providers return at that moment.
 */
package eventing.updates;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.cameras.CameraLiveStreamingUrlUpdatedLiveData;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.CameraRecordingUrlUpdatedLiveData;
import de.meldalio.smarthomeb2c.devices.cameras.eventing.UpdateCameraFromEvent;

public final class UpdateCameraFromEventFactory implements dagger.internal.Factory<UpdateCameraFromEvent> {
    private final Provider<CameraManager> cameraManagerProvider;

    private final Provider<CameraRecordingUrlUpdatedLiveData> recordingUrlProvider;

    private final Provider<CameraLiveStreamingUrlUpdatedLiveData> liveStreamingUrlProvider;

    public UpdateCameraFromEventFactory(Provider<CameraManager> cameraManagerProvider,
                                        Provider<CameraRecordingUrlUpdatedLiveData> recordingUrlProvider,
                                        Provider<CameraLiveStreamingUrlUpdatedLiveData> liveStreamingUrlProvider) {
        this.cameraManagerProvider = cameraManagerProvider;
        this.recordingUrlProvider = recordingUrlProvider;
        this.liveStreamingUrlProvider = liveStreamingUrlProvider;
    }

    /**
     * Static alias for the constructor: it only stores the providers and resolves none of them.
     */
    public static UpdateCameraFromEventFactory create(Provider<CameraManager> cameraManagerProvider,
                                                      Provider<CameraRecordingUrlUpdatedLiveData> recordingUrlProvider,
                                                      Provider<CameraLiveStreamingUrlUpdatedLiveData> liveStreamingUrlProvider) {
        return new UpdateCameraFromEventFactory(cameraManagerProvider,
                recordingUrlProvider,
                liveStreamingUrlProvider);
    }

    /**
     * Bypasses the providers for callers that already hold the three dependencies, passing them in
     * the order the UpdateCameraFromEvent constructor takes them.
     */
    public static UpdateCameraFromEvent newInstance(CameraManager cameraManager,
                                                    CameraRecordingUrlUpdatedLiveData recordingUrl,
                                                    CameraLiveStreamingUrlUpdatedLiveData liveStreamingUrl) {
        return new UpdateCameraFromEvent(cameraManager, recordingUrl, liveStreamingUrl);
    }

    @Override
    public UpdateCameraFromEvent get() {
        // Resolves the three providers in field order, each exactly once per call.
        return newInstance(cameraManagerProvider.get(),
                recordingUrlProvider.get(),
                liveStreamingUrlProvider.get());
    }
}
