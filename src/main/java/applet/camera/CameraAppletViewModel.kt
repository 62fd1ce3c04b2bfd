/*
 * Drives the camera applet tile: it is marked selected whenever at least one camera device is
 * known, and a click posts a ShowCameraEvent on the Otto bus.
 */
package applet.camera

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.core.ErrorConsumer
import app.dashboard.applet.BaseAppletViewModel
import app.devicemenu.DeviceRepository
import app.resources.DrawableIds
import app.resources.ResourceIds2
import camera.ShowCameraEvent
import com.squareup.otto.Bus
import de.meldalio.networking.enums.DeviceType
import io.reactivex.disposables.Disposable

internal class CameraAppletViewModel(
    context: Context,
    private val remoteControlManager: DeviceRepository,
    private val bus: Bus
) : BaseAppletViewModel() {

    private val subscription: Disposable

    init {
        // Each emission re-reads the camera list instead of using the emitted value, and errors go
        // to ErrorConsumer. The subscription lives until onCleared disposes it.
        subscription = remoteControlManager.observeCameras().subscribe({
            this@CameraAppletViewModel.refreshCameraState()
        }, ErrorConsumer())
        icon.set(ContextCompat.getDrawable(context, DrawableIds.ic_camera_applet))
        title.set(context.getString(ResourceIds2.camera_applet_title))
    }

    override fun onClick(view: View) {
        bus.post(ShowCameraEvent())
    }

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    private fun refreshCameraState() {
        selected.set(!remoteControlManager.getDevicesByType(DeviceType.CAMERA).isEmpty())
    }
}
