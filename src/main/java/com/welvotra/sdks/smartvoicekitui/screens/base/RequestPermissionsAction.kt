/*
 * Invoking it makes the activity request the given permissions, with requestCode identifying the
 * result.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal class RequestPermissionsAction(private val activity: BaseActivity, private val permissions: Array<String>, private val requestCode: Int) : () -> Unit {
  override fun invoke() {
    activity.requestPermissions(permissions, requestCode)
  }
}
