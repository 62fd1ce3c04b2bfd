/*
 * The get method creates a new CredentialsStore on every call. getInstance returns one shared
 * factory, which the holder class creates lazily on first access.
 */
package app.token;

import dagger.internal.Factory;

public final class CredentialsStoreFactory implements Factory<CredentialsStore> {
  @Override
  public CredentialsStore get() {
    return newInstance();
  }

  public static CredentialsStoreFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CredentialsStore newInstance() {
    return new CredentialsStore();
  }

  private static final class InstanceHolder {
    static final CredentialsStoreFactory INSTANCE = new CredentialsStoreFactory();
  }
}
