package app.di7;

import inject.ProvidingFactory;
import inject.ProvisionChecks;

import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;

/**
 * Exposes the server-based flags given to the module constructor, and fails if they are null.
 */
public abstract class ServerFeatureFlagsFactory implements ProvidingFactory<ServerBasedFeatureFlags> {
  public static ServerBasedFeatureFlags provideServerFeatureFlags(AppModule instance) {
    return ProvisionChecks.checkProvided(instance.getServerFeatureFlags());
  }
}
