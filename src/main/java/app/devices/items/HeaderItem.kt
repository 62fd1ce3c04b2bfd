/*
 * A titled item that carries nothing beyond its title.
 */
package app.devices.items

class HeaderItem(title: String) : TitledItem(title)
