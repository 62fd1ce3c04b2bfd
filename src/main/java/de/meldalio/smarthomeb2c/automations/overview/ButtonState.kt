package de.meldalio.smarthomeb2c.automations.overview

/**
 * Contains the available button states
 */
enum class ButtonState {
    /**
     * Each state is a separate constant, so a hidden button and a disabled one can be told apart.
     */
    VISIBLE,
    HIDDEN,
    DISABLED
}
