/*
 * Dagger factory for the live-streaming URL LiveData. getInstance returns one shared factory,
 * which the holder class creates lazily on first use, but get and createInstance build a new
 * LiveData on every call.
 */
package app.camera;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.cameras.CameraLiveStreamingUrlUpdatedLiveData;

public final class CameraLiveStreamingUrlProvider implements Factory<CameraLiveStreamingUrlUpdatedLiveData> {
    @Override
    public CameraLiveStreamingUrlUpdatedLiveData get() {
        return createInstance();
    }

    public static CameraLiveStreamingUrlProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static CameraLiveStreamingUrlUpdatedLiveData createInstance() {
        return new CameraLiveStreamingUrlUpdatedLiveData();
    }

    private static final class SingletonHolder {
        static final CameraLiveStreamingUrlProvider INSTANCE = new CameraLiveStreamingUrlProvider();
    }
}
