/*
 * Collects applets from the application's sync component. getAppletList takes one selection entry
 * from each item except ExcludedApplet ones. findApplet asks the items in order and returns the
 * first non-null result, or null if none match.
 */
package app.applets

import androidx.lifecycle.ViewModelStoreOwner
import app.applets.excluded.ExcludedApplet
import app.dashboard.applet.AppletSelectionViewModel
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet

class AppletRepository {

    private val applets = BraderoApplication.getInstance().syncComponent

    fun getAppletList(): List<AppletSelectionViewModel> {

        val appletList = mutableListOf<AppletSelectionViewModel>()

        applets.getItems().forEach {
            // Excluded items add no selection entry, but findApplet still asks them.
            if (it is ExcludedApplet)
                return@forEach

            appletList.add(it.getAppletList())
        }

        return appletList
    }

    fun findApplet(type: AppletType, owner: ViewModelStoreOwner): ParentApplet? {
        applets.getItems().forEach {
            val applet = it.findApplet(type, owner)
            if (applet != null)
                return applet
        }

        return null
    }

}
