/*
 * Hands out the ServerBasedFeatureFlags instance that AppModule's constructor received, and throws
 * if the module holds null.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;

public abstract class ServerFeatureFlagsFactory implements Factory<ServerBasedFeatureFlags> {
  public static ServerBasedFeatureFlags provideServerFeatureFlags(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getServerFeatureFlags());
  }
}
