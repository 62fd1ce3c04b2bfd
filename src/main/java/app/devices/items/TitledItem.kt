/*
 * Open base class holding the read-only title its subclasses share.
 */
package app.devices.items

open class TitledItem(public val title: String)
