/*
 * Maps a PlayerType to the shared player instance, passing the application context to getInstance.
 */
package app.player

import android.content.Context

class PlayerFactory(private val appContext: Context) {

    fun createPlayer(playerType: PlayerType): AudioPlayer {

        return when(playerType) {
            PlayerType.EXO_PLAYER -> {
                ExoPlayer.getInstance(appContext)
            }
            PlayerType.BUILT_IN_PLAYER -> BuiltInPlayer.getInstance(appContext)
        }
    }
}
