/*
 * Callback that receives whether a requested permission was granted.
 */
package app.permission4

interface Campaign {
    fun onPermissionResult(isGranted: Boolean)
}
