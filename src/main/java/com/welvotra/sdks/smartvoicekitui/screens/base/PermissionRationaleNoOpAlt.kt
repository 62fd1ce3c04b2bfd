/*
 * Stateless shared function object; invoking it performs no action.
 */
package com.welvotra.sdks.smartvoicekitui.screens.base

internal object PermissionRationaleNoOpAlt : () -> Unit {
  override fun invoke() = Unit
}
