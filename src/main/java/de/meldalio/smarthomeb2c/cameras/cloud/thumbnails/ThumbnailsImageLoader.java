/*
 * Loads an image from a path into an ImageView and reports the outcome through a callback.
 */
package de.meldalio.smarthomeb2c.cameras.cloud.thumbnails;

import android.widget.ImageView;

public interface ThumbnailsImageLoader {

    void load(String path, ImageView imageView, ImageLoaderCallback callback);

}
