package app.shutter.viewmodel;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Builds a new binder on each call; nothing is cached.
 */
public final class ShutterViewModelBinderFactory implements Factory<ShutterViewModelBinder> {
	public static ShutterViewModelBinder createInstance(SentryHelper sentryHelper) {
		return new ShutterViewModelBinder(sentryHelper);
	}
}
