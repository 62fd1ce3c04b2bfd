/*
 * Track details that startPlaybackService serializes to JSON; EMPTY has all four fields empty.
 */
package app.player

data class Song(
    val name: String,
    val album: String,
    val url: String,
    val coverUrl: String
) {
    companion object {
        val EMPTY = Song("", "", "", "")
    }
}
