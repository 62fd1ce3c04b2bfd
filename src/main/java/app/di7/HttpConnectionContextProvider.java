/*
 * Dagger factory for the HTTP connection context factory, backed only by a ServiceModule. get()
 * calls the static provideHttpConnectionContextFactory, which calls the module's
 * provideHttpConnectionContext each time. Nothing is cached in this class, so whether an object is
 * reused depends on what the module returns.
 */
package app.di7;

import com.bradero.client.HttpConnectionContextFactory;

public final class HttpConnectionContextProvider implements dagger.internal.Factory<HttpConnectionContextFactory> {
  private final ServiceModule component;

  public HttpConnectionContextProvider(ServiceModule component) {
    this.component = component;
  }

  public static HttpConnectionContextProvider create(ServiceModule component) {
    return new HttpConnectionContextProvider(component);
  }

  public static HttpConnectionContextFactory provideHttpConnectionContextFactory(
      ServiceModule instance) {
    // Result of the module call is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHttpConnectionContext());
  }

  @Override
  public HttpConnectionContextFactory get() {
    return provideHttpConnectionContextFactory(component);
  }
}
