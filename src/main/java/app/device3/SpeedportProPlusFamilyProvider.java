/*
 * Dagger factory for SpeedportProPlusFamily: get and newInstance build a fresh object on each
 * call, and getInstance returns the one provider the holder class creates lazily on first use.
 */
package app.device3;

import dagger.internal.Factory;

public final class SpeedportProPlusFamilyProvider implements Factory<SpeedportProPlusFamily> {
  @Override
  public SpeedportProPlusFamily get() {
    return newInstance();
  }

  public static SpeedportProPlusFamilyProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SpeedportProPlusFamily newInstance() {
    return new SpeedportProPlusFamily();
  }

  private static final class InstanceHolder {
    static final SpeedportProPlusFamilyProvider INSTANCE = new SpeedportProPlusFamilyProvider();
  }
}
