/*
 * Two-state connection status: ON or OFF.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.repository

enum class WsConnectionStatus {
    ON,
    OFF
}
