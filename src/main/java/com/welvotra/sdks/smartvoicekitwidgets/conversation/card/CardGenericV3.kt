/*
 * Renders a conversation entry's smart card as a vertical stack: header, cover image, body texts,
 * media player and list sections. It hides each part whose data is blank, and hides a whole
 * section once all of its children are GONE. bind must run before onStop, because onStop reads the
 * lateinit entry that bind stores. The playback methods (onLoading, onPlay, onPause, onStop,
 * updateMediaControls) drive the play button, spinner, seekbar and time labels, and a finished
 * seekbar drag is reported in milliseconds through onSeekBarProgressChanged. Link taps from the
 * action prominent text and list items go through openUri, which tracks the tap and then hands the
 * action to SdkConfig.actionHandler.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.BarAnimationResources
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.RoundedCornerImageView
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

import gf.contextColour
import gf.dpToPx
import app.config.AppConfig
import app.state2.ActionCardLinkPressed
import de.meldalio.mvk.ui.utils.widgets.ExpandableTextView
import qg.ImageLoader
import qg.TextBinder
import qg.density
import qg.isEllipsized

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

internal class CardGenericV3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ConversationBinder, ConversationCardListener {

    private val cardContainer: LinearLayout
    /**
     * Read once from the inflated layout so every bind can restore the original bottom padding;
     * the cover branch may lower it to 0, and without this value a rebind would keep the zero.
     */
    private val cardContainerPaddingBottom: Int
    private val header: ConstraintLayout
    private val cover: FrameLayout
    private val body: LinearLayout
    private val mediaPlayer: ConstraintLayout
    private val loadingMedia: ProgressBar
    private val lists: LinearLayout
    private val tvTitle: TextView
    private val tvSubTitle: TextView
    private val mediaButtonContainer: FrameLayout
    private val btnMedia: ImageButton
    private val tvText: TextView
    internal val tvSubText: ExpandableTextView
    private val tvActionProminentText: TextView
    private val tvProminentText: TextView
    private val ivIcon: ImageView
    private val ivImage: RoundedCornerImageView
    private val expandSubTextContainer: View
    internal val tvExpandSubText: TextView
    internal val ivExpandSubText: ImageView
    /**
     * Set by bind; onStop reads it, so calling onStop before any bind throws because the property
     * is uninitialized.
     */
    private lateinit var data: ConversationEntry
    private val playerSeekbar: SeekBar
    private val tvPlayerCurrentTime: TextView
    private val tvPlayerDuration: TextView
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is true,
     * updateMediaControls leaves the seekbar position and current-time label alone so playback
     * ticks don't fight the user's drag.
     */
    private var isTouchedByUser: Boolean = false
    /**
     * Last seekbar position in milliseconds (seekbar units are seconds, times 1000), sent to
     * onSeekBarProgressChanged when the drag ends.
     */
    private var playerSeekbarProgress: Int = 0
    override var mediaButtonCallback: (() -> Unit)? = null
    override var onSeekBarProgressChanged: ((progress: Int) -> Unit)? = null

    init {
        inflate(context, Layouts.card_generic_v3, this)

        cardContainer = findViewById(ViewIds.card_container)
        cardContainerPaddingBottom = cardContainer.paddingBottom
        header = findViewById(ViewIds.header)
        cover = findViewById(ViewIds.cover)
        body = findViewById(ViewIds.body)
        mediaPlayer = findViewById(ViewIds.media_player)
        loadingMedia = findViewById(ViewIds.loading_media)
        lists = findViewById(ViewIds.lists_section)
        tvTitle = findViewById(ViewIds.tv_title)
        tvSubTitle = findViewById(ViewIds.tv_subtitle)
        mediaButtonContainer = findViewById(ViewIds.media_container)
        btnMedia = findViewById(ViewIds.btn_media)
        tvText = findViewById(ViewIds.tv_text)
        tvSubText = findViewById(ViewIds.tv_subtext)
        tvActionProminentText = findViewById(ViewIds.tv_action_prominent_text)
        tvProminentText = findViewById(ViewIds.tv_prominent_text)
        ivIcon = findViewById(ViewIds.iv_icon)
        ivImage = findViewById(ViewIds.iv_image)
        expandSubTextContainer = findViewById(ViewIds.expand_subtext)
        tvExpandSubText = findViewById(ViewIds.tv_expandable_subtext)
        ivExpandSubText = findViewById(ViewIds.iv_expandable_subtext)
        playerSeekbar = findViewById(ViewIds.seekbar_player)
        tvPlayerCurrentTime = findViewById(ViewIds.tv_player_current_time)
        tvPlayerDuration = findViewById(ViewIds.tv_player_duration)

        // Both listeners set here use fixed English labels; bind replaces them with listeners that
        // use string resources, so these only apply before the first bind.
        tvSubText.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            // Negating scaleY mirrors the arrow vertically over 200 ms, so successive taps
            // alternate its direction.
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * -1).setDuration(200).start()
        }

        expandSubTextContainer.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * -1).setDuration(200).start()
        }
    }

    /**
     * Compares the current label with expandedText: an equal label switches to collapsedText, and
     * any other label, including an empty one, becomes expandedText. For example, "Show more"
     * becomes "Show less", and "Show less" becomes "Show more".
     */
    private fun cycleExpandCollapseText(textView: TextView, expandedText: String, collapsedText: String) {
        val text = textView.text
        textView.text = if (text == expandedText) collapsedText else expandedText
    }

    /**
     * Tracking runs before the handler. A missing request or skillId is tracked as an empty
     * string.
     */
    private fun openUri(action: String, data: ConversationEntry) {
        AppConfig.tracker().track(ActionCardLinkPressed(data.request?.skillId ?: "", action))
        SdkConfig.actionHandler(action, data)
    }

    /**
     * Everything sits inside a safe-call apply, so a missing response, smartcard or card data
     * updates nothing but the stored entry, and views keep the previous card's state.
     */
    override fun bind(data: ConversationEntry) {
        this.data = data
        data.response?.smartcard?.data?.apply {
            val title = titleText
            val header = typeDescription
            val prominentText = prominentText
            val subHeader = text
            val description = subText
            val actionProminentText = actionProminentText
            val icon = iconUrl
            val listSections = listSections
            val imageUrl = imageUrl
            val mediaUrl = mediaUrl

            if (icon.isNullOrBlank()) ivIcon.visibility = GONE else {
                ivIcon.visibility = VISIBLE
                ImageLoader.load(ivIcon, icon, context.contextColour(Colors.icon_color))
            }

            // The header visibility test below reads the visibility of these text views and of the
            // media button, so these binds must run before it.
            TextBinder.bind(tvTitle, title)
            TextBinder.bind(tvSubTitle, header)
            mediaButtonContainer.visibility = if (mediaUrl.isNullOrBlank()) GONE else VISIBLE

            // The header is hidden only when icon, title, subtitle and media button are all GONE.
            this@CardGenericV3.header.visibility =
                if (ivIcon.visibility == GONE && tvTitle.visibility == GONE
                    && tvSubTitle.visibility == GONE && mediaButtonContainer.visibility == GONE
                ) GONE else VISIBLE

            TextBinder.bind(tvText, subHeader)
            TextBinder.bind(tvSubText, description)
            // With a blank action text, the plain view shows prominentText. Otherwise the
            // clickable view shows prominentText too, and the action string is used only as the
            // action opened on tap. The selected flag is later cleared by onPlay and set again by
            // onPause and onStop.
            if (actionProminentText.isNullOrBlank()) {
                tvActionProminentText.visibility = GONE
                tvProminentText.visibility = VISIBLE
                TextBinder.bind(tvProminentText, prominentText)
                tvProminentText.isSelected = true
            } else {
                tvProminentText.visibility = GONE
                tvActionProminentText.visibility = VISIBLE
                TextBinder.bind(tvActionProminentText, prominentText)
                tvActionProminentText.isSelected = true
                tvActionProminentText.setOnClickListener { openUri(actionProminentText, data) }
            }

            // Whether the sub text is ellipsized is only known once it has been laid out
            tvSubText.post {
                // The expand control appears only when the sub text is visible and actually cut
                // off.
                expandSubTextContainer.visibility =
                    if (tvSubText.visibility == GONE || !tvSubText.isEllipsized) GONE else VISIBLE
            }

            // These listeners replace the ones from init, using localized labels for the same
            // toggle, label cycle and arrow flip.
            tvSubText.setOnClickListener {
                tvSubText.toggle(true)
                cycleExpandCollapseText(
                    tvExpandSubText,
                    context.getString(StringResources.text_expanded_svkcommons),
                    context.getString(StringResources.text_collapsed_svkcommons)
                )
                ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * -1).setDuration(200).start()
            }

            expandSubTextContainer.setOnClickListener {
                tvSubText.toggle(true)
                cycleExpandCollapseText(
                    tvExpandSubText,
                    context.getString(StringResources.text_expanded_svkcommons),
                    context.getString(StringResources.text_collapsed_svkcommons)
                )
                ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * -1).setDuration(200).start()
            }

            // The body is hidden only when all four of its text views are GONE.
            body.visibility =
                if (tvText.visibility == GONE && tvSubText.visibility ==
                    GONE && tvProminentText.visibility == GONE && tvActionProminentText.visibility == GONE
                ) GONE else VISIBLE
            mediaPlayer.visibility = if (mediaUrl.isNullOrBlank()) GONE else VISIBLE

            // Clearing first keeps a rebind from stacking the previous card's sections under the
            // new ones.
            lists.removeAllViews()
            listSections.forEachIndexed { index, listSection ->
                val listSectionView = ListSectionView(context).apply {
                    onListItemClickCallback = {
                        openUri(it, data)
                    }
                    bind(listSection, index)
                }
                lists.addView(listSectionView)

                // Under the ORANGE skin, a section gets updatePaddingOfLast when it is the last
                // one or the next section has a non-blank title. For titles ["A", "", "C"]:
                // section 0 is followed by a blank title and is skipped, section 1 is followed by
                // "C" and is padded, and section 2 is last and is padded.
                val isNotLastSection = index < listSections.size - 1
                val nextSectionTitle = if (isNotLastSection) listSections[index + 1].title else null
                val hasNextSectionTitle = !nextSectionTitle.isNullOrBlank()

                val isBrandedSkin = SdkConfig.skin == Skin.ORANGE
                if (isBrandedSkin && (!isNotLastSection || hasNextSectionTitle)) listSectionView.updatePaddingOfLast()
            }
            lists.visibility = if (listSections.isNullOrEmpty()) GONE else VISIBLE

            // Reset to the padding captured in init before the cover branch possibly overrides it.
            cardContainer.setPadding(cardContainer.paddingLeft, cardContainer.paddingTop, cardContainer.paddingRight, cardContainerPaddingBottom)
            if (imageUrl.isNullOrBlank()) cover.visibility = GONE else {
                cover.visibility = VISIBLE

                val isBrandedSkin = SdkConfig.skin == Skin.ORANGE
                if (isBrandedSkin) {
                    // The 1 dp padding on all sides frames the image inside the cover.
                    cover.setPadding(1.dpToPx(), 1.dpToPx(), 1.dpToPx(), 1.dpToPx())
                    // The first radius is always 0. The second is 21 dp only when the header is
                    // hidden. The third and fourth are 21 dp only when player, body and lists are
                    // all hidden, that is, when the image is the last visible part.
                    ivImage.radius = RoundedCornerImageView.Radius(
                        0.dpToPx(),
                        if (this@CardGenericV3.header.visibility == GONE) 21.dpToPx() else 0,
                        if (mediaPlayer.visibility == GONE && body.visibility == GONE && lists.visibility == GONE)
                            21.dpToPx() else 0,
                        if (mediaPlayer.visibility == GONE && body.visibility == GONE && lists.visibility == GONE)
                            21.dpToPx() else 0,
                    )
                    val flagTopRight = 0x1
                    val flagTopLeft = 0x2
                    val flagBottomLeft = 0x4
                    val flagBottomRight = 0x8
                    val flagTopRightTopLeft = flagTopRight or flagTopLeft
                    val flagBottomRightBottomLeft = flagBottomLeft or flagBottomRight
                    // ORs all four flags together, giving 0xF, so every corner is marked for
                    // rounding.
                    ivImage.roundedCorners = flagTopRightTopLeft or flagBottomRightBottomLeft
                }

                // With no header above it, the cover's top margin is set to 0 so the image starts
                // at the top of the card.
                if (this@CardGenericV3.header.visibility == GONE) {
                    val params = cover.layoutParams as LayoutParams
                    params.topMargin = 0
                    cover.layoutParams = params
                }
                ImageLoader.load(ivImage, imageUrl, context.density().roundToInt())

                // When the cover is the last visible part, the bottom padding drops to 0.
                // Otherwise the padding restored above is kept.
                val bodyPaddingBottom =
                    if (body.visibility == GONE && mediaPlayer.visibility == GONE && lists.visibility == GONE) 0
                    else cardContainer.paddingBottom
                cardContainer.setPadding(
                    cardContainer.paddingLeft,
                    cardContainer.paddingTop,
                    cardContainer.paddingRight,
                    bodyPaddingBottom
                )
            }

            // Does nothing when no callback has been set.
            btnMedia.setOnClickListener { mediaButtonCallback?.invoke() }

            playerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Progress is in whole seconds, as set by updateMediaControls or by dragging, and
                // is converted to milliseconds; for example, 75 becomes 75000 and shows "01:15".
                // fromUser is ignored, so programmatic changes update the label too.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    playerSeekbarProgress = progress * 1000
                    tvPlayerCurrentTime.text = getMillisToSeekbarTime(playerSeekbarProgress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isTouchedByUser = true
                }

                // The position is reported once, on release, not on every move during the drag.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    onSeekBarProgressChanged?.invoke(playerSeekbarProgress)
                    isTouchedByUser = false
                }
            })
        }
    }

    /**
     * From 0 up to but not including one hour, the result is mm:ss; otherwise it is hh:mm:ss.
     * Minutes and seconds are the remainders after whole hours and whole minutes. Tracing 75000 ms
     * gives 1 minute and 75 − 60 = 15 seconds, so "01:15". Tracing 3725000 ms gives 1 hour, 62 −
     * 60 = 2 minutes and 3725 − 3720 = 5 seconds, so "01:02:05". Negative values fall into the
     * hh:mm:ss branch.
     */
    fun getMillisToSeekbarTime(millis: Long): String {
        return if (0 <= millis && 3600000 > millis) String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS
                .toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES
                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        )
        else String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS
                .toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES
                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        )
    }

    /**
     * While media loads, the spinner replaces the play button and seeking is disabled.
     */
    override fun onLoading() {
        loadingMedia.visibility = VISIBLE
        btnMedia.visibility = GONE
        playerSeekbar.isEnabled = false
    }

    /**
     * The button shows play, and the seekbar stays enabled so the user can seek while paused.
     */
    override fun onPause() {
        loadingMedia.visibility = GONE
        btnMedia.visibility = VISIBLE
        playerSeekbar.isEnabled = true
        btnMedia.setImageResource(BarAnimationResources.ic_play)
        tvProminentText.isSelected = true
        tvActionProminentText.isSelected = true
    }

    override fun onPlay() {
        loadingMedia.visibility = GONE
        btnMedia.visibility = VISIBLE
        playerSeekbar.isEnabled = true
        btnMedia.setImageResource(BarAnimationResources.ic_pause)
        tvProminentText.isSelected = false
        tvActionProminentText.isSelected = false
    }

    /**
     * Cards without a media URL return early and are left untouched.
     */
    override fun onStop() {
        if (data.response?.smartcard?.data?.mediaUrl.isNullOrBlank()) return

        loadingMedia.visibility = GONE
        btnMedia.visibility = VISIBLE
        btnMedia.setImageResource(BarAnimationResources.ic_play)
        // Setting progress to 0 fires onProgressChanged if the value changes, so the current-time
        // label becomes "00:00" while the duration label is cleared just below.
        playerSeekbar.progress = 0
        playerSeekbar.isEnabled = false
        tvPlayerDuration.text = ""
        tvProminentText.isSelected = true
        tvActionProminentText.isSelected = true
    }

    /**
     * progress and duration arrive in milliseconds, while the seekbar works in whole seconds. For
     * example, progress 75400 and duration 180000 give seekbar 75 of max 180, and labels "01:15"
     * and "03:00".
     */
    override fun updateMediaControls(isPlaying: Boolean, progress: Int, duration: Int) {
        playerSeekbar.isEnabled = true
        if (!isTouchedByUser) {
            playerSeekbar.progress = TimeUnit.MILLISECONDS.toSeconds(progress.toLong()).toInt()
        }
        playerSeekbar.max = duration / 1000
        if (isPlaying) btnMedia.setImageResource(BarAnimationResources.ic_pause)
        else btnMedia.setImageResource(BarAnimationResources.ic_play)
        // Overwrites the label that onProgressChanged set from whole seconds with the exact
        // millisecond value.
        if (!isTouchedByUser) tvPlayerCurrentTime.text = getMillisToSeekbarTime(progress.toLong())
        tvPlayerDuration.text = getMillisToSeekbarTime(duration.toLong())
    }
}
