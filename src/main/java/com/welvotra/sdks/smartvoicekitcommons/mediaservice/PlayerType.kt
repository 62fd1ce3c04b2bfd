/*
 * Chooses which AudioPlayer PlayerFactory builds; MediaService always asks for EXO_PLAYER.
 */
package com.welvotra.sdks.smartvoicekitcommons.mediaservice

enum class PlayerType {
    EXO_PLAYER,
    BUILT_IN_PLAYER
}
