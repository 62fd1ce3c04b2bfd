/*
 * Stateless shared function object whose invoke does nothing at all.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal object DialogForSettingsNoOp : () -> Unit {
  override fun invoke() = Unit
}
