package app.di7;

import dagger.internal.Factory;

import app.repository.RepositoryProvider;

/**
 * Stateless; get() always throws, so callers must use the static proxy.
 */
public final class RepositoryProviderFactory implements Factory<RepositoryProvider> {
  @Override
  public RepositoryProvider get() {
    throw new IllegalStateException("app.repository.RepositoryProvider cannot be provided without an @Provides-annotated method.");
  }

  /**
   * Takes no dependencies; the module supplies the RepositoryProvider itself.
   */
  public static RepositoryProvider proxyProvideRepositoryProvider(PresenterProvisionModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNoOpCache());
  }
}
