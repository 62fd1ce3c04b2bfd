/*
 * Dagger factory that hands out one shared factory instance and builds a new ErrorState on every
 * get or create call.
 */
package app.core;

import dagger.internal.Factory;

@SuppressWarnings({"rawtypes"})
public final class AuthStateFactory implements Factory<ErrorState> {
  @Override
  public ErrorState get() {
    return create();
  }

  public static AuthStateFactory getInstance() {
    return AuthStateFactory.InstanceHolder.INSTANCE;
  }

  public static ErrorState create() {
    return new ErrorState();
  }

  private static final class InstanceHolder {
    private static final AuthStateFactory INSTANCE = new AuthStateFactory();
  }
}
