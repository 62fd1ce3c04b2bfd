package app.di2;

import app.session.ClientSession;

import bridge.SessionBridge;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Static proxy only; it maps a ClientSession to a SessionBridge through provideEventTracker.
 */
public final class ExtraFactory implements BindingFactory<SessionBridge> {

  /** Proxies {@link ServiceModule#provideEventTracker(ClientSession)}. */
  public static SessionBridge provideExtra(ServiceModule instance, ClientSession session) {
    return BindingChecks.checkProvided(instance.provideEventTracker(session));
  }
}
