package de.meldalio.smarthomeb2c.automations.welcome.success

/**
 * The success screen has two different success states
 */
enum class SuccessState {
    /**
     * The two states stand for a screen that shows recommendations and one that has none to show.
     */
    TYPE_RECOMMENDATIONS,
    TYPE_EMPTY
}
