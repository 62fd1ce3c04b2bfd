/*
 * Lists the four menu item kinds, whose constant names OptionsMenuItem.fromType parses.
 */
package de.meldalio.mvk.ui.model.context

enum class OptionalMenuItemType {
    DEBUG,
    SHARE,
    DELETE,
    FEEDBACK
}
