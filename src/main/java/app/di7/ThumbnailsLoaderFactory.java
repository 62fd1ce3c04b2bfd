/*
 * A second Dagger factory for ThumbnailsImageLoader, fed by a CloudImageLoader. As with the other
 * factories here, its get() always throws, which leaves the static method as the only way to
 * obtain the value.
 */
package app.di7;

import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader;
import app.cameras.images.CloudImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThumbnailsLoaderFactory implements Factory<ThumbnailsImageLoader> {
  @Override
  public ThumbnailsImageLoader get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader cannot be provided without an @Provides-annotated method.");
  }



    /**
     * Works like ThumbnailsImageLoaderFactory, but for the cloud loader, through the module's cloud
     * method.
     */
    public static ThumbnailsImageLoader provideThumbnailsImageLoader(CameraModule module, CloudImageLoader loader) {
        // A null from the module's cloud method fails here with a NullPointerException, instead of
        // later when a thumbnail is loaded.
        return Preconditions.checkNotNull(module.provideCloudThumbnailsImageLoader(loader));
    }

}
