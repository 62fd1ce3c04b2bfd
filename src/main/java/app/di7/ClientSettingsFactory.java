/*
 * Exposes the gateway-id AsyncSource<String> from AppModule.provideGatewayIdProvider through the
 * static provideStringHolder; get() always throws IllegalStateException, so callers must use the
 * static method.
 */
package app.di7;

import gateway2.AsyncSource;
import de.meldalio.networking.MobileClient;

public final class ClientSettingsFactory implements dagger.internal.Factory<AsyncSource<String>> {
  @Override
  public AsyncSource<String> get() {
    throw new IllegalStateException("gateway2.AsyncSource<String> cannot be provided without an @Provides-annotated method.");
  }

  public static AsyncSource<String> provideStringHolder(AppModule instance,
      MobileClient mobileClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGatewayIdProvider(mobileClient));
  }
}
