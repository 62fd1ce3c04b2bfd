/*
 * Sets up the MoEngage SDK once at construction and keeps it in step with the user's analytics and
 * marketing choices and with the Firebase push token. The init block runs in a fixed order. It
 * applies the tracking opt-out from the first analytics value, then initialises the SDK with
 * settings built by the private config helpers, then reports install or update. After that it
 * syncs the marketing attribute, subscribes to analytics changes, registers the push tokens and
 * sets up news. The last registered token is kept, so updateUniqueId can pass it again after the
 * user identity changes.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Color
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.model.AppStatus
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.AnalyticsPreference
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.MarketingPreference
import io.reactivex.disposables.CompositeDisposable
import moengageconfig.InAppSettings
import moengageconfig.LogSettings
import moengageconfig.NewsNotificationSettings
import moengageconfig.NotificationIconSettings
import moengageconfig.PushSettings
import moengageconfig.SdkOptions
import moengageconfig.TrackingSettings
import app.news.NewsUseCase
import newsdefaults.NewsDefaults
import org.slf4j.LoggerFactory
import pushtoken.PushTokenHelper
import schedulers.UiSchedulers

@SuppressLint("CheckResult")
class MoEngageRegistration(application: Application,
                           preferencesProvider: PreferencesProvider,
                           analyticsPreference: AnalyticsPreference,
                           marketingPreference: MarketingPreference,
                           private val featureFlags: FeatureFlags,
                           newsUseCase: NewsUseCase,
                           firebasePushUseCases: FirebasePushUseCases) {
    /**
     * Null until the first registerToken call; updateUniqueId reads it to resend the last token.
     */
    private var token: String? = null
    private val logger = LoggerFactory.getLogger(MoEngageRegistration::class.java)
    /**
     * Used both for the blocking first read and for the live subscription below.
     */
    private val analyticsEnabled = analyticsPreference.observe()
    private val disposables = CompositeDisposable()

    init {
        // blockingFirst holds the constructor until the preference emits. The value is inverted
        // because setTrackingEnabled takes an opt-out, not an enable flag.
        setTrackingEnabled(application, !analyticsEnabled.blockingFirst())

        MoEngage.initialise(
                MoEngage.Builder(application, appId())
                        .j(logConfig())
                        .k(notificationIconConfig())
                        .setDataCenter(DataCenter.DATA_CENTER_2)
                        .l(trackingConfig())
                        .h(inAppConfig())
                        .i(sdkOptionsConfig())
                        .g(pushConfig())
                        .f(newsNotificationConfig())
                        .build())

        MoEngage.f(application, true)
        var appStatus = AppStatus.UPDATE

        // A missing key counts as a first start. The flag is cleared at once, so every later
        // construction reports UPDATE instead of INSTALL.
        if (preferencesProvider.getBoolean("moEngageReceiver.first_start", true)) {
            preferencesProvider.putBoolean("moEngageReceiver.first_start", false)
            appStatus = AppStatus.INSTALL
        }

        MoEHelper.getInstance(application).setAppStatus(appStatus)

        // The marketing attribute is synced only when this flag is set; each emission of the
        // preference sets it again.
        if (featureFlags.`is`("analytics.marketing.tools.enabled")) {
            marketingPreference.observe().subscribe(
                    { allowed -> MoEHelper.getInstance(application).setUserAttribute("marketing-tool", allowed) },
                    { e -> logger.warn("Can't get marketing tools attribute", e) })
        }

        // update data consent
        analyticsEnabled.observeOn(UiSchedulers.mainThread()).subscribe { enabled -> setTrackingEnabled(application, !enabled) }

        // The callback runs on a Default-dispatcher coroutine, so this registerToken call happens
        // off the main thread.
        firebasePushUseCases.getCurrentToken { token ->
            token?.let {
                registerToken(it, application)
            }
        }

        // register firebase tokens
        disposables.add(firebasePushUseCases.tokens.subscribe({ token ->
            registerToken(token, application)
        }))

        newsUseCase.initialize(application)
    }

    /**
     * The debug-dashboard flag picks which app id is given to the SDK builder.
     */
    private fun appId() = if (featureFlags.`is`("tracking.moengage.use_debug_dashboard")) "MOENGAGE_APP_ID_DEBUG" else "MOENGAGE_APP_ID"

    private fun newsNotificationConfig() = NewsNotificationSettings(Color.WHITE, R.drawable.ic_no_news, NewsDefaults.DISPLAY_OPTION, false)

    private fun pushConfig() = PushSettings(true)

    private fun inAppConfig() = InAppSettings(false, false)

    private fun sdkOptionsConfig() = SdkOptions(true)

    /**
     * The logging flag chooses between the two LogSettings values.
     */
    private fun logConfig() = if (featureFlags.`is`("tracking.moengage.logging.enabled")) LogSettings(5, true) else LogSettings(0)

    private fun notificationIconConfig() = NotificationIconSettings(R.drawable.smarthome_entryplain_40x40, Color.WHITE, R.color.magenta_splash, null, false, true, true)

    private fun trackingConfig() = TrackingSettings(false, false, false, false)

    private fun setTrackingEnabled(context: Context, optedOut: Boolean) {
        // Opts out when the MoEngage flag is off or the user opted out. For example, with the flag
        // on and analytics enabled, optedOut is false and false is passed; with the flag off, true
        // is passed either way.
        MoEngage.e(context, !featureFlags.`is`("analytics.moengage.enabled") || optedOut)
    }

    /**
     * This method gives a callback that SDK is initialized and a user can use SDK functions
     */
    fun onSdkInitialized() {
        logger.debug("MoEngage SDK initialized.")
    }

    /**
     * register firebase tokens
     */
    fun registerToken(token: String, context : Context) {
        // Stored before it is passed on, so updateUniqueId can resend it later.
        this.token = token
        PushTokenHelper.getInstance().passToken(context, token)
    }

    /**
     * set the uniqueId to moengage
     */
    fun updateUniqueId(renamedUserId: String?, context : Context) {
        // A null id does nothing. Otherwise the id is set and the last token, if any, is
        // registered again.
        renamedUserId?.let {
            MoEHelper.getInstance(context).q(it)
            this.token?.let { this.registerToken(it, context)}
        }
    }

}
