/*
 * Contract for anything that exposes its icon as a resource string.
 */
package app.devices.items

interface Icon {
    val resource: String
}
