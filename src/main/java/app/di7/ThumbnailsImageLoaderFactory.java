/*
 * A Dagger factory for a ThumbnailsImageLoader built from a LegacyImageLoader. get() always
 * throws, and the static method hands the loader to CameraModule.provideThumbnailsImageLoader,
 * throwing a NullPointerException if that returns null.
 */
package app.di7;

import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader;
import app.cameras.images.LegacyImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThumbnailsImageLoaderFactory implements Factory<ThumbnailsImageLoader> {
  @Override
  public ThumbnailsImageLoader get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader cannot be provided without an @Provides-annotated method.");
  }



    public static ThumbnailsImageLoader provideThumbnailsImageLoader(CameraModule module, LegacyImageLoader loader) {
        return Preconditions.checkNotNull(module.provideThumbnailsImageLoader(loader));
    }

}
