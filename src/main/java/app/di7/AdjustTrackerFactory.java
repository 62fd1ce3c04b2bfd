/*
 * Dagger factory that builds an AdjustTracker by taking a Context, the analytics preference and
 * the push message handler from their providers and passing them to
 * AppModule.provideAdjustTracker. Instances come from createProvider, and the static
 * provideAdjustTracker can also be called directly with objects that are already built.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Provider;

import app.di6.PushMessageHandler;
import app.dataprivacy.AnalyticsPreference;
import app.analytics.AdjustTracker;

public final class AdjustTrackerFactory implements Factory<AdjustTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsPreference> eventsProvider;

  private final Provider<PushMessageHandler> adjustProvider;

  public AdjustTrackerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AnalyticsPreference> eventsProvider, Provider<PushMessageHandler> adjustProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventsProvider = eventsProvider;
    this.adjustProvider = adjustProvider;
  }

  @Override
  public AdjustTracker get() {
    // Each get asks every provider again and has the module build a new tracker, so the module's
    // blocking read of the preference also runs again on every call.
    return provideAdjustTracker(module, contextProvider.get(), eventsProvider.get(), adjustProvider.get());
  }

  public static AdjustTracker provideAdjustTracker(AppModule instance, Context context,
      AnalyticsPreference events, PushMessageHandler adjust) {
    // Throws if the module method returns null, so a null tracker cannot reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAdjustTracker(context, events, adjust));
  }

  public static AdjustTrackerFactory createProvider(AppModule module,
      Provider<Context> contextProvider, Provider<AnalyticsPreference> eventsProvider,
      Provider<PushMessageHandler> adjustProvider) {
    return new AdjustTrackerFactory(module, contextProvider, eventsProvider, adjustProvider);
  }
}
