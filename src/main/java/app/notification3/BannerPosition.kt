/*
 * Enumerates five banner positions: ANY, TOP and three bottom variants.
 */
package app.notification3

enum class BannerPosition {
    ANY,
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
