/*
 * Thumbnail loader whose requests pass through CameraAuthInterceptor, which adds headers from the
 * camera record matched to each URL.
 */
package app.cameras.images;

import android.app.Application;

import de.meldalio.smarthomeb2c.cameras.CameraManager;

import okhttp3.OkHttpClient;

public class LegacyImageLoader extends BaseImageLoader {

    public LegacyImageLoader(Application application, OkHttpClient okHttpClient, CameraManager cameraManager) {
        super(application, okHttpClient, new CameraAuthInterceptor(cameraManager));
    }
}
