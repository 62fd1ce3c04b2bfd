package feature.flag

import android.content.Context
import android.widget.Toast

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.biometric.BiometricErrorHandler
import app.biometric.BiometricStatus
import app.core.FragmentTransactionHelper
import app.resources.ResourceIds
import app.resources.ResourceIds2

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.ui.security.ui.InvalidAuthenticationFragment

import java.util.concurrent.Executor

import org.slf4j.LoggerFactory

/**
 * Lock state is split: the enable flag, the prompt counter and the last authentication time live
 * in preferences, while prompt visibility is held in memory.
 */
class RemoteSettingsStore(
    private val preferences: PreferencesProvider,
    private val biometrics: BiometricStatus,
    private val errorHandling: BiometricErrorHandler
) {
    private val logger = LoggerFactory.getLogger(RemoteSettingsStore::class.java)

    // Whether the biometric/device credential prompt is currently showing.
    // This is an in-memory flag, so it resets when the process is restarted.
    private var promptVisible = false

    // === Public API ===

    /**
     * Whether the lock is active: the user enabled security in the app settings and the device offers
     * biometrics or a device credential.
     *
     * Returns false when:
     * - Neither biometrics nor a device credential (PIN/password/pattern) is available
     * - User has disabled security via app settings
     */
    fun isBiometricLockActive(context: Context): Boolean {
        // Security defaults to off until the user turns it on, so a fresh install never locks.
        val userEnabled = preferences.getBoolean("security_enabled", false)
        val systemEnabled = isBiometricsAvailable(context)

        return userEnabled && systemEnabled
    }

    fun shouldLockScreen(activity: FragmentActivity): Boolean {
        // No lock while the lock fragment is already visible or within five minutes of the last
        // authentication.
        return isBiometricLockActive(activity) &&
            !isLockScreenVisible(activity) &&
            !isRecentlyAuthenticated()
    }

    fun showLockScreen(activity: FragmentActivity) {
        if (isLockScreenVisible(activity)) {
            logger.debug("Biometrics: lock screen is already visible.")
            return
        }

        logger.debug("Biometrics: lock screen called.")
        activity.supportFragmentManager.beginTransaction().apply {
            FragmentTransactionHelper.prepare(this)
            // This tag must match the one isLockScreenVisible looks up. Otherwise the duplicate
            // guard above never fires and fragments stack.
            add(ResourceIds.container, InvalidAuthenticationFragment.newInstance(), "invalid_authentication_fragment")
            addToBackStack("invalid_authentication_fragment")
            commit()
        }
    }

    fun setSecurityEnabled(isEnabled: Boolean) {
        preferences.putBoolean("security_enabled", isEnabled)
    }

    /**
     * Show the biometric/device-credential prompt unless it is already visible. [promptVisible] is cleared by the
     * authentication callbacks (success / failure / error) inside [createBiometricPrompt].
     */
    fun showBiometricPrompt(activity: FragmentActivity) {
        // Prevent multiple simultaneous prompts
        if (promptVisible) {
            logger.debug("Biometrics: prompt is already visible. Don't show it again.")
            return
        }

        logger.debug("Biometrics: show biometric prompt")
        // This is set before authenticate, so a second call that arrives before any callback is
        // ignored.
        promptVisible = true

        val biometricPrompt = createBiometricPrompt(activity)
        val promptInfo = createPromptInfo(activity)
        biometricPrompt.authenticate(promptInfo)
    }

    fun markAuthenticated() {
        // Passing false only refreshes the timestamp while the last authentication is still
        // recent. An expired window is never reopened here.
        recordAuthentication(false)
    }

    fun shouldShowBiometricsPopup(context: Context): Boolean {
        val wasEnabledByUser = preferences.getBoolean("security_enabled", false)
        val popupShown = preferences.getBoolean("biometrics_popup_shown", false)

        // The popup is offered at most once, and never to a user who has already enabled security.
        return if (wasEnabledByUser || popupShown) {
            false
        } else {
            val result = checkFailedAttempts(context)
            // Once the result is true it is stored, so later calls return false at the check
            // above. While it is false, each call keeps advancing the counter.
            preferences.putBoolean("biometrics_popup_shown", result)
            result
        }
    }

    // Reports the inverse of the error handler's hardware-missing state
    fun isDeviceSecure(): Boolean = !errorHandling.isHardwareMissing()

    // === Biometric Prompt ===

    /**
     * Factory method that creates the biometric prompt and all its callbacks.
     * This bundles the main-thread [Executor] and [BiometricPrompt.AuthenticationCallback] together.
     */
    private fun createBiometricPrompt(activity: FragmentActivity): BiometricPrompt {
        // Callbacks run on the main thread, where the fragment transactions, the Toast and
        // promptVisible are touched.
        val executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                logger.debug("Biometrics: onAuthenticationError, code: $errorCode, message: $errString")
                // This flag is cleared before the error is handled, so the handler or a later call
                // can show the prompt again.
                promptVisible = false
                val fragmentManager = activity.supportFragmentManager
                val wasHandled = errorHandling.handleBiometricError(errorCode, activity, fragmentManager)
                // Any error code the handler does not consume falls through to the lock screen.
                if (wasHandled) return
                logger.debug("Biometrics: will lock screen - ERROR_CANCELED received.")
                showLockScreen(activity)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                logger.debug("Biometrics: onAuthenticationFailed.")
                promptVisible = false
                Toast.makeText(activity, ResourceIds2.biometric_authentication_failed, Toast.LENGTH_SHORT).show()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                logger.debug("Biometrics: onAuthenticationSucceeded. Authentication type: ${result.authenticationType}")
                promptVisible = false
                // The timestamp is forced so a new five-minute window starts regardless of the
                // previous one.
                recordAuthentication(true)
                errorHandling.clearHardwareMissing()
                // The lock screen an earlier cancel or error left over the app goes now.
                activity.supportFragmentManager.popBackStack("invalid_authentication_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
        return BiometricPrompt(activity, executor, callback)
    }

    /**
     * Factory method that creates the prompt info with dialog texts.
     */
    private fun createPromptInfo(activity: FragmentActivity): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(ResourceIds2.biometric_prompt_title))
            .setSubtitle(activity.getString(ResourceIds2.biometric_prompt_subtitle))
            .setAllowedAuthenticators(
                // Class 2 (weak) or stronger biometrics, or the device PIN/password/pattern
                BIOMETRIC_WEAK or
                    DEVICE_CREDENTIAL
            )
            .setConfirmationRequired(false)
            .build()
    }

    /**
     * Checks if the biometric lock screen is currently visible by querying the fragment manager.
     */
    private fun isLockScreenVisible(activity: FragmentActivity): Boolean {
        val fragment = activity.supportFragmentManager.findFragmentByTag("invalid_authentication_fragment")
        // A tag match is not enough. A fragment that is added but hidden or detached does not
        // count as visible.
        return fragment != null && fragment.isVisible
    }

    // == Private helpers ==
    private fun checkFailedAttempts(context: Context): Boolean {
        // The counter advances only while biometrics or a credential is available, and resets to 0
        // otherwise. Consecutive calls give 1, 2 and 3, and only the third returns true.
        if (isBiometricsAvailable(context)) {
            val currentCount = preferences.getInt("security_counter", 0)
            preferences.putInt("security_counter", currentCount + 1)
        } else {
            preferences.putInt("security_counter", 0)
        }
        val count = preferences.getInt("security_counter", 0)
        logger.debug("Biometrics: checking for biometrics. Try number $count")
        return count >= 3
    }

    private fun recordAuthentication(isForceAuthentication: Boolean) {
        if (isForceAuthentication || isRecentlyAuthenticated()) {
            preferences.putLong("biometric_auth_user", System.currentTimeMillis())
        }
    }

    // An authentication counts as recent for five minutes
    private fun isRecentlyAuthenticated(): Boolean {
        val lastAuthTime = preferences.getLong("biometric_auth_user", 0L)
        val now = System.currentTimeMillis()
        // 300000 ms is five minutes. When nothing is stored the default of 0 makes the difference
        // huge, so this returns false.
        return (now - lastAuthTime) < 300000L
    }

    fun isBiometricsAvailable(context: Context): Boolean {
        // Either a biometric or a device credential is enough, matching BIOMETRIC_WEAK or
        // DEVICE_CREDENTIAL in the prompt.
        return biometrics.isBiometricsEnabled(context) || biometrics.isDeviceCredentialEnabled(context)
    }
}
