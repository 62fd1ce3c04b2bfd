/*
 * Creates HeatingPopEvents, which needs no dependencies; every get() or newInstance() call returns
 * a new object.
 */
package app.heating.submit;

import dagger.internal.Factory;

public final class EmptyStateFactory implements Factory<HeatingPopEvents> {
  @Override
  public HeatingPopEvents get() {
    return newInstance();
  }

  public static EmptyStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initialises this holder only when INSTANCE is first read, so create() makes the shared
   * factory lazily and only once.
   */
  private static final class InstanceHolder {
    static final EmptyStateFactory INSTANCE = new EmptyStateFactory();
  }

  public static HeatingPopEvents newInstance() {
    return new HeatingPopEvents();
  }
}
