/*
 * Stateless shared function object whose invoke returns Unit immediately.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal object PermissionRationaleNoOp : () -> Unit {
  override fun invoke() = Unit
}
