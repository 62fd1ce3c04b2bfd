/*
 * Stateless shared function object; its invoke has no side effects.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal object WarningDialogNoOpAlt : () -> Unit {
  override fun invoke() = Unit
}
