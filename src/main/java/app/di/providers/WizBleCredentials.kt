package app.di.providers

/**
 * What the WiZ setup page hands over for one lamp: the encrypted Wi-Fi password and SSID with the
 * initialisation vector they were encrypted with, the lamp's home id, its region and environment.
 */
data class WizBleCredentials(
    val encryptedPassword: String,
    val hid: String,
    val encryptedSsid: String,
    val region: String,
    val environment: String,
    val iv: String
)
