/*
 * Base class for in-app campaign views. It keeps the context, payload and view-creation metadata,
 * and provides two helpers. One adjusts the container margins in landscape mode from the system
 * bar insets. The other sends dismissal to the campaign dispatcher.
 */
package elrerio

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.d_2
import dispatch.CampaignDispatcher
import campaign.CampaignPayload
import campaign.ContainerMargins
import campaign.ViewCreationMeta

abstract class BaseViewEngine(
    val context: Context,
    val campaignPayload: CampaignPayload,
    val viewCreationMeta: ViewCreationMeta
) {
    private val tag = "InApp_8.7.1_BaseViewEngine"

    fun setContainerMargin(
        sdkInstance: SdkInstance,
        containerLayout: RelativeLayout
    ) {
        // Errors that occur while the listener is being set up are logged at level 1, not thrown.
        // Errors inside the listener come later and are not caught here.
        try {
            sdkInstance.d.print {
                "${tag} setContainerMargin(): ViewCreationMeta : $viewCreationMeta"
            }

            // In portrait mode the method returns before a listener is set, so the layout's own
            // margins stay in place.
            if (!CoreUtils.isLandscapeMode(context)) {
                sdkInstance.d.print {
                    "${tag} setContainerMargin(): Setting Margin not required in Portrait Mode"
                }
                return
            }

            val activity = d_2.g()
            // If there is no activity, there is no decor view to attach the listener to.
            if (activity == null) {
                sdkInstance.d.print {
                    "${tag} setContainerMargin() : Activity is null, returning"
                }
                return
            }

            // This replaces any insets listener already on the decor view, and it runs each time
            // insets are dispatched.
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                // The side margin goes on the edge where the system bars take space
                val containerMargins = if (insets.right > 0) {
                    ContainerMargins(0, viewCreationMeta.sideMargin(), viewCreationMeta.containerMargin(), 0)
                } else if (insets.left > 0) {
                    ContainerMargins(viewCreationMeta.sideMargin(), 0, viewCreationMeta.containerMargin(), 0)
                } else {
                    ContainerMargins(0, 0, viewCreationMeta.containerMargin(), 0)
                }

                // If the layout params are not MarginLayoutParams, the margins are skipped without
                // an error.
                val marginLayoutParams = containerLayout.layoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.setMargins(
                    containerMargins.left,
                    containerMargins.top,
                    containerMargins.right,
                    containerMargins.bottom
                )

                sdkInstance.d.print {
                    "${tag} setContainerMargin(): Updated InApp Container Margin dimensions : $containerMargins"
                }

                // The insets are passed on so the decor view still applies its default inset
                // handling.
                ViewCompat.onApplyWindowInsets(view, windowInsets)
            }
        } catch (e: Throwable) {
            sdkInstance.d.print (1,e) {
                "${tag} setContainerMargin(): "
            }
        }
    }

    /**
     * This uses the payload argument, not the engine's own campaignPayload.
     */
    fun dismissCampaign(
        payload: CampaignPayload,
        reason: String,
        sdkInstance: SdkInstance
    ) {
        CampaignDispatcher
            .get(sdkInstance)
            .handleDismiss(payload, reason)
    }
}
