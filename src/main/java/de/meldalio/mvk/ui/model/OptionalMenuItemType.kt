/*
 * Names the four optional menu entries that OptionsMenuItem.fromType parses by name.
 */
package de.meldalio.mvk.ui.model

enum class OptionalMenuItemType {
    DEBUG,
    SHARE,
    DELETE,
    FEEDBACK,
}
