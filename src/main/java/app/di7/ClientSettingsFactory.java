package app.di7;

import async.AsyncSource;
import de.meldalio.networking.MobileClient;

public final class ClientSettingsFactory implements dagger.internal.Factory<AsyncSource<String>> {
  /**
   * Supplies an AsyncSource of String from the MobileClient through the module's
   * provideGatewayIdProvider.
   */
  public static AsyncSource<String> provideStringHolder(AppModule instance,
      MobileClient mobileClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGatewayIdProvider(mobileClient));
  }
}
