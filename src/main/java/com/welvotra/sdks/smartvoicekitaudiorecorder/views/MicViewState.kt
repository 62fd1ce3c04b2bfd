/*
 * Lists the seven states a mic view can be given through setState.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.views

internal enum class MicViewState {
    IDLE,
    CONNECTING,
    LISTENING,
    PROCESSING,
    VOCALISING,
    OFFLINE,
    FORCED_OFFLINE
}
