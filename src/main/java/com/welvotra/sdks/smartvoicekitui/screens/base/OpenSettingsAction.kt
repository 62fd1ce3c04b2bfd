/*
 * Invoking it opens the activity's system app details settings screen.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal class OpenSettingsAction(private val activity: BaseActivity) : () -> Unit {
  override fun invoke() {
    activity.openSettingsFromDialog()
  }
}
