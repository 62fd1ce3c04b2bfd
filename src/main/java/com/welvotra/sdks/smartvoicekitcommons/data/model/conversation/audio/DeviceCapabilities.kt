/*
 * Holds two capability flags, with ssml off and ncs on by default.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

data class DeviceCapabilities(val ssml: Boolean = false, val ncs: Boolean = true)
