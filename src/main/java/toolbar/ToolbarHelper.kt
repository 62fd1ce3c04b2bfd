package toolbar

import android.view.View
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/**
 * Sets up a screen's toolbar in one call: its title, its menu with the click listener, and the
 * navigation (back) click; without a navigation callback the navigation click does nothing.
 */
object ToolbarHelper {

    fun setup(
        toolbar: Toolbar,
        @StringRes titleResourceId: Int,
        @MenuRes menuResourceId: Int,
        onMenuItemClick: Toolbar.OnMenuItemClickListener?,
        onNavigationClick: (() -> Unit)?
    ) {
        toolbar.setTitle(titleResourceId)
        // A second setup replaces the menu instead of adding its items twice.
        toolbar.menu.clear()
        toolbar.inflateMenu(menuResourceId)
        toolbar.setOnMenuItemClickListener(onMenuItemClick)
        toolbar.setNavigationOnClickListener(onNavigationClick?.let { callback -> View.OnClickListener { callback() } })
    }
}
