/*
 * Renders one conversation request as a chat bubble. bind stores the entry and sets the message
 * text, highlighting newly typed text while typing. It attaches listeners that hand the entry to
 * clickCallback and longClickCallback, then updates the feedback flag, bubble drawable, status
 * icon, details line and selection colors in that order. The skin read from SdkConfig decides the
 * status icon's visibility and the feedback options, and the analytics tracker decides whether the
 * default source name is hidden.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.request

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.DeliveryStatus
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.enums.ConversationType
import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitwidgets.BarAnimationResources
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import gf.formatDateTime
import extensions.resolveColor
import extensions.resolveDrawable
import app.conversation.highlight
import org.apache.commons.lang3.StringUtils
import java.util.Date

@SuppressLint("ViewConstructor")
class RequestView : ConstraintLayout {

    /**
     * Because a root is passed, inflate attaches the layout to this view and returns that root, so
     * this field refers to this RequestView; it is initialized before the init block, which is why
     * the findViewById calls there find the inflated children.
     */
    private val parentContainer: ConstraintLayout = inflate(context, Layouts.requestView, this) as ConstraintLayout
    private val tvMessage: TextView
    val tvDetails: TextView
    private val ivFeedbackFlag: ImageView
    private val ivStatus: ImageView
    private val tvError: TextView
    private val messageContainer: LinearLayout
    /**
     * Set only by bind; the private update methods that read it run after that assignment, and
     * reading it earlier would throw.
     */
    private lateinit var data: ConversationEntry
    /**
     * When true, the feedback flag stays hidden whatever the vote.
     */
    private var isOnDeletePage = false
    /**
     * Invoked by ClickListener and LongClickListener with the entry that was bound when the
     * listener was attached.
     */
    var clickCallback: ((ConversationEntry) -> Unit)? = null
    var longClickCallback: ((ConversationEntry) -> Unit)? = null

    init {
        tvMessage = findViewById(ViewIds.request_tv_message_svkcommons)
        tvDetails = findViewById(ViewIds.request_tv_details_svkcommons)
        ivFeedbackFlag = findViewById(ViewIds.request_iv_feedback_flag_svkcommons)
        ivStatus = findViewById(ViewIds.request_iv_status_svkcommons)
        tvError = findViewById(ViewIds.request_tv_error_svkcommons)
        messageContainer = findViewById(ViewIds.request_message_container_svkcommons)

        // Measure the details view to shift it up by half its height
        val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        tvDetails.measure(widthSpec, heightSpec)
        // Runs once at construction with the text the inflated layout holds, so the offset is not
        // recomputed when updateDetails later replaces the text; a measured height of 40 px gives
        // a translationY of -20 px.
        tvDetails.translationY = -tvDetails.measuredHeight.toFloat() / 2
    }

    /**
     * Hides the name when it is null or blank, or when it equals DEFAULT_SOURCE and the tracker
     * reports default sources as hidden; a name such as "Kitchen" is shown.
     */
    private fun hideDefaultSourceName(sourceName: String?): Boolean {
        return sourceName.isNullOrBlank() || (sourceName == DEFAULT_SOURCE && SdkConfig.AnalyticsTracker.getInstance().isDefaultSourceHidden())
    }

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    /**
     * Selected entries get the selected background over the whole view, and collapsed ones get a
     * dedicated selected text color; unselected entries get the same colors as outside selection
     * mode.
     */
    private fun setSelectionModeViews() {
        if (data.isRequestSelected) {
            if (data.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
                tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestSelectedCollapsedTextColor))
            } else {
                tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestTextColor))
            }
            setBackgroundColor(context.resolveColor(attr = DimensionIds.selectedBackgroundColor))
        } else {
            if (data.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
                tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestCollapsedTextColor))
            } else {
                tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestTextColor))
            }

            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun unsetSelectionModeViews() {
        if (data.visibilityType == EntryResponseVisibilityType.COLLAPSE) {
            tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestCollapsedTextColor))
        } else {
            tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestTextColor))
        }

        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The selection step comes last, so its text color and background override the colors
     * updateBackgroundDrawable applied.
     */
    @SuppressLint("SetTextI18n")
    fun bind(data: ConversationEntry, isInSelectionMode: Boolean) {
        this.data = data
        // With no request text, the message text and listeners from an earlier bind stay in place.
        data.request?.text?.let { text ->
            tvMessage.apply {
                val text = if (data.deliveryStatus == DeliveryStatus.TYPING) {
                    val spannable = SpannableString(text)
                    // Read before setText so the highlight covers only what the new text adds;
                    // StringUtils.difference returns the new text from the first differing
                    // character, e.g. old "turn on" and new "turn on the light" give " the light".
                    val oldText = this.text?.toString() ?: ""
                    val highlightedText = StringUtils.difference(oldText, text)
                    spannable.highlight(highlightedText, context.resolveColor(attr = DimensionIds.typingHighlightColor))
                    spannable
                } else text
                setText(text)
            }
            // New listeners are created on each bind that has text, so a tap reports the entry
            // from that bind.
            tvMessage.setOnClickListener(ClickListener(text, this, data))
            tvMessage.setOnLongClickListener(LongClickListener(text, this, data))
        }

        // The flag shows only when the entry's vote is one of the skin's feedback options and the
        // view is not on the delete page.
        ivFeedbackFlag.visibility = if (requestVotesList.contains(data.vote) &&
            !isOnDeletePage
        ) View.VISIBLE else View.GONE

        updateBackgroundDrawable(data)
        updateStatusIcon(data)
        updateDetails()
        updateSelectionModeViews(isInSelectionMode)
    }

    private fun updateDetails() {
        // Produces "<formatted date> - <device name>", or only the date when hideDefaultSourceName
        // is true; e.g. device "Kitchen" yields the date followed by " - Kitchen".
        val date = Date(data.timestamp)
        val dateTime = date.formatDateTime(context)
        val sourceName = data.device?.name
        val deviceInfo = if (hideDefaultSourceName(sourceName)) ""
        else " - ${data.device?.name}"

        val string = "$dateTime$deviceInfo"
        val spanString = SpannableString(string)
        tvDetails.text = spanString
        tvDetails.visibility = View.GONE
    }

    /**
     * Collapsed entries get their own drawable, tint and text color; all others get the normal
     * drawable with the tint cleared, so a tint from an earlier collapsed bind does not carry
     * over.
     */
    private fun updateBackgroundDrawable(entry: ConversationEntry) {
        when (entry.visibilityType) {
            EntryResponseVisibilityType.COLLAPSE -> {
                tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestCollapsedTextColor))
                tvMessage.background = context.resolveDrawable(attr = DimensionIds.requestCollapsedBackground)
                tvMessage.backgroundTintList = ColorStateList.valueOf(context.resolveColor(attr = DimensionIds.requestCollapsedBackgroundTint))
            }

            else -> {
                tvMessage.background = context.resolveDrawable(attr = DimensionIds.requestBackground)
                tvMessage.backgroundTintList = null
                tvMessage.setTextColor(context.resolveColor(attr = DimensionIds.requestTextColor))
                tvMessage.backgroundTintList = null
            }
        }
    }

    private fun updateSelectionModeViews(isInSelectionMode: Boolean) {
        if (isInSelectionMode) {
            setSelectionModeViews()
        } else {
            unsetSelectionModeViews()
        }
    }

    private fun updateStatusIcon(entry: ConversationEntry) {
        // Visibility is set first: the icon shows only for conversation entries under the ORANGE
        // skin, and the branches below can only hide it again.
        this@RequestView.ivStatus.visibility =
            if (entry.entryType == ConversationType.CONVERSATION &&
                SdkConfig.skin == Skin.ORANGE
            ) VISIBLE else GONE
        when (entry.entryType) {
            ConversationType.HISTORY -> {
                ivStatus.visibility = View.GONE
            }

            // Each status picks a drawable, with RECEIVING and RECEIVED sharing one; TEMPORARY
            // hides the icon, and any other status goes to FailureReporter.report() and keeps the
            // drawable from an earlier bind.
            ConversationType.CONVERSATION -> when (entry.deliveryStatus) {
                DeliveryStatus.SENDING -> ivStatus.apply {
                    setImageDrawable(context.resolveDrawable(BarAnimationResources.statusSending))
                }

                DeliveryStatus.RECEIVING, DeliveryStatus.RECEIVED -> ivStatus.apply {
                    setImageDrawable(context.resolveDrawable(BarAnimationResources.statusReceived))
                }

                DeliveryStatus.FAILED -> ivStatus.apply {
                    setImageDrawable(context.resolveDrawable(BarAnimationResources.statusFailed))
                    // Only the error text is set here; this method does not change tvError's
                    // visibility.
                    tvError.text = tvError.context.getString(StringResources.requestFailedMessage)
                }

                DeliveryStatus.TEMPORARY -> ivStatus.visibility = GONE
                else -> FailureReporter.report()
            }

            else -> Unit
        }
    }

    fun updateMaxWidth(maxWidth: Int) {
        tvMessage.apply { this.maxWidth = maxWidth }
        tvDetails.apply { this.maxWidth = maxWidth }
    }

    private fun initView(attrs: AttributeSet?) {
    }

    /**
     * requestVotesList is built once when the class is first initialized, so it reflects
     * SdkConfig.skin at that moment and ignores later skin changes.
     */
    companion object {
        private const val DEFAULT_SOURCE = "default-fallback"
        private val requestVotesList = buildFeedbackOptions()
        private fun buildFeedbackOptions(): List<Feedback> {
            return when (SdkConfig.skin) {
                // MAGENTA and MAGENTATV skins accept five feedback values for the flag; every
                // other skin accepts only the first three.
                Skin.MAGENTA, Skin.MAGENTATV -> listOf(
                    Feedback.SPEECH_MISUNDERSTOOD_WRONG_SKILL_INVOKED,
                    Feedback.SPEECH_MISUNDERSTOOD_RIGHT_SKILL_INVOKED,
                    Feedback.UNINTENDED_ACTIVATION,
                    Feedback.SPEECH_UNDERSTOOD_WRONG_SKILL_INVOKED,
                    Feedback.SPEECH_VOCALISED_WRONGLY
                )

                else -> listOf(
                    Feedback.SPEECH_MISUNDERSTOOD_WRONG_SKILL_INVOKED,
                    Feedback.SPEECH_MISUNDERSTOOD_RIGHT_SKILL_INVOKED,
                    Feedback.UNINTENDED_ACTIVATION,
                )
            }
        }
    }
}
