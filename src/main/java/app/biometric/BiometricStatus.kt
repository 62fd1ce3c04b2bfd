/*
 * Reports whether the device can authenticate the user, using the AndroidX BiometricManager and,
 * on M and above, the keyguard. Each method builds its own manager per call and keeps no state
 * between calls.
 */
package app.biometric

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import org.slf4j.LoggerFactory

class BiometricStatus {

    private val logger = LoggerFactory.getLogger(BiometricStatus::class.java)

    fun isBiometricsEnabled(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // With this combined mask the check succeeds when either a weak biometric or a device
        // credential can be used.
        val biometricResult = biometricManager.canAuthenticate(Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL)
        // The keyguard is only consulted from M onward, which is where isDeviceSecure is
        // available.
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

        val biometricsEnabled = biometricResult == BiometricManager.BIOMETRIC_SUCCESS
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            logger.debug("Biometrics: API is enabled. SDK version < M")
            return biometricsEnabled
        }
        logger.debug("Biometrics: API is enabled. SDK version >= M.")
        logger.debug("Biometrics: biometricsEnabled: $biometricsEnabled, deviceSecure: ${keyguardManager.isDeviceSecure}")

        // For example, a failed manager check on a device with a secure lock screen still returns
        // true.
        return biometricsEnabled || keyguardManager.isDeviceSecure
    }

    fun isDeviceCredentialEnabled(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Unlike the method above, biometrics alone do not count here.
        val biometricResult = biometricManager.canAuthenticate(Authenticators.DEVICE_CREDENTIAL)

        val credentialEnabled = biometricResult == BiometricManager.BIOMETRIC_SUCCESS
        logger.debug("Biometrics: deviceCredential enabled: $credentialEnabled")

        return credentialEnabled
    }
}
