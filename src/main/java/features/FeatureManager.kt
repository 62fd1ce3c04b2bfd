package features

import connectivity.ConnectivityChecker

/**
 * Tells whether the local access to the home base can be offered: the device is on a Wi-Fi
 * network, where the home base is reached without the internet.
 */
class FeatureManager(private val connectivityChecker: ConnectivityChecker) {

    fun isAvailable(): Boolean = connectivityChecker.isWifiConnected()
}
