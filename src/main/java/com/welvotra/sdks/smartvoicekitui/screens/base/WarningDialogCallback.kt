/*
 * Wraps an optional callback; invoking runs it, or does nothing if null.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal class WarningDialogCallback(private val callback: (() -> Unit)?) : () -> Unit {
  override fun invoke() {
    callback?.invoke()
  }
}
