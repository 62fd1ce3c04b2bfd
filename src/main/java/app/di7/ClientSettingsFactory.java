package app.di7;

import async.AsyncSource;
import de.meldalio.networking.MobileClient;

public final class ClientSettingsFactory implements X7.d_2<AsyncSource<String>> {
  /**
   * Supplies an AsyncSource of String from the MobileClient through the module's
   * provideGatewayIdProvider.
   */
  public static AsyncSource<String> provideStringHolder(AppModule instance,
      MobileClient mobileClient) {
    return X7.f_2.e(instance.provideGatewayIdProvider(mobileClient));
  }
}
