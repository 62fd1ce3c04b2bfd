/*
 * Public entry point for building ShutterViewModelBinder, whose constructor is package-private.
 */
package app.shutter.viewmodel;


import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class ShutterViewModelBinderFactory {
	public static ShutterViewModelBinder createInstance(SentryHelper sentryHelper) {
		return new ShutterViewModelBinder(sentryHelper);
	}
}
