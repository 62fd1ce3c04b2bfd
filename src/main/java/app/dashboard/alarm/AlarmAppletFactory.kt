/*
 * Supplies the alarm tile to the dashboard. getAppletList describes it for the selection screen
 * with localized strings and an icon, and findApplet builds the live applet only for the ALARM
 * type, wiring in a view model taken from the given owner's store.
 */
package app.dashboard.alarm

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.applets.AppletProvider
import app.dashboard.applet.AppletSelectionViewModel
import app.resources.DrawableIds
import app.resources.StringIds
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet
import de.meldalio.smarthomeb2c.dashboard.applets.alarm.AlarmApplet

class AlarmAppletFactory(
    private val context: Context,
    private val vmFactory: ViewModelFactory<AlarmAppletViewModel?>
) : AppletProvider {
    override fun getAppletList(): AppletSelectionViewModel {
        val title: String = context.getString(StringIds.alarmAppletTitle)
        val description: String = context.getString(StringIds.alarmAppletDescription)
        val resourceId: Int = DrawableIds.alarmAppletIcon
        return AppletSelectionViewModel(title, description, resourceId, AppletType.ALARM)
    }

    /**
     * Returns null for every type other than ALARM.
     */
    override fun findApplet(type: AppletType, owner: ViewModelStoreOwner): ParentApplet? {
        if (AppletType.ALARM != type) {
            return null
        }
        val alarmApplet = AlarmApplet(context)
        // ViewModelProvider caches per owner, so repeated calls with the same owner share one
        // AlarmAppletViewModel, while each call still creates a new AlarmApplet.
        alarmApplet.setViewModel(ViewModelProvider(owner, vmFactory)
            .get(AlarmAppletViewModel::class.java))
        alarmApplet.type = type
        // Runs last, once the view model and type are set.
        alarmApplet.setupTimerView()
        return alarmApplet
    }
}
