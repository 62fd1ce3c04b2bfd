/*
 * Dagger factory that shares one factory instance and creates a new ErrorDialogs on every get or
 * create call.
 */
package app.core;

import dagger.internal.Factory;

@SuppressWarnings({"rawtypes"})
public final class SessionFactory implements Factory<ErrorDialogs> {
  @Override
  public ErrorDialogs get() {
    return create();
  }

  public static SessionFactory getInstance() {
    return SessionFactory.InstanceHolder.INSTANCE;
  }

  public static ErrorDialogs create() {
    return new ErrorDialogs();
  }

  private static final class InstanceHolder {
    private static final SessionFactory INSTANCE = new SessionFactory();
  }
}
