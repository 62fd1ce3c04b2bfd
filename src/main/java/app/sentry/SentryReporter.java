/*
 * Implements SentryHelper on top of the debug EventLogger obtained from LoggerProvider. Tags and
 * user ids become plain log entries, while exceptions and messages become error logs. clearContext
 * and addBreadcrumb do nothing.
 */
package app.sentry;

import app.analytics.EventLogger;
import app.analytics.LoggerProvider;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.CommunicationException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public class SentryReporter implements SentryHelper {

	private final EventLogger logger;

	/**
	 * Package-private constructor, so instances come from SentryReporterFactory in the same
	 * package.
	 */
	SentryReporter(LoggerProvider loggerProvider) {
		this.logger = loggerProvider.getDebugLogger();
	}

	@Override
	public void setTag(String key, String value) {
		logger.log(value, key);
	}

	@Override
	public void clearContext() {
		// NOP
	}

	@Override
	public void captureException(Throwable throwable) {
		captureExceptionWithMessage(throwable, "");
	}

	@Override
	public void captureMessage(String message) {
		// A fresh Exception is created so logError always receives a throwable alongside the
		// message.
		logger.logError(new Exception(), message);
	}

	@Override
	public void addBreadcrumb(String message) {
		// NOP
	}

	@Override
	public void captureExceptionWithMessage(Throwable throwable, String message) {
		// A null throwable becomes a NullPointerException so logError always gets a throwable.
		// Backend and gateway errors are wrapped in a CommunicationException built from the
		// original, and any other throwable is logged unchanged.
		if (throwable == null) {
			throwable = new NullPointerException("throwable is null");
		} else if (throwable instanceof BackendException) {
			BackendException backendException = (BackendException) throwable;
			throwable = new CommunicationException(backendException);
		} else if (throwable instanceof GatewayException) {
			GatewayException gatewayException = (GatewayException) throwable;
			throwable = new CommunicationException(gatewayException);
		}
		logger.logError(throwable, message);
	}

	@Override
	public void setUserId(String s) {
		setTag(null, s);
	}
}
