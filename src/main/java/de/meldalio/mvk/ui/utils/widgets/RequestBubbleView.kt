/*
 * Shows one conversation request as a bubble: the request text, a loading animation while the
 * request is being listened to, and a details line with the time and device name. Each constructor
 * inflates the same layout, looks up the child views and lifts the details line by half its
 * measured height. A caller passes an entry to bind, which picks what to show from its delivery
 * status. bind then applies the background, the details line and the selection colours in that
 * order. Clicks on the message pass the bound entry to callbacks the caller sets.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import extensions.dimenToPixelSize
import extensions.dpToPx
import app.conversation.highlight
import extensions.resolveColor
import extensions.resolveDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.DeliveryStatus
import de.meldalio.mvk.core.source.local.model.enums.EntryResponseVisibilityType
import org.apache.commons.lang3.StringUtils
import gf.formatDateTime
import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorResource
import com.welvotra.sdks.smartvoicekitwidgets.DimenIds
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import java.util.Date

class RequestBubbleView : ConstraintLayout {

    /**
     * Entry from the latest bind call. It is lateinit, and the private update methods read it, so
     * they only work once bind has stored it.
     */
    private lateinit var data: ConversationEntry
    val tvMessage: TextView
    val ivLoadingAnimation: ImageView
    val tvDetails: TextView
    val ivFeedbackFlag: ImageView
    private val parentContainer: ConstraintLayout
    private val tvError: TextView
    private val messageContainer: LinearLayout
    /**
     * Resolved again on every showLoading call and handed to Glide.
     */
    private var loadingAnimationDrawable: Drawable? = null
    private var isOnDeletePage = false
    /**
     * Assigned in loadAnimation just before Glide uses it.
     */
    private lateinit var resizeOptions: RequestOptions
    /**
     * Both callbacks may be null, in which case a click does nothing. The long-click listener
     * still returns true and consumes the event.
     */
    var clickCallback: ((data: ConversationEntry) -> Unit)? = null
    var longClickCallback: ((data: ConversationEntry) -> Unit)? = null

    companion object {
        private const val DEFAULT_SOURCE = "default-fallback"
    }

    /**
     * True for a null or blank name and for the literal text "null". It is also true for the
     * fallback source name, but only when the app settings ask to hide it. With that setting off,
     * "default-fallback" is still shown.
     */
    private fun hideDefaultSourceName(sourceName: String?) =
        (sourceName.isNullOrBlank() || sourceName == "null" || (sourceName == DEFAULT_SOURCE && AppConfig.instance.settings().hideDefaultSource()))

    constructor(context: Context) : super(context) {
        // Because the layout is attached to this view as root, the returned view is this bubble
        // itself.
        parentContainer = inflate(context, LayoutIds.view_request_bubble, this) as ConstraintLayout
        tvMessage = findViewById(ViewIds.request_tv_message_mvk)
        ivLoadingAnimation = findViewById(ViewIds.loading_animation_mvk)
        ivLoadingAnimation.visibility = View.GONE
        tvDetails = findViewById(ViewIds.request_tv_details_mvk)
        ivFeedbackFlag = findViewById(ViewIds.request_iv_feedback_flag_mvk)
        tvError = findViewById(ViewIds.request_tv_error_mvk)
        messageContainer = findViewById(ViewIds.request_message_container_mvk)
        // A zero-size UNSPECIFIED spec measures the details view at its natural size. This happens
        // before any layout, so it reflects the view's content at construction time.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        tvDetails.measure(widthMeasureSpec, heightMeasureSpec)
        // Shifts the details line up by half its height, for example -20px for a measured height
        // of 40px.
        tvDetails.translationY = -tvDetails.measuredHeight / 2f
        initView(null)
    }

    /**
     * Repeats the first constructor's steps, so a change to one constructor has to be mirrored in
     * the other two.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        parentContainer = inflate(context, LayoutIds.view_request_bubble, this) as ConstraintLayout
        tvMessage = findViewById(ViewIds.request_tv_message_mvk)
        ivLoadingAnimation = findViewById(ViewIds.loading_animation_mvk)
        ivLoadingAnimation.visibility = View.GONE
        tvDetails = findViewById(ViewIds.request_tv_details_mvk)
        ivFeedbackFlag = findViewById(ViewIds.request_iv_feedback_flag_mvk)
        tvError = findViewById(ViewIds.request_tv_error_mvk)
        messageContainer = findViewById(ViewIds.request_message_container_mvk)
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        tvDetails.measure(widthMeasureSpec, heightMeasureSpec)
        tvDetails.translationY = -tvDetails.measuredHeight / 2f
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        parentContainer = inflate(context, LayoutIds.view_request_bubble, this) as ConstraintLayout
        tvMessage = findViewById(ViewIds.request_tv_message_mvk)
        ivLoadingAnimation = findViewById(ViewIds.loading_animation_mvk)
        ivLoadingAnimation.visibility = View.GONE
        tvDetails = findViewById(ViewIds.request_tv_details_mvk)
        ivFeedbackFlag = findViewById(ViewIds.request_iv_feedback_flag_mvk)
        tvError = findViewById(ViewIds.request_tv_error_mvk)
        messageContainer = findViewById(ViewIds.request_message_container_mvk)
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        tvDetails.measure(widthMeasureSpec, heightMeasureSpec)
        tvDetails.translationY = -tvDetails.measuredHeight / 2f
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {

    }

    /**
     * The image is sized to a width taken from a dimension resource and a height of 74dp converted
     * to pixels. Glide then loads the resolved drawable into the loading image view at that size.
     */
    private fun loadAnimation() {
        loadingAnimationDrawable = context.resolveDrawable(DrawableIds.loading_animation)

        resizeOptions =
            RequestOptions().override(
                context.dimenToPixelSize(DimenIds.loading_animation_width).toInt(),
                74.dpToPx()
            )
        Glide.with(this).load(loadingAnimationDrawable).apply(resizeOptions)
            .into(ivLoadingAnimation)
    }

    /**
     * Whole-view background: the selection colour for a selected request and transparent
     * otherwise. Only an unselected COLLAPSE entry gets the collapsed text colour; every other
     * case uses the request text colour.
     */
    private fun setSelectionModeViews() {
        if (data.isRequestSelected) {
            if (data.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
                tvMessage.setTextColor(context.resolveColor(colorRes = ColorResource.request_text))
            } else {
                tvMessage.setTextColor(context.resolveColor(colorRes = ColorResource.request_text))
            }
            setBackgroundColor(context.resolveColor(ColorIds.selection_background))
        } else {
            if (data.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
                tvMessage.setTextColor(context.resolveColor(ColorIds.collapsed_text))
            } else {
                tvMessage.setTextColor(context.resolveColor(colorRes = ColorResource.request_text))
            }
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * The bubble background goes onto the loading image view, not the message. If the drawable
     * cannot be resolved, the current background is left as it is.
     */
    private fun setViewBackground() {
        var drawable =
            context.resolveDrawable(DrawableIds.request_bubble_background)
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable)

            ivLoadingAnimation.background = drawable
        }
    }

    /**
     * Same colours as the unselected case above, but applied whatever the selection flag says.
     */
    private fun unsetSelectionModeViews() {
        if (data.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
            tvMessage.setTextColor(context.resolveColor(ColorIds.collapsed_text))
        } else {
            tvMessage.setTextColor(context.resolveColor(colorRes = ColorResource.request_text))
        }
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * A COLLAPSE entry gets the collapsed drawable and a tint. Any other entry gets the default
     * drawable with the tint cleared, so a tint left from an earlier collapsed entry on a reused
     * view does not carry over.
     */
    private fun updateBackgroundDrawable(entry: ConversationEntry) {
        when (entry.visibilityType) {
            EntryResponseVisibilityType.COLLAPSE -> {
                tvMessage.setTextColor(context.resolveColor(ColorIds.collapsed_text))
                tvMessage.background =
                    context.resolveDrawable(
                        DrawableIds.request_bubble_background_collapsed
                    )
                tvMessage.backgroundTintList =
                    ColorStateList.valueOf(context.resolveColor(ColorIds.collapsed_background_tint))
            }
            else -> {
                tvMessage.background =
                    context.resolveDrawable(
                        DrawableIds.request_bubble_background
                    )
                tvMessage.backgroundTintList = null
                tvMessage.setTextColor(context.resolveColor(colorRes = ColorResource.request_text))
                tvMessage.backgroundTintList = null
            }
        }
    }

    private fun updateDetails(isInSelectionMode: Boolean, ignoreClick: Boolean) {

        // The timestamp is formatted, and " - " plus the device name is appended unless that name
        // is hidden. For a device named "Kitchen", the line reads "<formatted date> - Kitchen".
        val requestTimestamp = Date(data.timestamp)
        var details = requestTimestamp.formatDateTime(context)
        details += if (hideDefaultSourceName(data.device?.name)) "" else " - ${data.device?.name}"
        val spannedDetails = SpannableString(details)

        tvDetails.text = spannedDetails
        // The details line is hidden only outside selection mode when clicks are not ignored. In
        // every other case it is set back to visible.
        if (!isInSelectionMode && !ignoreClick) {
            tvDetails.visibility = View.GONE
        } else {
            tvDetails.visibility = View.VISIBLE
        }
    }

    private fun updateSelectionModeViews(isInSelectionMode: Boolean) {
        when (isInSelectionMode) {
            true -> setSelectionModeViews()
            false -> unsetSelectionModeViews()
        }
    }

    /**
     * The order of steps matters: updateBackgroundDrawable sets a text colour that
     * updateSelectionModeViews then overrides, so the selection colours win.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        data: ConversationEntry,
        isInSelectionMode: Boolean,
        ignoreClick: Boolean
    ) {

        // Reset first so a reused view that was listening before does not keep showing the
        // animation.
        ivLoadingAnimation.visibility = View.GONE
        this.data = data
        // TYPING sets text only when request text is non-null. With null text it keeps whatever
        // text it had before. The default branch clears the text first.
        when (data.deliveryStatus) {
            // The message is hidden, but its old text stays in place.
            DeliveryStatus.LISTENING -> {
                showLoading()
                tvMessage.visibility = View.GONE
            }
            // Looked up by id again; this is the same view that ivLoadingAnimation holds.
            DeliveryStatus.TYPING -> {

                findViewById<ImageView>(ViewIds.loading_animation_mvk).visibility = View.GONE
                tvMessage.visibility = View.VISIBLE
                data.request?.text?.let { request ->
                    val spannedString = SpannableString(request)
                    // Highlight the part of the text that was added since the last update
                    val oldString = tvMessage.text?.toString() ?: ""
                    // difference returns the part of the new text from the first position where it
                    // stops matching the old text. For old "turn on" and new "turn on the light"
                    // it returns " the light". When there is no old text, it returns the whole new
                    // text.
                    val newString = StringUtils.difference(oldString, request)
                    spannedString.highlight(
                        newString,
                        tvMessage.context.resolveColor(ColorIds.highlight)
                    )
                    tvMessage.text = spannedString
                    // Listeners are attached only when the request has text, so a TYPING entry
                    // with null text keeps whatever listeners it already had.
                    tvMessage.setOnClickListener {
                        clickCallback?.invoke(data)
                    }
                    tvMessage.setOnLongClickListener {
                        longClickCallback?.invoke(data); true
                    }
                }
            }

            else -> {
                findViewById<ImageView>(ViewIds.loading_animation_mvk).visibility = View.GONE
                tvMessage.visibility = View.VISIBLE
                // Cleared so an entry without request text does not show text left over from a
                // previous bind.
                tvMessage.text = null
                data.request?.text?.let { request ->
                    tvMessage.text = request
                }
                tvMessage.setOnClickListener {
                    clickCallback?.invoke(data)
                }
                tvMessage.setOnLongClickListener {
                    longClickCallback?.invoke(data); true
                }
            }
        }
        // Blank or empty text hides the message in every branch. This includes TYPING with a blank
        // request.
        if (tvMessage.text.isNullOrBlank()) {
            tvMessage.visibility = View.GONE
        }

        // Runs after the text is set, and before the selection colours so those can override the
        // text colour.
        updateBackgroundDrawable(data)
        // The details line stays visible only in selection mode or when clicks are ignored.
        updateDetails(isInSelectionMode, ignoreClick)
        updateSelectionModeViews(isInSelectionMode)
    }

    /**
     * Also called from bind for LISTENING. It makes the image visible, sets its background and
     * starts a fresh Glide load each time.
     */
    fun showLoading() {
        ivLoadingAnimation.visibility = View.VISIBLE
        setViewBackground()
        loadAnimation()
    }

    /**
     * Caps the message and details widths at the same pixel value.
     */
    fun updateMaxWidth(maxWidth: Int) {
        tvMessage.maxWidth = maxWidth
        tvDetails.maxWidth = maxWidth
    }
}
