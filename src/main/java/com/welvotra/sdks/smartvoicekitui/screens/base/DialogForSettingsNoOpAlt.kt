/*
 * Stateless shared function object; calling it has no effect whatsoever.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal object DialogForSettingsNoOpAlt : () -> Unit {
  override fun invoke() = Unit
}
