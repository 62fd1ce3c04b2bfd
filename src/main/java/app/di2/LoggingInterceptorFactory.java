/*
 * Supplies an HttpLoggingInterceptor straight from NetworkModule with no inputs. Each get calls
 * the module method again, so sharing one interceptor is up to that method or to scoping.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  /** Proxies {@link NetworkModule#provideLoggingInterceptor()}. */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    // Direct call of the same module method, with the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
