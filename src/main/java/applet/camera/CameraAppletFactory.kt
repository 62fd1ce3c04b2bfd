/*
 * Supplies the camera applet to the dashboard: getAppletList describes it with a localized title,
 * description, icon and the CAMERA type, and findApplet builds a GenericApplet wired to a
 * CameraAppletViewModel when asked for that type.
 */
package applet.camera

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.applets.AppletProvider
import app.dashboard.applet.AppletSelectionViewModel
import app.resources.DrawableIds
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.GenericApplet
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet

internal class CameraAppletFactory(
    private val context: Context,
    private val vmFactory: ViewModelFactory<CameraAppletViewModel>
) : AppletProvider {

    override fun getAppletList(): AppletSelectionViewModel =
        AppletSelectionViewModel(
            context.getString(ResourceIds2.camera_applet_title),
            context.getString(ResourceIds2.camera_applet_description),
            DrawableIds.ic_camera_applet, AppletType.CAMERA
        )

    override fun findApplet(type: AppletType, owner: ViewModelStoreOwner): ParentApplet? {
        // Any type other than CAMERA yields null, so this provider only ever builds camera
        // applets.
        if (AppletType.CAMERA != type) {
            return null
        }
        return GenericApplet(context).apply {
            // ViewModelProvider returns the CameraAppletViewModel already stored for this owner,
            // or creates one through vmFactory, so repeated calls with the same owner share one
            // view model.
            setViewModel(ViewModelProvider(owner, vmFactory).get(CameraAppletViewModel::class.java))
            this.type = type
        }
    }
}
