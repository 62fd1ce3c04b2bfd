/*
 * Dagger factory for SpeedportProFamily: get and newInstance build a fresh object on each call,
 * and getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class SpeedportProFamilyProvider implements Factory<SpeedportProFamily> {
  @Override
  public SpeedportProFamily get() {
    return newInstance();
  }

  public static SpeedportProFamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SpeedportProFamily newInstance() {
    return new SpeedportProFamily();
  }

  private static final class InstanceHolder {
    static final SpeedportProFamilyProvider INSTANCE = new SpeedportProFamilyProvider();
  }
}
