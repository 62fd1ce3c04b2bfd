/*
 * Dagger factory for Speedport3Family: get and newInstance build a fresh object on each call, and
 * getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class Speedport3FamilyProvider implements Factory<Speedport3Family> {
  @Override
  public Speedport3Family get() {
    return newInstance();
  }

  public static Speedport3FamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Speedport3Family newInstance() {
    return new Speedport3Family();
  }

  private static final class InstanceHolder {
    static final Speedport3FamilyProvider INSTANCE = new Speedport3FamilyProvider();
  }
}
