/*
 * Declares a single no-argument callback, onPermissionsChecked, for implementers.
 */
package de.meldalio.mvk.ui.utils.helpers

interface PermissionsCallbackListener {
    fun onPermissionsChecked()
}
