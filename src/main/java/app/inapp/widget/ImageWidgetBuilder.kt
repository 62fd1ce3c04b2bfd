package app.inapp.widget

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.inapp.common.Dimensions
import app.inapp.enums.ContainerType
import app.inapp.enums.Orientation
import app.inapp.model.Border
import app.inapp.model.DeviceRepository
import app.inapp.model.WidgetBuilderMeta
import app.inapp.style.ContainerStyle
import app.inapp.style.ImageStyle
import app.inapp.style.StyleBuilder
import app.inapp.style.StyleHelper
import app.inapp.utils.applyPositioning
import app.inapp.utils.scaleBitmap
import app.ui.actions.ImageNudgeBuilder
import app.utils.isGifUrl
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import inapp.builder.ImageViewHelper
import inapp.cache.MediaDownloader
import java.io.File

/**
 * Builds an in-app image widget from a DeviceRepository entry: a still image or gif inside an
 * ImageView, or, for a gif in a campaign whose container type is set, a container built by
 * ImageNudgeBuilder around that ImageView.
 */
class ImageWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : BaseApi(widgetBuilderMeta) {
    private val tag = "InApp_8.7.1_ImageWidget"

    /**
     *  to get the image dimension according to widget style as well as container type
     *  @param[isResizeableGif] is image is gif and can be resized
     *  @param[containerStyle] container style of the campaign
     *  @param[imageStyle] image style of the widget
     *  @param[toExclude] dimension to exclude from the computed dimension
     *  @return [Dimensions] of the image
     */
    private fun getImageDimensions(
        isResizeableGif: Boolean, containerStyle: ContainerStyle,
        imageStyle: ImageStyle, toExclude: Dimensions
    ): Dimensions {
        meta.sdkInstance.logger.log { "$tag getImageDimensions() : " }

        // A resizeable gif is sized from the campaign container rather than its own style, so it
        // can follow the container; fullscreen containers use the device-aware fullscreen
        // dimensions instead of screen-relative ones.
        val imageDimension = if (isResizeableGif) {
            if (containerStyle.containerType == ContainerType.FULLSCREEN) {
                StyleHelper.getFullscreenDimensions(meta.device, containerStyle)
                    .also { meta.sdkInstance.logger.log { "$tag getImageDimensions(): fullscreen Dimensions: $it" } }
            } else {
                StyleHelper.getDimensions(meta.device.screen, containerStyle)
            }
        } else {
            StyleHelper.getDimensions(meta.device.screen, imageStyle)
        }.also { meta.sdkInstance.logger.log { "$tag getImageDimensions(): campaign Dimensions:$it" } }

        // exclude the given dimensions
        return Dimensions(
            width = imageDimension.width - toExclude.width,
            height = imageDimension.height - toExclude.height
        )
    }

    /**
     * load bitmap in the given image view and updates the campaign dimension height using campaign width
     * @param[imageView] ImageView into which image will be loaded
     * @param[widget] image widget instance
     * @param[campaignDimension] dimension of the campaign calculated with [getImageDimensions()]
     * @param[border] image border if applicable
     */
    @Throws(ImageNotFoundException::class)
    private fun loadBitmap(
        imageView: ImageView, widget: DeviceRepository,
        campaignDimension: Dimensions, border: Border
    ) {
        meta.sdkInstance.logger.log { "$tag loadBitmap() : will load bitmap in ImageView." }
        // A widget with no url is treated like a failed download.
        val imageUrl = widget.content.url ?: throw ImageNotFoundException("Image url missing")
        val imageDownloader = MediaDownloader(meta.context, meta.sdkInstance)
        // A null download is turned into ImageNotFoundException so createView fails instead of
        // showing an empty view.
        val bitmap = imageDownloader.downloadBitmap(meta.context, imageUrl, meta.campaign.campaignId)
            ?: throw ImageNotFoundException("Image download failure")
        val imageDimension = Dimensions(bitmap.width, bitmap.height)
        meta.sdkInstance.logger.log { "$tag loadBitmap() : Image dimensions: $imageDimension" }

        // Keeps the bitmap's aspect ratio at the campaign width, using integer arithmetic that
        // truncates: a 400x300 bitmap at width 200 gives height 300*200/400 = 150. A zero-width
        // bitmap would divide by zero.
        campaignDimension.height = imageDimension.height * campaignDimension.width / imageDimension.width

        meta.sdkInstance.logger.log { "$tag loadBitmap() : Final dimensions: $campaignDimension" }

        imageView.layoutParams =
            LinearLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
        // Scaling happens after the height is fixed, so the bitmap matches the final layout size.
        val scaledBitmap = bitmap.scaleBitmap(campaignDimension)
        ImageViewHelper.loadBitmap(
            meta.context,
            meta.sdkInstance,
            imageView,
            bitmap = scaledBitmap,
            border = border,
            density = meta.density,
            hasRoundedBorder = false
        )
        meta.sdkInstance.logger.log { "$tag loadBitmap() : completed" }
    }

    /**
     * load gif in the given image view and updates the campaign dimension height using campaign width
     * @param[imageView] ImageView into which gif will be loaded
     * @param[isResizeableGif] is image is gif and can be resized
     * @param[widget] image widget instance
     * @param[imageStyle] style configuration for image widget
     * @param[campaignDimension] dimension of the campaign calculated with [getImageDimensions()]
     * @param[border] image border if applicable
     *
     * @return downloaded gif [File], null if the widget has no url
     */
    @Throws(ImageNotFoundException::class)
    private fun loadGif(
        imageView: ImageView, isResizeableGif: Boolean, widget: DeviceRepository,
        imageStyle: ImageStyle, campaignDimension: Dimensions, border: Border
    ): File? {
        meta.sdkInstance.logger.log { "$tag loadGif() : will load gif in ImageView." }
        // Returning null here means createView later hands a null file to ImageNudgeBuilder for a
        // resizeable gif.
        val imageUrl = widget.content.url ?: return null
        val imageDownloader = MediaDownloader(meta.context, meta.sdkInstance)
        val gifFile = imageDownloader.downloadGif(
            url = imageUrl,
            campaignId = meta.campaign.campaignId
        )

        // A returned file that no longer exists on disk counts as a failed download, same as null.
        if (gifFile == null || !gifFile.exists()) {
            throw ImageNotFoundException("Gif Download failure")
        }

        meta.sdkInstance.logger.log {
            "$tag loadGif() : Real dimensions: ViewDimension(width:${imageStyle.width.toInt()}," +
                    " height: ${imageStyle.height.toInt()}"
        }

        // Height follows the aspect ratio declared in the image style, not the gif's real size,
        // which is not read here: a 300x150 style at width 600 gives 300. A style width of zero
        // gives an undefined ratio.
        campaignDimension.height =
            (imageStyle.height * campaignDimension.width / imageStyle.width).toInt()
        meta.sdkInstance.logger.log { "$tag loadGif() : Final Dimensions: $campaignDimension" }

        // A resizeable gif is placed centred in a FrameLayout and stretched with FIT_XY to fill
        // its computed box; otherwise it sits in a LinearLayout and FIT_CENTER keeps its
        // proportions.
        if (isResizeableGif) {
            imageView.layoutParams = FrameLayout.LayoutParams(
                campaignDimension.width,
                campaignDimension.height
            ).apply { gravity = Gravity.CENTER }
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            imageView.apply {
                layoutParams =
                    LinearLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

        ImageViewHelper.loadGif(
            meta.sdkInstance,
            meta.context,
            imageView,
            gifFile,
            border,
            meta.density
        )
        meta.sdkInstance.logger.log { "$tag loadGif() : completed" }
        return gifFile
    }

    /**
     * create the image widget
     * @param[widget] instance of image widget
     * @param[parentOrientation] orientation of parent linear layout
     * @param[toExclude] dimension to exclude from the image dimension
     * @return [ImageView] instance, or its container for a resizeable gif
     */
    @Throws(CouldNotCreateViewException::class, ImageNotFoundException::class)
    fun createView(
        widget: DeviceRepository,
        parentOrientation: Orientation,
        toExclude: Dimensions
    ): View {
        meta.sdkInstance.logger.log { "$tag create() : Will create image widget: $widget" }
        // Both images and gifs are loaded through Glide, so without it no image widget can be
        // built at all.
        if (!ImageViewHelper.isGlideAvailable()) {
            meta.sdkInstance.logger.log(1) { "$tag create() : Image is of gif type, Glide dependency is missing" }
            throw UnsupportedOperationException("Library support not found: Image and GIF require Glide library.")
        }

        val isGif = widget.content.url?.isGifUrl() ?: false
        val containerStyle = StyleBuilder.getContainerStyle(meta.campaign)
        // Any gif in a campaign with a container type counts as resizeable, whatever that type is.
        val isResizeableGif = isGif && containerStyle.containerType != null
        val imageStyle = widget.content.style as ImageStyle
        val campaignDimension =
            getImageDimensions(isResizeableGif, containerStyle, imageStyle, toExclude)

        val imageView = ImageView(meta.context)
        val gifFile: File? = if (isGif) {
            loadGif(
                imageView = imageView, isResizeableGif = isResizeableGif, widget = widget,
                imageStyle = imageStyle, campaignDimension = campaignDimension,
                border = imageStyle.border
            )
        } else {
            loadBitmap(imageView, widget, campaignDimension, imageStyle.border)
            null
        }

        // Copies the size set by loadBitmap or loadGif into FrameLayout params, so those loaders
        // must run first; otherwise the view has no layoutParams and this line throws.
        val layoutParams = FrameLayout.LayoutParams(
            imageView.layoutParams.width,
            imageView.layoutParams.height
        )
        // Resizeable gifs are always centred; the style's own positioning applies only to other
        // images.
        if (isResizeableGif) {
            layoutParams.gravity = Gravity.CENTER
        } else {
            layoutParams.applyPositioning(parentOrientation, imageStyle)
        }

        StyleHelper.getMarginSpacing(meta.device.screen, imageStyle.margin).let {
            meta.sdkInstance.logger.log { "$tag create() : Image marginSpacing: $it" }
            layoutParams.setMargins(it.left, it.top, it.right, it.bottom)
        }

        imageView.layoutParams = layoutParams
        StyleHelper.getPaddingSpacing(imageStyle.padding, meta.device.screen).let {
            meta.sdkInstance.logger.log { "$tag create() : Image Padding: $it" }
            imageView.setPadding(it.left, it.top, it.right, it.bottom)
        }

        // return container with gif
        if (isResizeableGif) {
            meta.sdkInstance.logger.log { "$tag create() : resizeable gif, creating container" }
            return ImageNudgeBuilder(meta, imageView, gifFile, imageStyle).createView(
                parentOrientation,
                primaryContainer,
                toExclude
            )
        }

        meta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return imageView
    }
}
