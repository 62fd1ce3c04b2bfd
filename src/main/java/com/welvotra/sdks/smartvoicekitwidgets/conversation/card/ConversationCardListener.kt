package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

/**
 * A card with media controls: the play button and seek bar report through the callbacks, and the
 * player's state comes back through the other members. Progress and duration are in milliseconds.
 */
interface ConversationCardListener {
    var mediaButtonCallback: (() -> Unit)?

    var onSeekBarProgressChanged: ((progress: Int) -> Unit)?

    fun onLoading()

    fun onPause()

    fun onPlay()

    fun onStop()

    fun updateMediaControls(isPlaying: Boolean, progress: Int, duration: Int)
}
