/*
 * Dagger factory for Speedport1Family: get and newInstance build a fresh object on each call, and
 * getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class Speedport1FamilyProvider implements Factory<Speedport1Family> {
  @Override
  public Speedport1Family get() {
    return newInstance();
  }

  public static Speedport1FamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Speedport1Family newInstance() {
    return new Speedport1Family();
  }

  private static final class InstanceHolder {
    static final Speedport1FamilyProvider INSTANCE = new Speedport1FamilyProvider();
  }
}
