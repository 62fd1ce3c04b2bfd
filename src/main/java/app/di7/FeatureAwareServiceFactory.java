/*
 * A Dagger factory for a ConfigReader. get() always throws an IllegalStateException, so the value
 * comes only from the static method. That method asks CameraModule.createCloudStorage to build it
 * from the cloud config, the cloud provider and the feature flags, and throws a
 * NullPointerException if the result is null.
 */
package app.di7;

import app.config3.BaseCloudConfig;
import app.config3.CloudProvider;
import app.config3.ConfigReader;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureAwareServiceFactory implements Factory<ConfigReader> {
  @Override
  public ConfigReader get() {
    throw new IllegalStateException("app.config3.ConfigReader cannot be provided without an @Provides-annotated method.");
  }


    public static ConfigReader provideFeatureAwareService(
            CameraModule cameraModule,
            BaseCloudConfig baseCloudConfig,
            CloudProvider cloudProvider,
            FeatureFlags featureFlags) {
        return Preconditions.checkNotNull(cameraModule.createCloudStorage(baseCloudConfig, cloudProvider, featureFlags));
    }
}
