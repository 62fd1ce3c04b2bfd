/*
 * Dagger factory for DashboardTracker, built from an EventTracker and a Tracker supplied by
 * providers.
 */
package home;

import dagger.internal.Provider;

import app.analytics.EventTracker;
import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;
import de.meldalio.tracking.Tracker;

public final class DashboardTrackerFactory implements Factory<DashboardTracker>
{
	private final Provider<EventTracker> repositoryProvider;

	private final Provider<Tracker> trackerProvider;

	public DashboardTrackerFactory(final Provider<EventTracker> repositoryProvider, final Provider<Tracker> trackerProvider)
	{
		this.repositoryProvider = repositoryProvider;
		this.trackerProvider = trackerProvider;
	}

	public static DashboardTrackerFactory create(final Provider<EventTracker> repositoryProvider, final Provider<Tracker> trackerProvider)
	{
		return new DashboardTrackerFactory(repositoryProvider, trackerProvider);
	}

	public static DashboardTracker newDashboardTracker(final EventTracker repository, final Tracker tracker)
	{
		// Used directly when the two values are already at hand, skipping the providers.
		return new DashboardTracker(repository, tracker);
	}

	@Override
	public DashboardTracker get()
	{
		// Asks both providers on every call and builds a new tracker each time; this class caches
		// nothing.
		return newDashboardTracker(repositoryProvider.get(), trackerProvider.get());
	}
}
