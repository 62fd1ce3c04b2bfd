/*
 * Dagger factory for Speedport4bFamily: get and newInstance build a fresh object on each call, and
 * getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class Speedport4bFamilyProvider implements Factory<Speedport4bFamily> {
  @Override
  public Speedport4bFamily get() {
    return newInstance();
  }

  public static Speedport4bFamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Speedport4bFamily newInstance() {
    return new Speedport4bFamily();
  }

  private static final class InstanceHolder {
    static final Speedport4bFamilyProvider INSTANCE = new Speedport4bFamilyProvider();
  }
}
