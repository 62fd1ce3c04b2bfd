/*
 * Dagger factory for HomeBase1Family: get and newInstance build a fresh object on each call, and
 * getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class HomeBase1FamilyProvider implements Factory<HomeBase1Family> {
  @Override
  public HomeBase1Family get() {
    return newInstance();
  }

  public static HomeBase1FamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeBase1Family newInstance() {
    return new HomeBase1Family();
  }

  private static final class InstanceHolder {
    static final HomeBase1FamilyProvider INSTANCE = new HomeBase1FamilyProvider();
  }
}
