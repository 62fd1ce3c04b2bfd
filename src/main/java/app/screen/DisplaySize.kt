package app.screen

/**
 * How an in-app is shown: over the whole screen, or shrunk to its minimised form.
 */
enum class DisplaySize {
    FULLSCREEN,
    MINIMISED
}
