/*
 * Sizes and positions the primary container of a nudge. setPrimaryContainerDimensions picks width
 * and height by display type and converts the style margin into spacing through
 * transformMarginForPosition. It then lets ViewUtils2 apply gravity for the banner position and
 * adds the top inset for full-screen and minimised nudges before assigning the params. Any
 * position other than top or a bottom variant throws CouldNotCreateViewException, which aborts
 * view creation.
 */
package app.ui.actions

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.common.Dimensions
import app.notification3.BannerPosition
import elrerio.ViewUtils2
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import inapp.display.DisplaySize
import inapp.model.Margin
import inapp.model.Spacing
import inapp.model.WidgetBuilderMeta
import inapp.style.ContainerStyle
import inapp.utils.InAppUtils

open class NudgeBuilder internal constructor(
    internal val widgetBuilderMeta: WidgetBuilderMeta,
) {
    private val tag = "InApp_8.7.1_NudgeBuilder"
    @Throws(CouldNotCreateViewException::class)
    fun setPrimaryContainerDimensions(
        containerLayout: RelativeLayout,
        containerStyle: ContainerStyle,
        campaignDimensions: Dimensions
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setPrimaryContainerDimensions() : will set primary container dimensions for nudges." }
        // Full screen overwrites the caller's campaignDimensions with the computed screen size and
        // fills the parent's height. Every other display type keeps the given width and wraps its
        // content height.
        val layoutParams = when (containerStyle.displayType) {
            DisplaySize.FULLSCREEN -> {
                val screenDimensions = InAppUtils.calculateFullScreenDimensions(
                    widgetBuilderMeta.screenDimensions,
                    containerStyle
                )
                widgetBuilderMeta.sdkInstance.logger.log { "$tag setPrimaryContainerDimensions() : fullScreen dimension: $screenDimensions" }
                campaignDimensions.width = screenDimensions.width
                campaignDimensions.height = screenDimensions.height
                FrameLayout.LayoutParams(
                    campaignDimensions.width,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            else -> FrameLayout.LayoutParams(
                campaignDimensions.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val margin = transformMarginForPosition(
            containerStyle.margin,
            widgetBuilderMeta.viewCreationMeta.position
        )
        // Runs before the display-type margins below, so the FULLSCREEN branch ORs Gravity.TOP
        // into whatever gravity this sets instead of replacing it.
        ViewUtils2.applyPosition(
            widgetBuilderMeta.sdkInstance,
            layoutParams,
            widgetBuilderMeta.viewCreationMeta.position
        )

        when (containerStyle.displayType) {
            DisplaySize.FULLSCREEN -> {
                layoutParams.gravity = layoutParams.gravity or Gravity.TOP
                // Example: a BOTTOM position with a converted top of 8 and bottom of 16, topInset
                // 24 and bottomInset 48 gives a top margin of 32 and a bottom margin of 64.
                layoutParams.setMargins(
                    margin.left,
                    margin.top + widgetBuilderMeta.screenDimensions.topInset,
                    margin.right,
                    margin.bottom
                )
            }

            DisplaySize.MINIMISED -> {
                layoutParams.setMargins(
                    margin.left,
                    margin.top + widgetBuilderMeta.screenDimensions.topInset,
                    margin.right,
                    margin.bottom
                )
            }

            else -> layoutParams.setMargins(
                margin.left,
                margin.top,
                margin.right,
                margin.bottom
            )
        }

        containerLayout.layoutParams = layoutParams

        widgetBuilderMeta.sdkInstance.logger.log { "$tag setPrimaryContainerDimensions() : " }
    }

    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForPosition(margin: Margin, position: BannerPosition): Spacing {
        // The margin is converted against the screen frame before any inset is added.
        val spacing = InAppUtils.transformMargin(widgetBuilderMeta.screenDimensions.frame, margin)
        widgetBuilderMeta.sdkInstance.logger.log { "$tag transformMarginForInAppPosition() : Position: $position" }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: $widgetBuilderMeta.viewCreationMeta" }
        // Add the system inset on the edge the nudge is anchored to
        return when (position) {
            // Spacing takes left, right, top and bottom in that order, unlike setMargins, so the
            // argument order here must stay as written.
            BannerPosition.TOP -> {
                Spacing(
                    spacing.left,
                    spacing.right,
                    spacing.top + widgetBuilderMeta.screenDimensions.topInset,
                    spacing.bottom
                )
            }

            // All three bottom positions share the bottom inset, and only the bottom value
            // changes.
            BannerPosition.BOTTOM, BannerPosition.BOTTOM_LEFT, BannerPosition.BOTTOM_RIGHT -> {
                Spacing(
                    spacing.left,
                    spacing.right,
                    spacing.top,
                    spacing.bottom + widgetBuilderMeta.screenDimensions.bottomInset
                )
            }

            else -> throw CouldNotCreateViewException("Unsupported InApp position: $position")
        }
    }
}
