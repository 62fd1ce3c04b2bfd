/*
 * Carries a scanned MAC address and network SSID; when either is empty, as in the defaults, the
 * scan is reported downstream as a failure.
 */
package webview.wifisetup

data class BleAdvertisementInfo(
        val macAddress: String = "",
        val networkSSID: String = ""
) {
        override fun toString(): String {
                return "BleAdvertisementInfo(macAddress=$macAddress, networkSSID=$networkSSID)"
        }
}
