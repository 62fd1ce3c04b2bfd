package app.di2;

import injection.BindingChecks;
import injection.BindingFactory;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HttpLoggingInterceptor from NetworkModule; it has no other dependencies.
 */
public final class LoggingInterceptorFactory implements BindingFactory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return BindingChecks.checkProvided(module.provideLoggingInterceptor());
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  /** Proxies {@link NetworkModule#provideLoggingInterceptor()}. */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    return BindingChecks.checkProvided(instance.provideLoggingInterceptor());
  }
}
