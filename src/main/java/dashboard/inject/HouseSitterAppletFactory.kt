/*
 * Supplies the house sitter applet to the dashboard. getAppletList describes it for the selection
 * screen with a title, description, icon and type. findApplet builds the live applet, bound to its
 * view model, only for AppletType.HOUSE_SITTER and returns null for any other type.
 */
package dashboard.inject

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.dashboard.applet.AppletSelectionViewModel
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.GenericApplet
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet
import app.applets.AppletProvider
import app.resources.DrawableIds
import app.resources.ResourceIds2

class HouseSitterAppletFactory(
    private val context: Context,
    private val vmFactory: ViewModelFactory<HouseSitterViewModel>
) : AppletProvider {

    override fun getAppletList(): AppletSelectionViewModel {
        val title = context.getString(ResourceIds2.houseSitterTitle)
        val description = context.getString(ResourceIds2.houseSitterDescription)
        val resId = DrawableIds.houseSitterIcon
        val type = AppletType.HOUSE_SITTER
        return AppletSelectionViewModel(title, description, resId, type)
    }

    override fun findApplet(type: AppletType, owner: ViewModelStoreOwner): ParentApplet? {
        if (AppletType.HOUSE_SITTER != type) {
            return null
        }
        val applet = GenericApplet(context)
        // ViewModelProvider keeps one HouseSitterViewModel per owner, so repeated calls with the
        // same owner reuse the same instance and its state.
        val viewModel = ViewModelProvider(owner, vmFactory)[HouseSitterViewModel::class.java]
        applet.setViewModel(viewModel)
        applet.type = type
        return applet
    }
}
