/*
 * Builds three tracers that forward breadcrumbs and errors to the same pair of Countly and Sentry
 * tracers. They differ only in the condition checked on each call: the unrestricted tracer always
 * forwards, the consent tracer forwards once consent is given or on internal builds, and the
 * internal tracer forwards only on internal builds. Every call is written to the local insights
 * log first, whatever the gate decides. The Sentry client is tagged once with device and
 * environment data at construction. setConsent flips the shared flag that both the consent gate
 * and setUser read.
 */
package de.meldalio.smarthomeb2c.commons.insights

import android.os.Build
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.tracking.countly.CountlyFactory
import de.meldalio.tracking.countly.CountlyTracer
import errorreporting.ErrorClientFactory
import io.sentry.event.UserBuilder
import java.util.concurrent.atomic.AtomicBoolean
import tracing.Tracer
import tracing.TracerFactory

/**
 * Tracer Factory that gates its output depending on configuration
 */
class SmarthomeTracerFactory(private val internalBuild : Boolean, countlyFactory: CountlyFactory, featureFlags: FeatureFlags) : TracerFactory {

    private val sentryClient = ErrorClientFactory.create("https://SENTRY_PUBLIC_KEY@sentry.example/8")
    /**
     * Starts false, so on non-internal builds the consent tracer and setUser drop everything until
     * setConsent(true) is called.
     */
    private val consent = AtomicBoolean(false)

    private val tracers = listOf(
        CountlyTracer(countlyFactory),
        SentryTracer(sentryClient)
    )

    private val unrestrictedGate: Tracer = GatedTracer({ true }, tracers)
    /**
     * The lambda is evaluated on every call, so a later setConsent takes effect on the next
     * breadcrumb or error without rebuilding the tracer.
     */
    private val consentGate: Tracer = GatedTracer({ consent.get() || internalBuild }, tracers)
    private val internalGate: Tracer = GatedTracer({ internalBuild }, tracers)

    init {
        sentryClient.setRelease("6.7.1_0ee31bff")
        sentryClient.setDistribution("PI-13.1.1-RC1 (6.7.1)")

        val ctx = sentryClient.getContext()

        ctx.addTag("vcsBranch", "built from tag")

        ctx.addTag("device", Build.MODEL)
        ctx.addTag("ANDROID_OS", Build.VERSION.RELEASE)
        ctx.addTag("ANDROID_SDK", Build.VERSION.SDK_INT.toString())
        ctx.addTag("device.family", "Android")

        ctx.addTag("ENVIRONMENT", featureFlags.getString("Backend.environment"))
    }

    /**
     * Wraps the shared tracer list behind a condition checked on every call rather than once at
     * creation.
     */
    private class GatedTracer(val enabled : () -> Boolean, val tracers : Iterable<Tracer>) : Tracer {

        override fun breadcrumb(message: String, category: String?) {
            InsightsLog.logger().info("Breadcrumb {}/{}", category, message);
            // The gate is checked only after logging, so gated-off breadcrumbs still appear in the
            // local log.
            if (!enabled()) {
                return
            }
            for (t in tracers) {
                t.breadcrumb(message, category)
            }
        }

        override fun error(t: Throwable, message: String, vararg parameters: String) {
            // The message is formatted once here, so the wrapped tracers get the final text with
            // no parameters; for example "Failed %s" with "x" is forwarded as "Failed x".
            val msg = String.format(message, *parameters)
            InsightsLog.logger().error(msg, t)
            if (!enabled()) {
                return
            }
            for (tracer in tracers) {
                tracer.error(t, msg)
            }

        }

    }

    override fun internalTracer() = internalGate

    override fun unrestrictedTracer() = unrestrictedGate

    override fun consentTracer()= consentGate

    /**
     * Sets the user identifier
     * @param userId Gateway ID, or null if no Gateway available
     */
    fun setUser(userId : String?) {
        // Uses the same condition as the consent gate. A user set before consent is dropped and is
        // not applied again later.
        if (consent.get() || internalBuild) {
            // A null userId clears the Sentry user, and the tag below is then added with a null
            // value.
            sentryClient.getContext().setUser(if (userId != null) UserBuilder().b(userId).build() else null)
            // for some reason, this is not included by UserBuilder
            sentryClient.addTag("GATEWAY_ID", userId)
        }
    }

    fun setConsent(it: Boolean) {
        consent.set(it)
    }

}
