/*
 * Builds the view for an image or gif nudge: a FrameLayout holding the given ImageView plus an
 * overlay controller frame, weighted 0.9 for a LinearLayout parent. createView runs the layout
 * steps in order and returns that container. The display-size callbacks inherited from
 * BaseNudgeBuilder later trigger one gif reload when the nudge first reaches full screen;
 * gifReloadPending tracks whether it has happened.
 */
package app.ui.actions

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.common.Dimensions
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import inapp.builder.ImageViewHelper
import inapp.display.DisplaySize
import inapp.display.Orientation
import inapp.model.WidgetBuilderMeta
import inapp.style.ImageStyle
import java.io.File

class ImageNudgeBuilder internal constructor(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val imageView: ImageView,
    private val gifFile: File?,
    private val style: ImageStyle
) : BaseNudgeBuilder(widgetBuilderMeta) {
    private val tag = "InApp_8.7.1_ImageNudgeBuilder"
    /**
     * Cleared on the first reload, so later switches back to full screen reuse the gif that is
     * already loaded.
     */
    private var gifReloadPending = true
    private fun createImageController(
        primaryContainer: RelativeLayout,
        imageContainer: FrameLayout,
        imageDimension: Dimensions,
        displaySize: DisplaySize,
        imageView: ImageView
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageController(): Will create the image/gif controller" }
        val mediaController = FrameLayout(widgetBuilderMeta.context)
        setImageDimensions(
            primaryContainer,
            imageContainer,
            imageDimension,
            displaySize,
            mediaController,
            imageView
        )
        // Fills the image container and sits at its bottom edge. It starts GONE, so it stays
        // hidden until setMediaControllerVisibility changes it.
        mediaController.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
        mediaController.visibility = View.GONE
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getImageController(): Will create the image/gif controller" }
        return mediaController
    }

    @Throws(CouldNotCreateViewException::class)
    fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: Dimensions
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : will create image view" }
        val imageContainer = FrameLayout(widgetBuilderMeta.context)
        // The image view is added first so the controller added afterwards draws above it in the
        // FrameLayout.
        imageContainer.addView(imageView)
        attachContainer(container)
        // The controller's size comes from the image view's current layout params, so the image
        // view must already have layout params when createView runs.
        val mediaController = createImageController(
            primaryContainerLayout,
            imageContainer,
            Dimensions(
                width = imageView.layoutParams.width,
                height = imageView.layoutParams.height
            ),
            displaySize,
            imageView
        )
        imageContainer.addView(mediaController)
        // Each tap on the image container asks for the controller to be shown again.
        imageContainer.setOnClickListener {
            setMediaControllerVisibility(mediaController, true)
        }

        setMediaControllerVisibility(mediaController, true)

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The weight only takes effect when the returned container is placed in a LinearLayout.
        params.weight = 0.9f
        imageContainer.layoutParams = params
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : completed" }
        return imageContainer
    }

    override fun onDisplaySizeChangeStart(displaySize: DisplaySize) {
        super.onDisplaySizeChangeStart(displaySize)
    }

    override fun onDisplaySizeChangeEnd(displaySize: DisplaySize) {
        super.onDisplaySizeChangeEnd(displaySize)

        widgetBuilderMeta.sdkInstance.logger.log { "$tag onDisplaySizeChangeEnd(): " }
        // The gif is loaded again only once, on the first switch to full screen
        if (gifReloadPending &&
            displaySize == DisplaySize.FULLSCREEN &&
            gifFile != null
        ) {
            // Example: the first FULLSCREEN end with a gif file reloads it and clears the flag, so
            // a later MINIMISED then FULLSCREEN sequence skips the reload. A null gifFile never
            // reloads and leaves the flag set.
            widgetBuilderMeta.sdkInstance.logger.log { "$tag onDisplaySizeChangeEnd(): reloading gif " }
            gifReloadPending = false
            ImageViewHelper.loadGif(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.context,
                imageView,
                gifFile,
                style.mediaStyle,
                widgetBuilderMeta.densityScale
            )
        }
    }
}
