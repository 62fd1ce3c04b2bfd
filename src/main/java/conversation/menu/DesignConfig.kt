package conversation.menu

import de.meldalio.mvk.core.source.local.model.enums.DarkMode
import de.meldalio.mvk.ui.model.context.OptionsMenuItem

/**
 * Singleton: this state lasts for the whole process and all callers share it.
 */
object DesignConfig {
    private var menuItems = arrayListOf<OptionsMenuItem>()
    /**
     * Stays AUTO until setDarkMode runs.
     */
    private var darkMode: DarkMode = DarkMode.AUTO
    private var badgeCount: Int? = null

    /**
     * Adds menu items.
     */
    fun addMenuItems(lambda: () -> List<OptionsMenuItem>) {
        // Appends, so repeated calls add to earlier items and never clear them.
        menuItems.addAll(lambda())
    }

    /**
     * Sets the dark mode.
     */
    fun setDarkMode(darkMode: (DesignConfig) -> DarkMode) = this.apply { this.darkMode = darkMode(this) }

    /**
     * Provides the dark mode.
     */
    fun getDarkMode(): DarkMode = darkMode

    /**
     * Provides list of menu items.
     */
    fun getMenuItems(): ArrayList<OptionsMenuItem> = menuItems

    /**
     * Provides the badge count.
     */
    fun getBadgeCount(): Int? = badgeCount
}
