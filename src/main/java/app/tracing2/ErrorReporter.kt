/*
 * Sends breadcrumbs and errors to a Countly logger and to Sentry, and serves them as debug, info
 * and error loggers with different gates. Each gate is a predicate that is checked on every log
 * call, so a later setConsentGiven changes what is forwarded without rebuilding the loggers. The
 * constructor also tags the Sentry context with build, device, OS and environment values, so every
 * event sent afterwards carries them.
 */
package app.tracing2

import android.os.Build
import app.analytics.EventLogger
import app.analytics.LoggerProvider
import app.analytics2.CountlyErrorLogger
import app.analytics2.CountlyFactory
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import io.sentry.SentryClientFactory
import io.sentry.event.UserBuilder
import java.util.concurrent.atomic.AtomicBoolean

class ErrorReporter(
    isInternalUser: Boolean,
    countlyFactory: CountlyFactory,
    featureFlags: FeatureFlags
) : LoggerProvider {
    private val internalUser = isInternalUser
    /**
     * AtomicBoolean makes a consent change made on one thread visible to log calls on other
     * threads.
     */
    private val consentGiven: AtomicBoolean = AtomicBoolean(false)

    private val sentryClient = SentryClientFactory.sentryClient("https://SENTRY_KEY@sentry.example/34")

    /**
     * Both gated loggers forward to this same pair, in this order.
     */
    private val tracers: Iterable<EventLogger> = listOf(
        CountlyErrorLogger(countlyFactory),
        SentryTracer(sentryClient)
    )

    /**
     * Info messages always leave the device, error reports need consent or an internal user, and
     * debug messages go out only for internal users.
     */
    private val alwaysTracer = GatedTracer({ true }, tracers)
    private val consentOrInternalTracer = GatedTracer({ consentGiven.get() || internalUser }, tracers)
    private val internalTracer = GatedTracer({ internalUser }, tracers)

    init {
        sentryClient.setRelease("6.7.8_6771465d")
        sentryClient.setDist("PI-24.2.0-RC4-34-g6771465d (6.7.8)")

        sentryClient.getContext().apply {
            addTag("vcsBranch", "maintenance")
            addTag("device", Build.MODEL)
            addTag("ANDROID_OS", Build.VERSION.RELEASE)
            addTag("ANDROID_SDK", Build.VERSION.SDK_INT.toString())
            addTag("device.family", "Android")
            addTag("ENVIRONMENT", featureFlags.getString("Backend.environment"))
        }
    }

    override fun getDebugLogger(): EventLogger {
        return internalTracer
    }

    override fun getInfoLogger(): EventLogger {
        return alwaysTracer
    }

    override fun getErrorLogger(): EventLogger {
        return consentOrInternalTracer
    }

    /**
     * This does nothing without consent or an internal user. A null gatewayId passes a null user
     * to the context and a null tag value.
     */
    fun updateGatewayId(gatewayId: String?) {
        if (consentGiven.get() || internalUser) {
            sentryClient.getContext().setUser(gatewayId?.let {
                UserBuilder().setId(gatewayId).build()
            })
            sentryClient.addTag("GATEWAY_ID", gatewayId)
        }
    }

    fun setConsentGiven(haveConsent: Boolean) {
        consentGiven.set(haveConsent)
    }

    /**
     * Every message is written to the local SLF4J logger first, whether or not the gate lets it
     * reach the remote tracers.
     */
    private class GatedTracer(
            private val enabledCheck: () -> Boolean,
            private val tracers: Iterable<EventLogger>
    ) : EventLogger {
        override fun log(message: String, category: String?) {
            AppLogger.logger.info("Breadcrumb {}/{}", category, message)
            if (enabledCheck()) {
                tracers.forEach { t ->
                    t.log(message, category)
                }
            }
        }

        override fun logError(t: Throwable, message: String, vararg parameters: String) {
            // The message is formatted once here and handed on without parameters, so tracers do
            // not format it again. For example, "Failed %s" with "x" becomes "Failed x"; without
            // parameters the text is used as is, so a stray % is not parsed.
            val completed = if (parameters.isEmpty()) message else String.format(message, *parameters)
            AppLogger.logger.error(completed, t)
            if (enabledCheck()) {
                tracers.forEach { tracer: EventLogger ->
                    tracer.logError(t, completed)
                }
            }
        }
    }
}
