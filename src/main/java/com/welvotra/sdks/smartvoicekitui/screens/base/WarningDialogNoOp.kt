/*
 * Stateless shared function object whose invoke simply returns Unit.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal object WarningDialogNoOp : () -> Unit {
  override fun invoke() = Unit
}
