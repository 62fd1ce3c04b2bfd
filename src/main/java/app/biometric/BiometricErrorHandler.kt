/*
 * Decides whether a biometric error code counts as handled, so the caller can tell which errors
 * need no further action. A cancel on a Xiaomi device is handled only when BiometricStatus reports
 * no usable biometrics or credential. A missing-hardware error is always handled: the first time
 * it shows a dialog and stores a "hardware_missing" flag in preferences, and later times it only
 * logs. Any other code returns false, and clearHardwareMissing resets the flag so the dialog can
 * appear again.
 */
package app.biometric

import android.content.Context
import android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_CANCELED
import android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT
import android.os.Build
import androidx.fragment.app.FragmentManager
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.DialogPresenter
import org.slf4j.LoggerFactory

class BiometricErrorHandler(
    private val biometrics: BiometricStatus,
    private val dialogUtils: DialogPresenter,
    private val preferencesProvider: PreferencesProvider
) {

    private val logger = LoggerFactory.getLogger(BiometricErrorHandler::class.java)

    /**
     * The manufacturer match ignores case, so "xiaomi" and "XIAOMI" both qualify.
     */
    private fun shouldIgnoreXiaomiError(errorCode: Int, context: Context): Boolean {
        if (!Build.MANUFACTURER.equals("Xiaomi", true)) {
            return false
        }

        logger.debug("Biometrics Xiaomi: biometricsEnabled: ${biometrics.isBiometricsEnabled(context)}," +
                " PIN enabled: ${biometrics.isDeviceCredentialEnabled(context)}")

        // isBiometricsEnabled also counts a device credential or a secure keyguard, so a Xiaomi
        // device with only a PIN still reports its errors here.
        if (biometrics.isBiometricsEnabled(context)) {
            logger.debug("Biometrics: Xiaomi - do not ignore error - biometrics are enabled.")
            return false
        }

        // Without biometrics, a cancel on Xiaomi devices is treated as handled
        return errorCode == BIOMETRIC_ERROR_CANCELED
    }

    /**
     * Handle biometric error codes.
     */
    fun handleBiometricError(
        errorCode: Int, context: Context, manager: FragmentManager
    ) : Boolean  {
        if (shouldIgnoreXiaomiError(errorCode, context)) {
            logger.debug("Biometrics: Xiaomi ERROR_CANCELED received, authenticate user.")
            return true
        } else if (errorCode == BIOMETRIC_ERROR_HW_NOT_PRESENT) {
            if (isHardwareMissing()) {
                logger.debug("Biometrics: hardware missing, user was already informed.")
                return true
            }

            // The flag is written before the dialog is shown, so a second HW_NOT_PRESENT returns
            // true at the check above without another dialog.
            preferencesProvider.putBoolean("hardware_missing", true)

            val dialogBody = context.getString(ResourceIds2.hardware_missing_body)

            dialogUtils.showGenericDialog(
                manager,
                context.getString(ResourceIds2.hardware_missing_header),
                dialogBody,
                null,
                1000,
                0,
                ResourceIds2.ok,
                0
            )

            logger.debug("Biometrics: don't lock screen - ERROR_HW_NOT_PRESENT received.")
            return true
        }
        return false
    }

    fun isHardwareMissing(): Boolean {
        return preferencesProvider.getBoolean("hardware_missing", false)
    }

    fun clearHardwareMissing() {
        // Skips the preference write when the flag is already false.
        if (!isHardwareMissing()) return
        preferencesProvider.putBoolean("hardware_missing", false)
    }
}
