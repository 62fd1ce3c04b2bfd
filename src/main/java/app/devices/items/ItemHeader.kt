/*
 * Immutable holder of an icon with a title and subtitle.
 */
package app.devices.items

class ItemHeader(public val icon: Icon, public val title: String, public val subtitle: String)
