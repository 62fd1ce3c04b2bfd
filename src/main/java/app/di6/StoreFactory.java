package app.di6;

import app.dataprivacy.AnalyticsPreference;

import app.analytics3.ClientSession;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a DeviceRepository from a ClientSession and an AnalyticsPreference; every get() call
 * makes a new repository.
 */
public final class StoreFactory implements Factory<DeviceRepository> {
  private final Provider<ClientSession> repositoryProvider;

  private final Provider<AnalyticsPreference> listenerProvider;

  public StoreFactory(Provider<ClientSession> repositoryProvider,
      Provider<AnalyticsPreference> listenerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public DeviceRepository get() {
    return newInstance(this.repositoryProvider.get(), this.listenerProvider.get());
  }

  public static StoreFactory create(Provider<ClientSession> repositoryProvider,
      Provider<AnalyticsPreference> listenerProvider) {
    return new StoreFactory(repositoryProvider, listenerProvider);
  }

  /**
   * Argument order must match the DeviceRepository constructor: session first, analytics
   * preference second.
   */
  public static DeviceRepository newInstance(ClientSession repository,
      AnalyticsPreference store) {
    return new DeviceRepository(repository, store);
  }
}
