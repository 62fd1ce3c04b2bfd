/*
 * Models the rows of a command list as a closed set of two kinds, section headers and selectable
 * actions, so a when over ListItem can cover both without an else branch.
 */
package app.commands

import android.graphics.Bitmap
import de.meldalio.smarthome.android.data.automations.triggers.State
import de.meldalio.smarthome.android.data.remotecontrol.Syladex

sealed class ListItem {
    /**
     * Both name sources default to null, so a header may carry a resource id, a literal string,
     * either or neither.
     */
    data class Header(val nameResource: Int? = null, val nameString: String? = null) : ListItem()
    /**
     * command is the only required argument; resource ids default to 0 and every other field
     * defaults to null.
     */
    data class Action(val nameResource: Int = 0,
                      val icon: Int? = null,
                      val iconResource: Int = 0,
                      val iconBitmap: Bitmap? = null,
                      val descriptionResource: Int = 0,
                      var descriptionString: String? = null,
                      val sceneId: String? = null,
                      val homeState: String? = null,
                      var command: String,
                      val sceneName: String? = null,
                      val deviceName: String? = null,
                      val deviceUuid: String? = null,
                      val deviceState: State? = null,
                      var control: Syladex.PlaybackControl? = null) : ListItem()
}
