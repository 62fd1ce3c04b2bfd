/*
 * Binds an illustration card into a list row: a screen-sized image, header, optional message and
 * call-to-action button, pin and unclicked markers, and a timestamp. onBind first hides every
 * optional view. It then walks the first container's widgets, choosing a role by each widget's
 * position and type together, and afterwards applies the pin, unclicked, click, long-click,
 * background and time state. When the URL is valid and the feature is enabled, Glide loads the
 * image; otherwise the supplied image loader hands a bitmap back to scaleBitmapAndLoadImage, which
 * posts the scaled result to the main handler. A long press opens a one-item dialog whose choice
 * deletes the card through the adapter.
 */
package com.moengage.cards.ui.adapter.sdkdefault

import cards.DateFormatter
import cards.DefaultColors
import cards.DefaultValues
import cards.ResourceIds
import cards.StringResources
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import cardsinternal.CardActionHandler
import cardsinternal.CardsFeatures
import cardsinternal.SdkInstance
import com.bumptech.glide.Glide
import com.moengage.cards.model.enums.WidgetType
import com.moengage.cards.widgets.MoEUnClickedIndicator
import com.moengage.core.CoreSdk
import images.ImageLoader
import logging.Logger
import coremodel.Dimension
import cardmodel.Card
import cardmodel.Widget
import cardlist.BaseViewHolder
import cardlist.CardListAdapter
import utils.DeviceUtils
import utils.ViewUtils

@Keep
class IllustrationViewHolder(val view: View) : BaseViewHolder(view) {

    /**
     * Prefix for every log line here; LongClickListener also reads it through holder.tag.
     */
    private val tag = "Cards_2.1.00_IllustrationViewHolder"

    /**
     * Views are looked up once per holder and reused each time a new card is bound.
     */
    val image: ImageView = view.findViewById(ResourceIds.imageView)
    val header: TextView = view.findViewById(ResourceIds.header)
    val message: TextView = view.findViewById(ResourceIds.message)
    val time: TextView = view.findViewById(ResourceIds.time)
    val ctaButton: Button = view.findViewById(ResourceIds.ctaButton)
    val pinIndicator: ImageView = view.findViewById(ResourceIds.pin)
    val unClickedIndicator: MoEUnClickedIndicator = view.findViewById(ResourceIds.unClickedIndicator)

    /**
     * Width is the device width less 8dp on each side, and height is always half the width. For
     * example, with 1000 px usable, portrait gives 1000x500; tablet or landscape gives 1000/2.25 =
     * 444 (truncated), so 444x222.
     */
    private fun getImageViewDimensions(context: Context): Dimension {
        val deviceDimension = ViewUtils.getDeviceDimension(context)
        val width = deviceDimension.width - ViewUtils.dpToPx(context, 8.0) * 2

        Logger.info("$tag getImageViewDimensions() : Device Dimension: $deviceDimension")

        val dimension: Dimension
        dimension = if (DeviceUtils.isTablet(context) || DeviceUtils.isLandscape(context)) {
            Logger.info("$tag getImageViewDimensions() : Device is either in landscape mode or it is a tablet.")

            val maxWidth = (width / 2.25).toInt()
            Dimension(maxWidth, maxWidth / 2)
        } else {
            Logger.info("$tag getImageViewDimensions() : Device is in portrait mode.")

            Dimension(width, width / 2)
        }

        Logger.info("$tag getImageViewDimensions() : ImageView Dimension: $dimension")

        return dimension
    }

    /**
     * Holders are recycled, so this clears views and background left by an earlier card; onBind
     * then re-shows only what the current card needs.
     */
    private fun resetDefaultState(context: Context) {
        unClickedIndicator.visibility = View.GONE
        message.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE
        view.setBackgroundColor(context.resources.getColor(DefaultColors.defaultBackground))
    }

    /**
     * An empty label leaves the button hidden from the reset. A click hides the unclicked marker
     * and runs the widget's own action with its position.
     */
    private fun setupCta(widget: Widget, activity: Activity, card: Card) {
        if (widget.text.isEmpty()) {
            Logger.info("$tag onBind() : Widget text missing will not show widget.")
            return
        }
        ctaButton.text = HtmlCompat.fromHtml(widget.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        ctaButton.visibility = View.VISIBLE
        ctaButton.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            CardActionHandler().performAction(activity, widget.action, card, widget.position)
        }
    }

    private fun setupImage(activity: Activity, widget: Widget, imageLoader: ImageLoader, card: Card) {
        val imageViewDimension = getImageViewDimensions(activity)
        image.layoutParams.height = imageViewDimension.height
        image.layoutParams.width = imageViewDimension.width

        // Any configured value above -1, including 0, wins over the default placeholder.
        val placeHolder = if (CoreSdk.getInstance().config.placeholderImage > -1) {
            CoreSdk.getInstance().config.placeholderImage
        } else {
            DefaultValues.placeholder
        }

        // Shown at once so a recycled row doesn't keep the previous card's picture while the new
        // one loads.
        image.setImageResource(placeHolder)

        // Valid URLs go through Glide, which decodes both GIFs and still images, only when the
        // feature is enabled. Everything else
        // goes through the image loader, which calls back into scaleBitmapAndLoadImage.
        if (ViewUtils.isValidUrl(widget.text) && CardsFeatures.isEnabled()) {
            Glide.with(activity).load(widget.text).placeholder(placeHolder).into(image)
        } else {
            // The loader gets the target size and card id, plus a reference to
            // scaleBitmapAndLoadImage as its callback.
            imageLoader.load(
                activity.applicationContext, widget.text, image, imageViewDimension, card.id,
                ::scaleBitmapAndLoadImage
            )
        }
    }

    /**
     * Only containers[0] is read, so the card must have at least one container. The position
     * argument is the adapter position and drives both the pin rule and deletion.
     */
    fun onBind(
        activity: Activity,
        card: Card,
        imageLoader: ImageLoader,
        position: Int,
        cardListAdapter: CardListAdapter
    ) {
        resetDefaultState(activity.applicationContext)

        val style = card.payload.containers
        val containerData = style[0]
        containerData.widgets.forEach { widget ->
            Logger.info("$tag onBind() : Widget: $widget")
            // A widget must match both position and type, so a position 2 widget that isn't TEXT
            // is ignored. Unmatched widgets are skipped silently.
            when {
                widget.position == 0 && widget.type == WidgetType.IMAGE -> {
                    setupImage(activity, widget, imageLoader, card)
                }
                widget.position == 1 && widget.type == WidgetType.TEXT -> {
                    header.text = HtmlCompat.fromHtml(widget.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
                widget.position == 2 && widget.type == WidgetType.TEXT -> {
                    if (widget.text.isEmpty()) {
                        Logger.info("$tag onBind() : Widget text missing will not show widget.")
                        // Skips only this widget; the loop and the rest of onBind continue.
                        return@forEach
                    }
                    message.text = HtmlCompat.fromHtml(widget.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    message.visibility = View.VISIBLE
                }
                widget.position == 3 && widget.type == WidgetType.BUTTON -> {
                    setupCta(widget, activity, card)
                }
            }
        }

        // The pin only appears when the pinned card sits in the first row.
        if (card.meta.isPinned && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }

        // Clicking the card or its button hides this marker on screen only; the card's stored
        // status is not changed here.
        if (!card.meta.status.isClicked) {
            unClickedIndicator.visibility = View.VISIBLE
        }

        // A whole-card click runs the container's action, which has no widget position, unlike the
        // button.
        view.setOnClickListener {
            unClickedIndicator.visibility = View.GONE
            CardActionHandler().performAction(activity, containerData.action, card)
        }

        // A null or empty colour keeps the default background set by the reset.
        containerData.style?.backgroundColor?.let {
            if (it.isNotEmpty()) {
                view.setBackgroundColor(Color.parseColor(it))
            }
        }

        // The position captured here is the one later passed to deleteCard.
        view.setOnLongClickListener(LongClickListener(this, activity, cardListAdapter, position, card))

        // The timestamp is treated as seconds and multiplied into milliseconds before formatting.
        time.text = DateFormatter.formatTime(card.meta.timestamp * 1000)
    }

    private class LongClickListener(
        val holder: IllustrationViewHolder,
        val activity: Activity,
        val cardListAdapter: CardListAdapter,
        val position: Int,
        val card: Card
    ) : View.OnLongClickListener {
        /**
         * Returning true consumes the long press, so the row's normal click doesn't also fire.
         */
        override fun onLongClick(v: View): Boolean {
            Logger.info("${holder.tag} onBind() : Long click callback")
            val clickListener = DialogClickListener(this)
            val alert = AlertDialog.Builder(activity)
                .setItems(arrayOf(activity.applicationContext.getString(StringResources.longClickOption)), clickListener)
                .create()

            alert.show()

            return true
        }

        private class DialogClickListener(private val longClickListener: LongClickListener) :
            DialogInterface.OnClickListener {
            /**
             * `which` is ignored because the dialog offers exactly one option.
             */
            override fun onClick(dialog: DialogInterface, which: Int) {
                longClickListener.cardListAdapter.deleteCard(longClickListener.position, longClickListener.card)
            }
        }
    }

    /**
     * Keeps the aspect ratio by fixing one side to the view size. A 400x800 bitmap in a 1000x500
     * view gives height 500 and width 400*500/800 = 250. A 1200x600 bitmap gives width 1000 and
     * height 600*1000/1200 = 500. Square bitmaps take the portrait branch, and integer division
     * truncates.
     */
    fun scaleBitmapAndLoadImage(imageView: ImageView, bitmap: Bitmap, viewDimension: Dimension) {
        try {
            val bitmapDimension = Dimension(bitmap.width, bitmap.height)
            val newBitmap: Bitmap?
            if (bitmapDimension.height >= bitmapDimension.width) {
                // Portrait image, use height as base to adjust width
                val height = viewDimension.height
                val newWidth = bitmapDimension.width * height / bitmapDimension.height
                newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, height, true)
            } else {
                // landscape image, use width as base to adjust height
                val width = viewDimension.width
                val newHeight = bitmapDimension.height * width / bitmapDimension.width
                newBitmap = Bitmap.createScaledBitmap(bitmap, width, newHeight, true)
            }

            if (newBitmap != null) {
                // The view update is posted to the main handler rather than done in place.
                // BitmapSetter gets the source bitmap's dimension, not the scaled one.
                SdkInstance.getInstance().mainHandler.post(BitmapSetter(imageView, newBitmap, bitmapDimension))
            }
        } catch (e: Exception) {
            // On any exception the image view keeps the placeholder set in setupImage.
            Logger.error("$tag scaleBitmapAndLoadImage() : ", e)
        }
    }

    private class BitmapSetter(
        private val imageView: ImageView,
        private val bitmap: Bitmap,
        private val dimension: Dimension
    ) : Runnable {
        override fun run() {
            imageView.setImageBitmap(bitmap)
            // FIT_CENTER is applied only for portrait or square sources; landscape images leave
            // the view's existing scale type.
            if (dimension.height >= dimension.width) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    }
}
