/*
 * Sets up a Toolbar with a title from a string resource, an inflated menu and optional click
 * listeners, then forces the menu's icons to show. The title goes into the TextView with id
 * ResourceIds.toolbar_title rather than into the Toolbar's own title.
 */
package heating.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import app.resources.ResourceIds

internal fun Toolbar.setupToolbar(
  @StringRes toolbarTitle: Int,
  @MenuRes menu: Int,
  clickListener: Toolbar.OnMenuItemClickListener?,
  navigationClickListener: View.OnClickListener?
) {
  findViewById<TextView>(ResourceIds.toolbar_title).text = context.getString(toolbarTitle)

  inflateMenu(menu)
  // A null listener leaves any existing listener in place instead of clearing it.
  clickListener?.let(::setOnMenuItemClickListener)
  navigationClickListener?.let(::setNavigationOnClickListener)

  showMenuIcons()
}

/**
 * Forces the toolbar menu's icons to be displayed.
 *
 * This method uses a restricted API of MenuBuilder.
 */
@SuppressLint("RestrictedApi")
internal fun Toolbar.showMenuIcons() {
  val menu = menu

  // Only a MenuBuilder menu gets its icons forced on, and any other menu type stays unchanged.
  if (menu is MenuBuilder) {
    menu.setOptionalIconsVisible(true)
  }
}
