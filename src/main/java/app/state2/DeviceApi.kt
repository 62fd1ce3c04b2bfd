package app.state2

/** A consent item in the compact list was collapsed (the compact twin of ConsentItemShowLessPressed, under the name its poster uses). */
data class DeviceApi(
    val itemId: String
) : VoiceEvent()
