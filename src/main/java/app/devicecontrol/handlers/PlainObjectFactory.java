/*
 * Dagger Factory that builds a HeatingActionMapper2 from a HeatingProfileManager provider. It
 * resolves the provider on every get call, so each call returns a new mapper.
 */
package app.devicecontrol.handlers;

import dagger.internal.Provider;

import dagger.internal.Factory;
import app.heating.HeatingProfileManager;

public final class PlainObjectFactory implements Factory<HeatingActionMapper2> {
  private final Provider<HeatingProfileManager> sourceProvider;

  public PlainObjectFactory(Provider<HeatingProfileManager> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static PlainObjectFactory create(Provider<HeatingProfileManager> sourceProvider) {
    return new PlainObjectFactory(sourceProvider);
  }

  /**
   * This static entry serves callers that already hold a manager and do not need the provider.
   */
  public static HeatingActionMapper2 newInstance(HeatingProfileManager source) {
    return new HeatingActionMapper2(source);
  }

  @Override
  public HeatingActionMapper2 get() {
    return newInstance(sourceProvider.get());
  }
}
