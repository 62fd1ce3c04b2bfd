/*
 * Top-level helpers classify a gateway event by matching its "property" content against fixed
 * names, or return its "isCameraRecording" content; each public function forwards to a private
 * extension that does the lookup.
 */
package eventing.updates

import com.bradero.client.ServiceGatewayEvent

fun isHlsUrlEvent(event: ServiceGatewayEvent) = event.isHlsUrlProperty()

fun isRecordingUrlEvent(event: ServiceGatewayEvent) = event.isRecordingUrlProperty()

fun isRecordingsEvent(event: ServiceGatewayEvent) = event.isRecordingsProperty()

fun getCameraRecordingState(event: ServiceGatewayEvent) = event.getCameraRecordingState()

private fun ServiceGatewayEvent.isHlsUrlProperty() = this.getContentAsString("property") == "liveStreamingHlsUrl"

private fun ServiceGatewayEvent.isRecordingUrlProperty() = this.getContentAsString("property") == "recordingUrl"

private fun ServiceGatewayEvent.isRecordingsProperty() = this.getContentAsString("property") == "recordings"

/**
 * Both functions named getCameraRecordingState compile to the same static JVM signature, so this
 * rename keeps them apart.
 */
@JvmName("cameraRecordingStateOf")
private fun ServiceGatewayEvent.getCameraRecordingState() = this.getContentAsString("isCameraRecording")
