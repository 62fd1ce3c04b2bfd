/*
 * Configures and starts the Adjust SDK and wraps its pause, resume, enable/disable and push-token
 * calls. initialize must run first: it picks the sandbox or production environment from useProd,
 * sets the log level, applies the enabled state and only then calls initSdk. Each attribution
 * change it reports subscribes to the Completable passed into initialize.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import io.reactivex.Completable

class AdjustTracker() {
    @SuppressLint("CheckResult")
    fun initialize(
        context: Context?,
        token: String?,
        useProd: Boolean,
        isDebugBuild: Boolean,
        enabled: Boolean,
        initialization: Completable
    ) {
        val environment: String = if (useProd) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
        val config = AdjustConfig(context, token, environment)
        config.setLogLevel(if (isDebugBuild) LogLevel.DEBUG else LogLevel.SUPPRESS)
        config.setOnAttributionChangedListener { attribution: AdjustAttribution? ->
            onAttributionChanged(
                initialization,
                attribution
            )
        }
        // Applied before initSdk, so the chosen state is in place when the SDK starts.
        if (enabled) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }
        Adjust.initSdk(config)
    }

    private fun onAttributionChanged(initialization: Completable, attribution: AdjustAttribution?) {
        initialization.subscribe();
    }


    fun onPause() {
        Adjust.onPause();
    }

    fun onResume() {
        Adjust.onResume();
    }

    /**
     * Lets callers switch tracking on or off after initialize has run.
     */
    fun setAdjustEnabled(enabled: Boolean) {
        if (enabled) {
            Adjust.enable()
        } else {
            Adjust.disable()
        }

    }

    fun registerPushToken(token: String, context: Context?) {
        Adjust.setPushToken(token, context);
    }

    companion object {

    }
}
