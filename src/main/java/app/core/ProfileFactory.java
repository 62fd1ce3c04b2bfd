/*
 * Dagger factory that shares one factory instance and creates a new DeepLinkHandler on every get
 * or create call.
 */
package app.core;

import dagger.internal.Factory;

@SuppressWarnings({"rawtypes"})
public final class ProfileFactory implements Factory<DeepLinkHandler> {
  @Override
  public DeepLinkHandler get() {
    return create();
  }

  public static ProfileFactory getInstance() {
    return ProfileFactory.InstanceHolder.INSTANCE;
  }

  public static DeepLinkHandler create() {
    return new DeepLinkHandler();
  }

  private static final class InstanceHolder {
    private static final ProfileFactory INSTANCE = new ProfileFactory();
  }
}
