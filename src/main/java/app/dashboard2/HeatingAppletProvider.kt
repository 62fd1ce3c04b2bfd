/*
 * Supplies the heating tile for the dashboard. getAppletList builds its selection entry from the
 * heating title, description, default icon and HEATING type. findApplet builds a GenericApplet
 * bound to a HeatingAppletViewModel, but only when that type is requested.
 */
package app.dashboard2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.applets.AppletProvider
import app.dashboard.applet.AppletSelectionViewModel
import app.resources.DrawableIds
import app.resources.ResourceIds
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.GenericApplet
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet

class HeatingAppletProvider(private val context: Context, private val vmFactory: ViewModelFactory<HeatingAppletViewModel>) : AppletProvider {

    override fun getAppletList(): AppletSelectionViewModel {
        val title = context.getString(ResourceIds.dashboardAppletHeatingTitle)
        val subtitle = context.getString(ResourceIds.dashboardAppletHeatingDescription)
        val icon = DrawableIds.icAppletIconHeatingDefault
        val type = AppletType.HEATING
        return AppletSelectionViewModel(title, subtitle, icon, type)
    }

    /**
     * Every type other than HEATING yields null.
     */
    override fun findApplet(type: AppletType, owner: ViewModelStoreOwner): ParentApplet? {
        if (AppletType.HEATING != type) {
            return null
        }

        return GenericApplet(context).apply {
            // ViewModelProvider reuses a HeatingAppletViewModel already held in the owner's store
            // and creates one through vmFactory only when none exists.
            setViewModel(ViewModelProvider(owner, vmFactory).get(HeatingAppletViewModel::class.java))
            this.type = type
        }
    }
}
