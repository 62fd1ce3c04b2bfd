/*
 * Dagger factory for HomeBase2Family: get and newInstance build a fresh object on each call, and
 * getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class HomeBase2FamilyProvider implements Factory<HomeBase2Family> {
  @Override
  public HomeBase2Family get() {
    return newInstance();
  }

  public static HomeBase2FamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeBase2Family newInstance() {
    return new HomeBase2Family();
  }

  private static final class InstanceHolder {
    static final HomeBase2FamilyProvider INSTANCE = new HomeBase2FamilyProvider();
  }
}
