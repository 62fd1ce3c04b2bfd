package app.di2;

import app.analytics3.ClientSession;

import bridge.SessionBridge;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Static proxy only; it maps a ClientSession to a SessionBridge through provideEventTracker.
 */
public final class ExtraFactory implements Factory<SessionBridge> {
  @Override
  public SessionBridge get() {
    throw new IllegalStateException("bridge.SessionBridge cannot be provided without an @Provides-annotated method.");
  }


  /** Proxies {@link ServiceModule#provideEventTracker(ClientSession)}. */
  public static SessionBridge provideExtra(ServiceModule instance, ClientSession session) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventTracker(session));
  }
}
