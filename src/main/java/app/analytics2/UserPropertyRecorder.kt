package app.analytics2

import app.core.ErrorConsumer
import io.reactivex.Observable

/**
 * Records user properties in the Countly user profile, only while Countly is enabled for this
 * install and the user consents to analytics.
 */
class UserPropertyRecorder(
    private val countlyFactory: CountlyFactory,
    private val enabled: Boolean,
    consent: Observable<Boolean>,
) {
    @Volatile
    private var consentGiven = false

    init {
        consent.subscribe({ consentGiven = it }, ErrorConsumer())
    }

    fun recordUserProperty(name: String, value: Any) {
        if (!enabled || !consentGiven) return
        countlyFactory.getCountly().userProfile()?.apply {
            setProperty(name, value)
            save()
        }
    }

    fun setUserProperty(name: String, value: Any) = recordUserProperty(name, value)
}
