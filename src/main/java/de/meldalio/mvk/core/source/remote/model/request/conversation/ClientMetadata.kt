/*
 * Client device description: mutable, nullable serial and name, plus string key-value data.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class ClientMetadata(
    var serialNumber: String?,
    var deviceName: String?,
    val data: HashMap<String, String>
)
