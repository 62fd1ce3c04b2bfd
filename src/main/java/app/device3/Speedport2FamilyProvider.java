/*
 * Dagger factory for Speedport2Family: get and newInstance build a fresh object on each call, and
 * getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class Speedport2FamilyProvider implements Factory<Speedport2Family> {
  @Override
  public Speedport2Family get() {
    return newInstance();
  }

  public static Speedport2FamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Speedport2Family newInstance() {
    return new Speedport2Family();
  }

  private static final class InstanceHolder {
    static final Speedport2FamilyProvider INSTANCE = new Speedport2FamilyProvider();
  }
}
