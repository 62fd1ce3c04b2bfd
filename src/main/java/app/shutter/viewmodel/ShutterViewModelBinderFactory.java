package app.shutter.viewmodel;

import X7.d_2;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * Builds a new binder on each call; nothing is cached.
 */
public final class ShutterViewModelBinderFactory implements d_2<ShutterViewModelBinder> {
	public static ShutterViewModelBinder createInstance(SentryHelper sentryHelper) {
		return new ShutterViewModelBinder(sentryHelper);
	}
}
