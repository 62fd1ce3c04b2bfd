/*
 * Dagger factory for Speedport4aFamily: get and newInstance build a fresh object on each call, and
 * getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class Speedport4aFamilyProvider implements Factory<Speedport4aFamily> {
  @Override
  public Speedport4aFamily get() {
    return newInstance();
  }

  public static Speedport4aFamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Speedport4aFamily newInstance() {
    return new Speedport4aFamily();
  }

  private static final class InstanceHolder {
    static final Speedport4aFamilyProvider INSTANCE = new Speedport4aFamilyProvider();
  }
}
