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

import com.moengage.core.MoEngage

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

import io.reactivex.disposables.CompositeDisposable

import org.slf4j.LoggerFactory

import core.analytics.b_2

import app.config4.c_2
import app.config4.m_2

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
    private val analyticsOptIn = analyticsPreference.observeEnabled()
    private val disposables = CompositeDisposable()
    private var pushToken: String? = null


    private fun buildInAppConfig(): s5.t_2 {
        return s5.t_2(false, false)
    }

    private fun buildDateFormatConfig(): s5.a_2 {
        return s5.a_2(-1, DrawableIds.inboxEmptyImage, "MMM dd, hh:mm a", false)
    }

    private fun buildDataPrivacyConfig(): c_2 {
        return c_2(true)
    }

    private fun buildLogConfig(): s5.g_2 {
        // Verbose logging only when the feature flag is on; otherwise logging is at level 0.
        return if (featureFlags.`is`("tracking.moengage.logging.enabled")) {
            s5.g_2(5, true)
        } else {
            s5.g_2(0)
        }
    }

    private fun buildPushConfig(): m_2 {
        return m_2(
            DrawableIds.notificationIcon,
            -1,
            ColorIds.notificationColor,
            false,
            true,
            true
        )
    }

    /**
     * Tracking stays enabled only if both the feature flag is on and the user has not opted out.
     */
    private fun applyAnalyticsOptOut(context: Context, shouldOptOut: Boolean) {
        if(featureFlags.`is`("analytics.moengage.enabled") && !shouldOptOut) {
            q5.d_2.b(context)
        } else {
            q5.d_2.a(context)
        }
    }

    fun logSdkInitialized() {
        logger.debug("MoEngage SDK initialized.")
    }

    fun initialize() {
        // blockingFirst waits for the first stored opt-in value, so the opt-out is applied before
        // the SDK is built.
        applyAnalyticsOptOut(application, !analyticsOptIn.blockingFirst())
        val appId = featureFlags.getString("analytics.moengage.appid")
        PushMessagingLoggers.logger.info("Using MoEngage app id {}", appId)

        val moEngage = MoEngage.Builder(application, appId, q5.a_2.DATA_CENTER_2)
            .d(buildLogConfig())
            .e(buildPushConfig())
            .f(buildInAppConfig())
            .c(buildDataPrivacyConfig())
            .b(buildDateFormatConfig())
            .build()

        MoEngage.b(moEngage)

        // The first-start flag defaults to true and is cleared at once, so INSTALL is reported
        // only on the first run and UPDATE afterwards.
        val updateStatus = if (preferencesProvider.getBoolean("moEngageReceiver.first_start", true)) {
            preferencesProvider.putBoolean("moEngageReceiver.first_start", false)
            B6.c_2.INSTALL
        } else {
            B6.c_2.UPDATE
        }
        b_2.d(application, updateStatus)

        // This subscription is not added to disposables and lives as long as the process.
        if (featureFlags.`is`("analytics.marketing.tools.enabled")) {
            marketingPreference.observeEnabled().subscribe(
                { enabled -> b_2.p(application, "marketing-tool", enabled)},
                { error -> logger.warn("Can't get marketing tools attribute", error)}
            )
        }
        // Later opt-in changes re-apply the opt-out without restarting the SDK.
        analyticsOptIn.observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ applyAnalyticsOptOut(application, !it) }, ErrorConsumer())


        // Tokens can arrive from both the listener and getTokens; each one is passed on,
        // duplicates included.
        firebasePushUseCases.observeToken {
            if (it != null) {
                passPushToken(it, application)
            }
        }
        disposables.add(firebasePushUseCases.getTokens()
            .subscribe({
                passPushToken(it, application)
            }, ErrorConsumer()))

        newsUseCase.initialize(application)

        b_2.p(application, "appVersion", "6.7.8")
    }

    fun passPushToken(token: String, context: Context) {
        // Only the latest token is kept.
        pushToken = token
        PushMessagingLoggers.debugLogger.debug("Passing push token to MoEngage: $token")
        F6.a_2.a().f(context, token)
    }

    fun setUniqueId(id: String?, context: Context) {
        // A null id is ignored rather than clearing the unique id.
        if (id != null) {
            PushMessagingLoggers.debugLogger.debug("Setting MoEngage unique id: $id")
            b_2.l(context, id)
        }
    }
}
