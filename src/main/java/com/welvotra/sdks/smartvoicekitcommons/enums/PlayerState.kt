package com.welvotra.sdks.smartvoicekitcommons.enums

/**
 * State of the current player.
 */
abstract class PlayerState
