/*
 * Enumerates three landing types: screen, deep linking and rich landing.
 */
package app.notification3

enum class LandingType {
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING
}
