/*
 * Configures and starts the MoEngage SDK and keeps it in step with the user's consent and push
 * token. initialize first enables or disables the SDK from the current analytics choice. It then
 * builds the SDK instance from the private build* helpers and records install or update status.
 * After that it subscribes to marketing consent, analytics consent and push token changes. Later
 * tokens and consent changes reach the SDK through passPushToken and applyAnalyticsOptOut, and
 * setUniqueId attaches a user id when called.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import app.core.ErrorConsumer
import app.dataprivacy.AnalyticsPreference
import app.dataprivacy.MarketingPreference
import app.news.NewsUseCase
import app.resources.ColorIds
import app.resources.DrawableIds

import com.moengage.core.MoESdkStateHelper
import com.moengage.core.MoEngage
import com.moengage.core.analytics.MoEAnalyticsHelper
import app.core2.DataCenter
import com.moengage.core.config.CardConfig
import com.moengage.core.config.DataPrivacyConfig
import com.moengage.core.config.InAppConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.AppStatus
import com.moengage.firebase.MoEFireBaseHelper

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

import io.reactivex.disposables.CompositeDisposable

import org.slf4j.LoggerFactory

import app.config4.LogConfig

@SuppressLint("CheckResult")
class MoEngageManager(
    private val application: Application,
    private val preferencesProvider: PreferencesProvider,
    analyticsPreference: AnalyticsPreference,
    private val marketingPreference: MarketingPreference,
    private val featureFlags: FeatureFlags,
    private val newsUseCase: NewsUseCase,
    private val firebasePushUseCases: FcmTokenManager
) {
    private val logger = LoggerFactory.getLogger(MoEngageManager::class.java)
    /**
     * Stream of the analytics consent setting; initialize reads its first value blocking and then
     * subscribes for further values.
     */
    private val analyticsOptIn = analyticsPreference.observeEnabled()
    private val disposables = CompositeDisposable()
    private var pushToken: String? = null


    private fun buildInAppConfig(): InAppConfig {
        return InAppConfig(false, false)
    }

    private fun buildDateFormatConfig(): CardConfig {
        return CardConfig(-1, DrawableIds.inboxEmptyImage, "MMM dd, hh:mm a", false)
    }

    private fun buildDataPrivacyConfig(): DataPrivacyConfig {
        return DataPrivacyConfig(true)
    }

    private fun buildLogConfig(): LogConfig {
        // Verbose SDK logging is used only when the logging feature flag is set; otherwise
        // LogConfig gets level 0.
        return if (featureFlags.`is`("tracking.moengage.logging.enabled")) {
            LogConfig(5, true)
        } else {
            LogConfig(0)
        }
    }

    private fun buildPushConfig(): NotificationConfig {
        return NotificationConfig(
            DrawableIds.notificationIcon,
            -1,
            ColorIds.notificationColor,
            false,
            true,
            true
        )
    }

    /**
     * The SDK is enabled only when the MoEngage analytics flag is on and the user has not opted
     * out. For example, flag on and shouldOptOut true still calls disableSdk.
     */
    private fun applyAnalyticsOptOut(context: Context, shouldOptOut: Boolean) {
        if(featureFlags.`is`("analytics.moengage.enabled") && !shouldOptOut) {
            MoESdkStateHelper.enableSdk(context)
        } else {
            MoESdkStateHelper.disableSdk(context)
        }
    }

    fun logSdkInitialized() {
        logger.debug("MoEngage SDK initialized.")
    }

    fun initialize() {
        // Consent is applied before the SDK instance is built, so a user who declined analytics
        // starts with the SDK disabled; blockingFirst waits on the calling thread for the first
        // value.
        applyAnalyticsOptOut(application, !analyticsOptIn.blockingFirst())
        val appId = featureFlags.getString("analytics.moengage.appid")
        PushMessagingLoggers.logger.info("Using MoEngage app id {}", appId)

        val moEngage = MoEngage.Builder(application, appId, DataCenter.DATA_CENTER_2)
            .configureLogs(buildLogConfig())
            .configureNotificationMetaData(buildPushConfig())
            .configureInApps(buildInAppConfig())
            .configureDataPrivacy(buildDataPrivacyConfig())
            .configureCards(buildDateFormatConfig())
            .build()

        MoEngage.initialiseDefaultInstance(moEngage)

        // The key defaults to true, so the first run reports INSTALL and stores false; every later
        // call reports UPDATE.
        val updateStatus = if (preferencesProvider.getBoolean("moEngageReceiver.first_start", true)) {
            preferencesProvider.putBoolean("moEngageReceiver.first_start", false)
            AppStatus.INSTALL
        } else {
            AppStatus.UPDATE
        }
        MoEAnalyticsHelper.setAppStatus(application, updateStatus)

        // Marketing consent is copied into the marketing-tool attribute on each emission, and only
        // while the marketing tools flag is on.
        if (featureFlags.`is`("analytics.marketing.tools.enabled")) {
            marketingPreference.observeEnabled().subscribe(
                { enabled -> MoEAnalyticsHelper.setAttribute(application, "marketing-tool", enabled)},
                { error -> logger.warn("Can't get marketing tools attribute", error)}
            )
        }
        // Each consent value reaching this subscription re-runs the enable or disable check on the
        // io scheduler.
        analyticsOptIn.observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ applyAnalyticsOptOut(application, !it) }, ErrorConsumer())


        // The callback may deliver null, which is skipped, while the tokens stream forwards each
        // new token; both paths end in passPushToken.
        firebasePushUseCases.observeToken {
            if (it != null) {
                passPushToken(it, application)
            }
        }
        disposables.add(firebasePushUseCases.tokens
            .subscribe({
                passPushToken(it, application)
            }, ErrorConsumer()))

        newsUseCase.initialize(application)

        MoEAnalyticsHelper.setAttribute(application, "appVersion", "6.7.8")
    }

    fun passPushToken(token: String, context: Context) {
        pushToken = token
        PushMessagingLoggers.debugLogger.debug("Passing push token to MoEngage: $token")
        MoEFireBaseHelper.getInstance().passPushToken(context, token)
    }

    /**
     * A null id is ignored, leaving the MoEngage user identity unchanged.
     */
    fun setUniqueId(id: String?, context: Context) {
        if (id != null) {
            PushMessagingLoggers.debugLogger.debug("Setting MoEngage unique id: $id")
            MoEAnalyticsHelper.setUniqueId(context, id)
        }
    }
}
