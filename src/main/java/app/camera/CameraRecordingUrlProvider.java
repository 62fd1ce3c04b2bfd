/*
 * Supplies recording URL LiveData objects through Dagger. The factory itself is a lazily created
 * single instance reached by getInstance, while each get or createInstance call creates a fresh
 * LiveData.
 */
package app.camera;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.cameras.CameraRecordingUrlUpdatedLiveData;

public final class CameraRecordingUrlProvider implements Factory<CameraRecordingUrlUpdatedLiveData> {
    @Override
    public CameraRecordingUrlUpdatedLiveData get() {
        return createInstance();
    }

    public static CameraRecordingUrlProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static CameraRecordingUrlUpdatedLiveData createInstance() {
        return new CameraRecordingUrlUpdatedLiveData();
    }

    private static final class SingletonHolder {
        static final CameraRecordingUrlProvider INSTANCE = new CameraRecordingUrlProvider();
    }
}
