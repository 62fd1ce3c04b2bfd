/*
 * Contract for a source that provides one applet selection entry and finds an applet by type for a
 * view model owner, returning null when it has none.
 */
package app.applets

import androidx.lifecycle.ViewModelStoreOwner
import app.dashboard.applet.AppletSelectionViewModel
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet

interface AppletProvider {
    fun getAppletList(): AppletSelectionViewModel
    fun findApplet(type: AppletType, owner: ViewModelStoreOwner): ParentApplet?
}
