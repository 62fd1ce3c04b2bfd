/*
 * Capability flags with ssml off and ncs on unless set.
 */
package de.meldalio.mvk.core.source.remote.model.request.conversation

import androidx.annotation.Keep

@Keep
data class DeviceCapabilities(
    val ssml: Boolean = false,
    val ncs: Boolean = true
)
