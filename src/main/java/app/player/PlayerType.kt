/*
 * Selects which AudioPlayer implementation PlayerFactory returns.
 */
package app.player

enum class PlayerType {
    EXO_PLAYER,
    BUILT_IN_PLAYER
}
