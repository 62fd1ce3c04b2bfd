package app.heating.submit;

import X7.d_2;

/**
 * Stateless factory; create() always returns one shared instance, get() a new HeatingPopEvents.
 */
public final class EmptyStateFactory implements d_2<HeatingPopEvents> {
  @Override
  public HeatingPopEvents get() {
    return newInstance();
  }

  public static EmptyStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    static final EmptyStateFactory INSTANCE = new EmptyStateFactory();
  }

  public static HeatingPopEvents newInstance() {
    return new HeatingPopEvents();
  }
}
