/*
 * Dagger factory for Speedport4PlusFamily: get and newInstance build a fresh object on each call,
 * and getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class Speedport4PlusFamilyProvider implements Factory<Speedport4PlusFamily> {
  @Override
  public Speedport4PlusFamily get() {
    return newInstance();
  }

  public static Speedport4PlusFamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Speedport4PlusFamily newInstance() {
    return new Speedport4PlusFamily();
  }

  private static final class InstanceHolder {
    static final Speedport4PlusFamilyProvider INSTANCE = new Speedport4PlusFamilyProvider();
  }
}
