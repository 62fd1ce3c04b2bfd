/*
 * Binds one card to a basic list-item layout made of an image, header, message, time,
 * call-to-action button, pin icon and unclicked dot. The constructor looks up the subviews once,
 * and onBind must call resetDefaultState first because the holder is reused. onBind then walks the
 * widgets of the card's first container and fills a view only when a widget's position and type
 * both match. Tapping the item or its button hides the unclicked dot and passes the action to
 * CardActionHandler. A long press opens a one-option dialog that asks CardListAdapter to dismiss
 * the card.
 */
package com.moengage.cards.ui.adapter.sdkdefault

import aa.DateFormatter
import aa.DefaultColors
import aa.DefaultValues
import aa.ResourceIds
import aa.StringResources
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import ba.CardActionHandler
import ba.CardsFeatures
import ba.SdkInstance
import b0.TextUtils2
import com.bumptech.glide.Glide
import com.moengage.cards.model.enums.WidgetType
import com.moengage.cards.widgets.MoEUnClickedIndicator
import com.moengage.core.CoreSdk
import fa.ImageLoader
import gb.Logger2
import hb.Dimension
import ka.Card
import ka.CardContainer
import ka.Widget
import oa.BaseViewHolder
import oa.CardListAdapter
import yb.DeviceUtils
import yb.ViewUtils

/**
 * View holder that keeps its subview references and rebinds them for each card shown.
 */
@Keep
class BasicViewHolder(val view: View) : BaseViewHolder(view) {

    /**
     * Prefix for log lines, also read by the nested long-click listener through the holder
     * reference.
     */
    internal val tag = "Cards_2.1.00_BasicViewHolder"

    val image: ImageView
    val header: TextView
    val unClickedIndicator: MoEUnClickedIndicator
    val message: TextView
    val time: TextView
    val ctaButton: Button
    val pinIndicator: ImageView

    /**
     * Looked up once per holder, so later binds only change the content and visibility of these
     * views.
     */
    init {
        image = view.findViewById(ResourceIds.imageView)
        header = view.findViewById(ResourceIds.header)
        unClickedIndicator = view.findViewById(ResourceIds.unClickedIndicator)
        message = view.findViewById(ResourceIds.message)
        time = view.findViewById(ResourceIds.time)
        ctaButton = view.findViewById(ResourceIds.ctaButton)
        pinIndicator = view.findViewById(ResourceIds.pin)
    }

    /**
     * Returns a square size: the screen width minus an 8 dp margin on each side, divided by a
     * ratio that depends on orientation and device type.
     */
    private fun getImageViewDimensions(context: Context): Dimension {
        // DEVICE DIMENSIONS
        val screenDimension = ViewUtils.screenDimension(context)
        // IMAGEVIEW MARGIN ADJUSTMENT
        val margin = ViewUtils.dpToPx(context, 8.0)
        // IMAGEVIEW EFFECTIVE WIDTH
        val effectiveWidth = screenDimension.width - margin * 2
        Logger2.info("$tag getImageViewDimensions() : Device Dimension: $screenDimension")
        val dimension: Dimension
        // The portrait branch runs only on a phone that is not in landscape; any tablet uses the
        // other branch, even in portrait.
        if (!DeviceUtils.isLandscape(context) && !DeviceUtils.isTablet(context)) {
            // PORTRAIL MODE
            Logger2.info("$tag getImageViewDimensions() : Device is in portrait mode.")
            // Example: if the screen is 1080 px wide and 8 dp converts to 24 px, the effective
            // width is 1032 and the image side is 1032 / 6 = 172.
            val widthToHeightRatio = 6
            val imageSize = (effectiveWidth / widthToHeightRatio) as Int
            dimension = Dimension(imageSize, imageSize)
            Logger2.info("$tag getImageViewDimensions() : ImageView Dimension: $dimension")
        } else {
            // LANGSCAPE MODE OR A TABLET
            Logger2.info("$tag getImageViewDimensions() : Device is either in landscape mode or it is a tablet.")
            // With the same 1032 effective width, the side here is 1032 / 10, about 103, so the
            // image is smaller on wide screens.
            val widthToHeightRatio = 10
            val imageSize = (effectiveWidth / widthToHeightRatio) as Int
            dimension = Dimension(imageSize, imageSize)
            Logger2.info("$tag getImageViewDimensions() : ImageView Dimension: $dimension")
        }
        return dimension
    }

    /**
     * Method to reset the views to their default values.
     */
    private fun resetDefaultState(context: Context) {
        // Hides the optional views and restores the default background so a recycled holder shows
        // nothing from the previous card. The header and time are not reset here.
        image.visibility = View.GONE
        unClickedIndicator.visibility = View.GONE
        message.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE
        view.setBackgroundColor(context.resources.getColor(DefaultColors.background))
    }

    /**
     * Treats the widget's text as the image URL and leaves the image hidden when that text is
     * empty.
     */
    private fun setUpImage(activity: Activity, widget: Widget) {
        val imageViewDimension = getImageViewDimensions(activity)

        if (widget.text().isEmpty()) {
            // Image url CAN'T BE EMPTY
            return
        }

        image.layoutParams.height = imageViewDimension.height
        image.layoutParams.width = imageViewDimension.width
        image.visibility = View.VISIBLE
        val holderIdFromCoreConfig: Int = CoreSdk.getInstance().config.placeholderId
        // A configured placeholder id of 0 or more is used; any negative value such as -1 falls
        // back to the default placeholder.
        val placeholderResId =
            if (holderIdFromCoreConfig > -1) holderIdFromCoreConfig else DefaultValues.placeholder
        // The image is loaded as a GIF only when the URL looks like a GIF and the GIF feature is
        // enabled. Otherwise it loads as a static, center-cropped image.
        if (ViewUtils.isGifUrl(widget.text()) && CardsFeatures.isGifEnabled()) {
            val options = Glide.with(activity)
                .asGif()
                .load(widget.text())
                .placeholder(placeholderResId)
            options.into(image)
        } else {
            val options = Glide.with(activity)
                .load(widget.text())
                .centerCrop()
                .placeholder(placeholderResId)
            options.into(image)
        }
    }

    private fun setupCta(widget: Widget, activity: Activity, card: Card) {
        // With empty text the button stays hidden and gets no listener.
        if (widget.text().isEmpty()) {
            Logger2.info("$tag onBind() : Widget text missing will not show widget.")
            return
        }
        ctaButton.text = TextUtils2.formatText(widget.text(), Html.FROM_HTML_MODE_COMPACT)
        ctaButton.visibility = View.VISIBLE
        ctaButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dot is hidden before the action runs. The widget position is passed so the
                // handler can tell a button click from a tap on the whole card.
                unClickedIndicator.visibility = View.GONE
                CardActionHandler().onActionClick(activity, widget.action(), card, widget.position())
            }
        })
    }

    /**
     * Binds one card at its adapter position. The activity is kept by listeners for dialogs and
     * actions, and the adapter is needed for dismissal.
     */
    fun onBind(
        activity: Activity,
        card: Card,
        imageLoader: ImageLoader,
        position: Int,
        cardListAdapter: CardListAdapter
    ) {
        val context: Context = activity.applicationContext
        resetDefaultState(context)
        val containers = card.body().containers()

        /**
         * Container
         */
        val container: CardContainer = containers.get(0)
        /**
         * Widgets
         */
        val widgets = container.widgets()
        // Only the first container is read. A widget whose position and type do not match one of
        // the four slots is skipped, for example a TEXT widget at position 0.
        for (widget in widgets) {
            Logger2.info("$tag onBind() : Widget: $widget")
            if (widget.position() == 0 && widget.type() == WidgetType.IMAGE) {
                setUpImage(activity, widget)
            } else if (widget.position() == 1 && widget.type() == WidgetType.TEXT) {
                header.text = TextUtils2.formatText(
                    widget.text(),
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else if (widget.position() == 2 && widget.type() == WidgetType.TEXT) {
                // An empty message is skipped, so the message view stays hidden.
                if (widget.text().isEmpty()) {
                    Logger2.warn("$tag onBind() : Widget text missing will not show widget.")
                    continue
                }
                message.text = TextUtils2.formatText(widget.text(), Html.FROM_HTML_MODE_COMPACT)
                message.visibility = View.VISIBLE
            } else if (widget.position() == 3 && widget.type() == WidgetType.BUTTON) {
                setupCta(widget, activity, card)
            }
        }

        // The pin is shown only for a pinned card in the first row.
        if (card.info().isPinned() && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }
        // The dot is shown only while the card's status is not clicked.
        if (!card.info().status().isClicked()) {
            unClickedIndicator.visibility = View.VISIBLE
        }

        // SET THE CLICK LISTENER ON VIEW
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                unClickedIndicator.visibility = View.GONE
                // A tap on the whole card runs the container's action and passes no widget
                // position.
                CardActionHandler().onActionClick(activity, container.action(), card)
            }
        })

        // BACKGROUND COLOR
        val style = container.style()
        // The background is changed only when a style exists and its colour is non-empty;
        // otherwise the default colour set during reset stays.
        if (style != null && !style.backgroundColor()
            .isNullOrEmpty()
        ) {
            view.setBackgroundColor(Color.parseColor(container.style().backgroundColor()))
        }

        // The position is captured at bind time, so a dismissal uses the row index from the last
        // bind.
        val longClickListener = ItemLongClickListener(
            this@BasicViewHolder,
            activity,
            cardListAdapter,
            position,
            card
        )
        view.setOnLongClickListener(longClickListener)
        // The timestamp is multiplied by 1000, so it is treated as seconds and passed to the
        // formatter in milliseconds.
        time.text = DateFormatter.formatTime(card.info().timestamp() * 1000)
    }

    private class ItemLongClickListener internal constructor(
        private val holder: BasicViewHolder,
        private val activity: Activity,
        private val cardListAdapter: CardListAdapter,
        private val position: Int,
        private val card: Card
    ) :
        View.OnLongClickListener {
        /**
         * Returning true consumes the long press, so the normal click listener does not fire as
         * well.
         */
        override fun onLongClick(v: View?): Boolean {
            Logger2.info(holder.tag + " onBind() : Long click callback")
            val listener = LongClickDialogListener(this)
            val builder = AlertDialog.Builder(activity)
            val options: Array<String> =
                arrayOf(activity.applicationContext.getString(StringResources.cardOption))
            builder.setItems(options, listener).create().show()
            return true
        }

        internal class LongClickDialogListener internal constructor(private val listener: ItemLongClickListener) :
            DialogInterface.OnClickListener {
            /**
             * The tapped index is ignored because the dialog lists a single option, so any choice
             * dismisses the card.
             */
            override fun onClick(dialog: DialogInterface, which: Int) {
                listener.cardListAdapter.dismissCard(listener.position, listener.card)
            }
        }
    }

    /**
     * Sets the bitmap by posting a BitmapSetter to the SdkInstance handler, so the view is updated
     * on that handler's thread rather than the caller's.
     */
    fun scaleBitmap(imageView: ImageView, bitmap: Bitmap, viewDimension: Dimension) {
        val bitmapSetter =
            BitmapSetter(
                imageView,
                bitmap
            )
        SdkInstance.getInstance().handler.post(bitmapSetter)
    }

    /**
     * Runnable that places a ready bitmap into the given image view when the handler runs it.
     */
    internal class BitmapSetter(val imageView: ImageView, private val bitmap: Bitmap) : Runnable {
        override fun run() {
            imageView.setImageBitmap(bitmap)
        }
    }
}
