package app.provisioning

import androidx.databinding.BaseObservable

/**
 * Model to hold WIFI network information.
 */
class WifiNetwork(
        val name: String,
        val strength: Int,
        val securityType: Int,
        val operationMode: Int,
        val encryptionType: Int) : BaseObservable() {

    /**
     * Setting the same value again sends no change notification.
     */
    var connected = false
        set(value) {
            if (field != value) {
                field = value
                // generated binding id of this property
                notifyPropertyChanged(2)
            }
        }

}
