/*
 * Lists two player kinds, matching this package's two AudioPlayer classes.
 */
package de.meldalio.mvk.ui.utils.media

enum class PlayerType {
    EXO_PLAYER,
    BUILT_IN_PLAYER
}
