/*
 * Renders one conversation entry's card data as a vertical card with a header, cover image, body
 * text, an optional media player and clickable list sections. bind reads the entry once, sets each
 * child view's visibility and then derives each container's visibility from its children, so the
 * order of its steps matters. Link taps go through openUri, which reports an event and hands the
 * action to the configured action handler. A media controller then drives the player area through
 * the MediaPlayerControls callbacks. Seek positions reach it through the registered seek callback
 * in milliseconds, while the SeekBar itself counts whole seconds.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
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

import app.chat.ConversationEntryBinder
import app.chat.MediaPlayerControls
import app.conversation.dimenToPixelSize
import app.conversation.isEllipsized
import app.conversation.setTextOrHide
import app.resources.ids.AppContainer
import app.state2.ActionCardLinkPressed
import app.state2.LiveSkillActionEvent

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

import java.net.MalformedURLException
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import speech.markup.DensityUtils

import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.DimenIds
import com.welvotra.sdks.smartvoicekitwidgets.RoundedCornerImageView
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

/**
 * Each constructor inflates the same layout and looks up every child view, so all view fields are
 * non-null before bind can run.
 */
class ActionCardV3 : LinearLayout, ConversationEntryBinder, MediaPlayerControls {

    /**
     * Chooses which event type openUri reports. It is written at the end of bind and only when
     * card data is present.
     */
    private var isLiveConversationEntry: Boolean = false
    /**
     * Set by bind. onStop reads it, so onStop must not run before the first bind or the lateinit
     * access throws.
     */
    private lateinit var _data: ConversationEntry
    private val cardContainer: LinearLayout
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
    private val tvSubText: ExpandableTextView
    private val tvActionProminentText: TextView
    private val tvProminentText: TextView
    private val ivIcon: ImageView
    private val ivImage: RoundedCornerImageView
    private val expandSubTextContainer: View
    private val tvExpandSubText: TextView
    private val ivExpandSubText: ImageView
    private val playerSeekbar: SeekBar
    private val tvPlayerCurrentTime: TextView
    private val tvPlayerDuration: TextView

    /**
     * Swaps between two labels: if the view currently shows textA it gets textB, otherwise it gets
     * textA. From any other starting text the first call sets textA.
     */
    private fun cycleExpandCollapseText (textView: TextView, textA: String, textB: String) {
        textView.text = if (textView.text == textA) textB else textA
    }

    /**
     * Reports the tap, then passes the action string and entry to the app's action handler. A
     * missing request or skill id is reported as an empty string.
     */
    private fun openUri(action: String, _data: ConversationEntry?) {
        // Entries bound as non-live report ActionCardLinkPressed, and live entries report
        // LiveSkillActionEvent, both with the same skill id and action.
        if (!isLiveConversationEntry) {
            AppContainer.voiceEventListener().onEvent(
                ActionCardLinkPressed(
                    _data?.request?.skillId ?: "",
                    action
                )
            )

        } else {
            AppContainer.voiceEventListener().onEvent(
                LiveSkillActionEvent(
                    _data?.request?.skillId ?: "",
                    action
                )
            )

        }
        // Runs after the event in both branches, so listeners see the tap before the action is
        // handled.
        AppConfig.actionHandler().handle(action, _data)
    }

    /**
     * Does nothing visible when the entry has no response, card or card data. In that case the
     * stored entry still changes but the live flag does not.
     */
    override fun bind(data: ConversationEntry, isLiveConversationEntry: Boolean) {
        _data = data
        data.response?.card?.data?.also {carData ->
            val title = carData.titleText
            val typeDesc = carData.typeDescription
            val prominentText = carData.prominentText
            val text = carData.text
            val subText = carData.subText
            val actionProminentText = carData.actionProminentText
            val iconUrl = carData.iconUrl
            val listSections = carData.listSections
            val imageUrl = carData.imageUrl
            val mediaUrl = carData.mediaUrl

            // A blank or null icon URL hides the icon. Otherwise it is loaded at the icon
            // dimension converted to pixels.
            if (iconUrl.isNullOrBlank()) {
                ivIcon.visibility = GONE
            } else {
                ivIcon.visibility = VISIBLE
                iconUrl.let {
                    ivIcon.loadImage(
                        it,
                        context.dimenToPixelSize(DimenIds.icon_size)
                    )
                }
            }
            // setTextOrHide sets each view's visibility here, and the header check below reads
            // those visibilities, so these calls must come first.
            tvTitle.setTextOrHide(title)
            tvSubTitle.setTextOrHide(typeDesc)
            // The play button is shown exactly when a media URL is present, the same test that
            // later shows the player.
            mediaButtonContainer.visibility = if (mediaUrl.isNullOrBlank()) {
                GONE
            } else {
                VISIBLE
            }
            // The header collapses only when icon, title, subtitle and media button are all gone.
            header.visibility =
                if (ivIcon.visibility == GONE
                    && tvTitle.visibility == GONE
                    && tvSubTitle.visibility == GONE
                    && mediaButtonContainer.visibility == GONE
                ) GONE else VISIBLE
            tvText.setTextOrHide(text)
            tvSubText.setTextOrHide(subText)
            // Without an action text the plain prominent view shows prominentText. With one, the
            // clickable view shows the same prominentText and a tap opens the action text.
            if (actionProminentText.isNullOrBlank()) {
                tvActionProminentText.visibility = GONE
                tvProminentText.visibility = VISIBLE
                tvProminentText.setTextOrHide(prominentText)
                tvProminentText.isSelected = true
            } else {
                tvProminentText.visibility = GONE
                tvActionProminentText.visibility = VISIBLE
                tvActionProminentText.setTextOrHide(prominentText)
                tvActionProminentText.isSelected = true
                // Captures the action string and entry of this bind call.
                tvActionProminentText.setOnClickListener {
                    openUri(actionProminentText, data)
                }
            }

            // Posted so the check runs later on the UI thread, after layout, when the ellipsis
            // state of the subtext is known. The expand control is shown only for visible subtext
            // that is ellipsized.
            tvSubText.post {
                expandSubTextContainer.visibility =
                    if (tvSubText.visibility == GONE || !tvSubText.isEllipsized()) {
                        GONE
                    } else {
                        VISIBLE
                    }
            }
            // Replaces the constructor's listener with one whose labels come from string
            // resources. Tapping the subtext or the expand control has the same effect.
            tvSubText.setOnClickListener {
                tvSubText.toggle(true)
                cycleExpandCollapseText(
                    tvExpandSubText,
                    context.getString(StringResources.more_text_expanded),
                    context.getString(StringResources.more_text_collapsed)
                )
                // Negating scaleY flips the arrow vertically over 200 ms. Two taps bring it back
                // to its original orientation.
                ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
            }

            // Same steps as the subtext tap, so both targets keep the label and arrow in step with
            // the expanded state.
            expandSubTextContainer.setOnClickListener {
                tvSubText.toggle(true)
                cycleExpandCollapseText(
                    tvExpandSubText,
                    context.getString(StringResources.more_text_expanded),
                    context.getString(StringResources.more_text_collapsed)
                )
                ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
            }
            // Evaluated after all four text views have their final visibility. The body hides only
            // when every one of them is gone.
            body.visibility = if (tvText.visibility == GONE
                && tvSubText.visibility == GONE
                && tvProminentText.visibility == GONE
                && tvActionProminentText.visibility == GONE
            ) {
                GONE
            } else {
                VISIBLE
            }

            // The player area follows the media URL. onLoading, onPlay and the other callbacks
            // only change controls inside it.
            mediaPlayer.visibility = if (mediaUrl.isNullOrBlank()) {
                GONE
            } else {
                VISIBLE
            }

            // Each section becomes a new ListSectionView bound with its index. Views are appended
            // to lists, and nothing here removes views added by an earlier bind.
            listSections?.let {
                it.forEachIndexed { index, listSectionDTO ->
                    ListSectionView(context).apply {
                        // A tap on a list item sends its action string through openUri with this
                        // entry.
                        onListItemClickCallback = {
                            openUri(it, data)
                        }

                        bind(listSectionDTO, index)
                        lists.addView(this)

                        if (index < it.size - 1) {
                            // the next section's title is checked, the result is not used
                            it[index + 1].title.isNullOrBlank()
                        }

                    }

                }
            }

            // A null or empty section list hides the container. Otherwise it stays visible even if
            // sections render nothing.
            lists.visibility =
                if (listSections.isNullOrEmpty()) GONE else VISIBLE

            // The cover is handled last because its margin and the card padding depend on header,
            // body, player and list visibility, all decided above.
            if (imageUrl.isNullOrBlank()) {
                cover.visibility = GONE
            } else {
                cover.visibility = VISIBLE
                // With no header above it, the cover's top margin is set to 0 so the image starts
                // at the card's top edge.
                if (header.visibility == GONE) {
                    cover.layoutParams = (cover.layoutParams as LinearLayout.LayoutParams).also { it.topMargin = 0 }
                }
                // The image is requested at the density-based size from DensityUtils, rounded to
                // whole pixels.
                ivImage.loadImage(imageUrl, DensityUtils.getImageSize(context).roundToInt())
                // When the cover is the only visible content, the bottom padding becomes 0.
                // Otherwise the current bottom padding is kept, so once it has been set to 0 it
                // stays 0.
                val paddingBottom = if (body.visibility == GONE
                    && mediaPlayer.visibility == GONE
                    && lists.visibility == GONE) 0 else cardContainer.paddingBottom
                cardContainer.setPadding(
                    cardContainer.paddingLeft,
                    cardContainer.paddingTop,
                    cardContainer.paddingRight,
                    paddingBottom
                )
            }

            // Reads the callback field when tapped, so a callback registered after bind still
            // takes effect.
            btnMedia.setOnClickListener {
                mediaButtonCallback?.invoke()
            }

            // The SeekBar counts seconds. Its progress is turned into milliseconds here, e.g.
            // position 65 becomes 65000 ms and shows as 01:05.
            playerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) { playerSeekbarProgress = progress * 1000
                    // Updates the current-time label on every change, including changes made by
                    // updateMediaControls.
                    tvPlayerCurrentTime.text = getMillisToSeekbarTime(playerSeekbarProgress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // While the user is dragging, updateMediaControls leaves the bar position and
                    // time label alone, so the thumb does not jump back.
                    isTouchedByUser = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Reports the final dragged position in milliseconds once, on release, then
                    // lets player updates move the bar again.
                    onSeekBarProgressChanged?.invoke(playerSeekbarProgress)
                    isTouchedByUser = false
                }
            })

            this.isLiveConversationEntry = isLiveConversationEntry
        }
    }

    /**
     * Last SeekBar position in milliseconds, kept so onStopTrackingTouch can report it.
     */
    private var playerSeekbarProgress = 0
    private var isTouchedByUser = false

    /**
     * Turns milliseconds into minutes:seconds below one hour and hours:minutes:seconds from one
     * hour on. For example, 125000 gives 02:05 and 3725000 gives 01:02:05.
     */
    fun getMillisToSeekbarTime(millis: Long): String {
        // 3599999 ms is the last value below one hour. Values above it, and negative values, take
        // the three-field form.
        return if(millis in 0..3599999) {
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millis)
                ),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millis)
                )
            )
        } else {
            // Hours are not capped, so 90000000 ms gives 25:00:00.
            String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(millis)
                ),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millis)
                )
            )
        }
    }

    /**
     * Shows the spinner in place of the play button and blocks seeking until playback reports
     * back.
     */
    override fun onLoading() {
        loadingMedia.visibility = VISIBLE
        btnMedia.visibility = GONE
        playerSeekbar.isEnabled = false
    }

    /**
     * Restores the button as a play icon and lets the user seek. Both prominent text views are
     * selected again, as they are after bind.
     */
    override fun onPause() {
        loadingMedia.visibility = GONE
        btnMedia.visibility = VISIBLE
        playerSeekbar.isEnabled = true
        btnMedia.setImageResource(DrawableIds.ic_play)
        tvProminentText.isSelected = true
        tvActionProminentText.isSelected = true

    }

    /**
     * The same controls as onPause, but with a pause icon, and both prominent text views are
     * deselected while audio plays.
     */
    override fun onPlay() {
        loadingMedia.visibility = GONE
        btnMedia.visibility = VISIBLE
        playerSeekbar.isEnabled = true
        btnMedia.setImageResource(DrawableIds.ic_pause)
        tvProminentText.isSelected = false
        tvActionProminentText.isSelected = false
    }

    /**
     * Resets the player only for cards that have a media URL. Cards without one are left
     * unchanged.
     */
    override fun onStop() {
        if (_data.response?.card?.data?.mediaUrl.let { it.isNullOrBlank() }.not()) {
            tvProminentText.isSelected = true
            tvActionProminentText.isSelected = true
            loadingMedia.visibility = GONE
            btnMedia.visibility = VISIBLE
            btnMedia.setImageResource(DrawableIds.ic_play)
            // The bar returns to 0 and is disabled, and the duration label is cleared. The
            // current-time label keeps whatever text it showed last.
            playerSeekbar.progress = 0
            playerSeekbar.isEnabled = false
            tvPlayerDuration.text = ""
        }
    }

    /**
     * progress and duration arrive in milliseconds and are stored on the bar in whole seconds. For
     * example, progress 65500 becomes 65 and duration 180000 sets max to 180.
     */
    override fun updateMediaControls(isPlaying: Boolean, progress: Int, duration: Int) {
        playerSeekbar.isEnabled = true
        // Skipped during a drag, so the user's thumb position is not overwritten.
        if (!isTouchedByUser) {
            playerSeekbar.progress = TimeUnit.MILLISECONDS.toSeconds(progress.toLong()).toInt()
        }
        // Integer division drops the partial second, so 180999 ms also gives 180.
        playerSeekbar.max = duration / 1000
        if (isPlaying) {
            btnMedia.setImageResource(DrawableIds.ic_pause)
        } else {
            btnMedia.setImageResource(DrawableIds.ic_play)
        }

        if (!isTouchedByUser) {
            tvPlayerCurrentTime.text = getMillisToSeekbarTime(progress.toLong())
        }
        tvPlayerDuration.text = getMillisToSeekbarTime(duration.toLong())
    }

    /**
     * Invoked by the play/pause button's listener. null makes taps do nothing.
     */
    private var mediaButtonCallback: (() -> Unit)? = null

    override fun setMediaButtonCallback(callback: (() -> Unit)?) {
        mediaButtonCallback = callback
    }

    /**
     * Receives the dragged position in milliseconds when the user releases the SeekBar.
     */
    private var onSeekBarProgressChanged: ((Int) -> Unit)? = null

    override fun setOnSeekBarProgressChanged(callback: ((Int) -> Unit)?) {
        onSeekBarProgressChanged = callback
    }

    /**
     * Opens the action string as a URI in a new task with ACTION_VIEW. Any exception from
     * startActivity is caught and ignored, so the card shows no error.
     */
    private fun openUri(action: String) {
        val url = try {
            Uri.parse(action)
        } catch (e: MalformedURLException) {
            null
        }

        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, url).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            try {
                context.startActivity(intent)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * All three constructors run the same setup. The listeners set here use fixed English labels
     * and stay in place only until bind replaces them.
     */
    constructor(context: Context) : super(context) {
        inflate(context, LayoutIds.action_card_v3, this)
        cardContainer = findViewById(ViewIds.card_container)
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

        tvSubText.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
        }

        expandSubTextContainer.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
        }
    }

    /**
     * Used when the card is inflated from XML with attributes. Its setup matches the other
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, LayoutIds.action_card_v3, this)

        cardContainer = findViewById(ViewIds.card_container)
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

        tvSubText.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
        }

        expandSubTextContainer.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
        }
    }

    /**
     * Passes the default style attribute to LinearLayout and then runs the same setup as the other
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, LayoutIds.action_card_v3, this)
        cardContainer = findViewById(ViewIds.card_container)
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

        tvSubText.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
        }

        expandSubTextContainer.setOnClickListener {
            tvSubText.toggle(true)
            cycleExpandCollapseText(tvExpandSubText, "Show less", "Show more")
            ivExpandSubText.animate().scaleY(ivExpandSubText.scaleY * - 1f).setDuration(200).start()
        }
    }


}
