package app.di2;

import app.analytics3.ClientSession;

import adjust.AdjustBridge;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Static proxy only; it maps a ClientSession to an AdjustBridge through provideEventTracker.
 */
public final class ExtraFactory implements Factory<AdjustBridge> {
  @Override
  public AdjustBridge get() {
    throw new IllegalStateException("adjust.AdjustBridge cannot be provided without an @Provides-annotated method.");
  }


  /** Proxies {@link ServiceModule#provideEventTracker(ClientSession)}. */
  public static AdjustBridge provideExtra(ServiceModule instance, ClientSession session) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventTracker(session));
  }
}
