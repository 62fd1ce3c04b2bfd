/*
 * Callback with no arguments that tells the caller whether an image load finished or failed.
 */
package de.meldalio.smarthomeb2c.cameras.cloud.thumbnails;

public interface ImageLoaderCallback {

    void onSuccess();

    void onError();

}
