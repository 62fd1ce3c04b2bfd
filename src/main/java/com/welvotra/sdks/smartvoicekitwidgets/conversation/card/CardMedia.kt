/*
 * Displays a media smartcard from a conversation entry (title, texts, an optional icon and an
 * action footer) along with a play/pause button, a seek bar and elapsed and total time labels.
 * bind fills the views from the entry's smartcard data. It also wires the button, the action text
 * and the seek bar to callbacks the host supplies through mediaButtonCallback and
 * onSeekBarProgressChanged. Playback updates then arrive through onLoading, onPlay, onPause,
 * onStop, onPlayerStateChanged and updateMediaControls, which swap the button icon, show or hide
 * the spinner, enable the seek bar and rewrite the time labels. The seek bar counts whole seconds,
 * while the callbacks and labels use milliseconds, and a drag flag keeps incoming progress from
 * overwriting a position the user is still dragging.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.PlayerState
import com.welvotra.sdks.smartvoicekitwidgets.BarAnimationResources
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import ff.PlayerStatePaused
import ff.PlayerStatePlaying
import ff.PlayerStateReady
import gf.contextColour
import gf.drawableFromRes
import hf.ClickDispatcher
import qg.DrawableBinder
import qg.ImageLoader
import qg.TextBinder
import qg.UrlUtils
import java.util.concurrent.TimeUnit

class CardMedia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ConversationBinder, ConversationCardListener {

    private val tvTitle: TextView
    private val tvText: TextView
    private val tvSubText: TextView
    private val tvPlayerCurrentTime: TextView
    private val tvPlayerDuration: TextView
    private val playerSeekbar: SeekBar
    private val btnMedia: ImageButton
    private val tvAction: TextView
    private val ivIcon: ImageView
    private val header: ViewGroup
    private val body: ViewGroup
    private val footer: ViewGroup
    private val dividerTop: View
    private val dividerBottom: View
    private val loadingMedia: ProgressBar

    /**
     * Set by bind before anything else, and read later by onStop, so onStop must not be called
     * before the first bind.
     */
    private lateinit var data: ConversationEntry

    /**
     * True from the start to the end of a seek bar drag; while it is set, updateMediaControls
     * leaves the bar position and elapsed label alone.
     */
    private var isTouchedByUser = false

    override var mediaButtonCallback: (() -> Unit)? = null
    override var onSeekBarProgressChanged: ((Int) -> Unit)? = null

    /**
     * Last position the user dragged to, in milliseconds, handed to onSeekBarProgressChanged when
     * the drag ends.
     */
    private var playerSeekbarProgress: Int = 0

    init {
        inflate(context, Layouts.CARD_MEDIA, this)
        tvTitle = findViewById(ViewIds.TV_TITLE)
        tvText = findViewById(ViewIds.TV_TEXT)
        tvSubText = findViewById(ViewIds.TV_SUBTEXT)
        tvPlayerCurrentTime = findViewById(ViewIds.TV_CURRENT_TIME)
        tvPlayerDuration = findViewById(ViewIds.TV_TOTAL_TIME)
        playerSeekbar = findViewById(ViewIds.SEEKBAR)
        btnMedia = findViewById(ViewIds.BTN_PLAY_PAUSE)
        tvAction = findViewById(ViewIds.TV_ACTION_TEXT)
        ivIcon = findViewById(ViewIds.IV_ICON)
        header = findViewById(ViewIds.HEADER)
        body = findViewById(ViewIds.BODY)
        footer = findViewById(ViewIds.FOOTER)
        dividerTop = findViewById(ViewIds.DIVIDER_TOP)
        dividerBottom = findViewById(ViewIds.DIVIDER_BOTTOM)
        loadingMedia = findViewById(ViewIds.LOADING_STREAM)

        // Selecting these text views allows marquee scrolling if the layout sets it up for them.
        tvTitle.isSelected = true
        tvText.isSelected = true
    }

    override fun bind(data: ConversationEntry) {
        this.data = data
        // The entry is stored even when it has no smartcard data, so onStop can still check its
        // media URL; the views and listeners are then left as they were.
        val smartcardData = data.response?.smartcard?.data ?: return

        TextBinder.bind(tvTitle, smartcardData.titleText)
        TextBinder.bind(tvText, smartcardData.text)
        TextBinder.bind(tvSubText, smartcardData.subText)
        TextBinder.bind(tvAction, smartcardData.actionText)

        val iconUrl = smartcardData.iconUrl
        // The icon is shown when either a non-blank URL or a resource id exists, even if the URL
        // later fails validation.
        ivIcon.visibility =
            if (iconUrl?.isNotBlank() == true || smartcardData.iconRes != null) View.VISIBLE else View.GONE

        // A valid URL takes priority over the resource id, and the loaded image is tinted with the
        // icon tint colour.
        if (iconUrl?.isNotBlank() == true && UrlUtils.UrlValidator.isValid(iconUrl)) {
            ImageLoader.load(ivIcon, iconUrl, context.contextColour(Colors.ICON_TINT))
        } else if (smartcardData.iconRes != null) {
            val drawable = resources.getDrawable(smartcardData.iconRes!!)
            DrawableBinder.bind(ivIcon, drawable)
        }
        // This reads tvAction's visibility after TextBinder has bound the action text, so the
        // footer and bottom divider follow whatever visibility that binding set.
        footer.visibility = if (tvAction.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        dividerBottom.visibility =
            if (tvAction.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // Each bind replaces the earlier listeners, so clicks always act on the most recently
        // bound entry.
        tvAction.setOnClickListener {
            ClickDispatcher.dispatch(data)
        }

        btnMedia.setOnClickListener { mediaButtonCallback?.invoke() }

        playerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                if (fromUser) {
                    // Progress is in seconds, so dragging to 90 stores 90,000 ms, and the elapsed
                    // label immediately shows 01:30.
                    playerSeekbarProgress = progress * 1000
                    tvPlayerCurrentTime.text = getMillisToSeekbarTime(playerSeekbarProgress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isTouchedByUser = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The drag is reported only once, on release, and the flag is cleared afterwards
                // so later player updates move the bar again.
                onSeekBarProgressChanged?.invoke(playerSeekbarProgress)
                isTouchedByUser = false
            }
        })
    }

    /**
     * Formats milliseconds as a clock string, with hours shown only when needed: 125,000 gives
     * 02:05 and 3,725,000 gives 01:02:05.
     */
    fun getMillisToSeekbarTime(millis: Long): String {
        // Negative values and values of one hour or more take the three-field form; each field
        // subtracts the larger units already counted, so 3,725,000 ms is 1 h, 62 − 60 = 2 min, and
        // 3,725 − 3,720 = 5 s.
        return if(millis < 0 || millis >= 3_600_000) {
            String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        millis
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        millis
                    )
                )
            )
        } else {
            // Below one hour the hour count is 0, so the minute subtraction removes nothing, and
            // 59:59 is the longest string this branch returns.
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        millis
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        millis
                    )
                )
            )
        }
    }

    /**
     * While media loads, the spinner replaces the play button and seeking is blocked.
     */
    override fun onLoading() {
        loadingMedia.visibility = View.VISIBLE
        btnMedia.visibility = View.GONE
        playerSeekbar.isEnabled = false
    }

    override fun onPause() {
        loadingMedia.visibility = View.GONE
        btnMedia.visibility = View.VISIBLE
        playerSeekbar.isEnabled = true
        btnMedia.setImageResource(BarAnimationResources.PLAY_ICON)
    }

    override fun onPlay() {
        loadingMedia.visibility = View.GONE
        btnMedia.visibility = View.VISIBLE
        playerSeekbar.isEnabled = true
        btnMedia.setImageResource(BarAnimationResources.PAUSE_ICON)
    }

    override fun onStop() {
        // Entries without a media URL are left untouched by a stop.
        if(data.response?.smartcard?.data?.mediaUrl.isNullOrBlank()) return
        loadingMedia.visibility = View.GONE
        btnMedia.visibility = View.VISIBLE
        btnMedia.setImageResource(BarAnimationResources.PLAY_ICON)
        // The bar goes back to the start and is disabled, and the duration label is cleared, but
        // the elapsed label keeps its last text.
        playerSeekbar.progress = 0
        playerSeekbar.isEnabled = false
        tvPlayerDuration.text = ""
    }

    /**
     * Unlike onStop, this also resets the elapsed label, to 00:00, and it runs whatever the
     * entry's media URL is.
     */
    fun resetSmartcardState() {
        btnMedia.setImageDrawable(drawableFromRes(context, BarAnimationResources.PLAY_ICON))
        tvPlayerCurrentTime.text = getMillisToSeekbarTime(0L)
        tvPlayerDuration.text = ""
        playerSeekbar.progress = 0
        playerSeekbar.isEnabled = false
    }

    /**
     * @param entry the ConversationEntry the bound view belongs to
     * @param playerState current PlayerState
     */
    fun onPlayerStateChanged(entry: ConversationEntry?, playerState: PlayerState) {
        // Only the ready, playing and paused states change the views; every other state is
        // ignored.
        when (playerState) {
            is PlayerStateReady -> {
                tvPlayerDuration.text = getMillisToSeekbarTime(playerState.durationMillis().toLong())
                // The bar's maximum is the duration in whole seconds, so 185,400 ms gives a max of
                // 185 and a duration label of 03:05.
                playerSeekbar.max = playerState.durationMillis() / 1000
                loadingMedia.visibility = View.GONE
                btnMedia.visibility = View.VISIBLE
            }

            is PlayerStatePlaying -> {
                btnMedia.setImageDrawable(
                    drawableFromRes(
                        context,
                        BarAnimationResources.PAUSE_ICON
                    )
                )
                // Positions here arrive in seconds: they are multiplied by 1000 for the label and
                // used directly as the bar progress.
                tvPlayerCurrentTime.text = getMillisToSeekbarTime(playerState.positionSeconds() * 1000L)
                tvPlayerDuration.text = getMillisToSeekbarTime(playerState.durationMillis().toLong())
                playerSeekbar.progress = playerState.positionSeconds()
                // The "Playing" subtext is written only for entries that ClickDispatcher reports
                // as playable or as a stream; other entries keep their bound subtext.
                if(entry != null && (ClickDispatcher.isPlayableEntry(entry) || ClickDispatcher.isStreamEntry(entry))) {
                    TextBinder.bind(tvSubText, "Playing")
                }
            }

            is PlayerStatePaused -> {
                btnMedia.setImageDrawable(
                    drawableFromRes(
                        context,
                        BarAnimationResources.PLAY_ICON
                    )
                )
                tvPlayerCurrentTime.text = getMillisToSeekbarTime(playerState.positionSeconds() * 1000L)
                tvPlayerDuration.text = getMillisToSeekbarTime(playerState.durationMillis().toLong())
                playerSeekbar.progress = playerState.positionSeconds()
                if(entry != null && (ClickDispatcher.isPlayableEntry(entry) || ClickDispatcher.isStreamEntry(entry))) {
                    TextBinder.bind(tvSubText, "Paused")
                }
            }

            else -> {
            }
        }
    }

    /**
     * progress and duration are in milliseconds, and calling this always enables seeking.
     */
    override fun updateMediaControls(isPlaying: Boolean, progress: Int, duration: Int) {
        playerSeekbar.isEnabled = true
        // Milliseconds are truncated to seconds for the bar, so 65,400 ms becomes 65 and the label
        // reads 01:05; both are skipped mid-drag so the user's thumb is not pulled back.
        if(!isTouchedByUser) playerSeekbar.progress = TimeUnit.MILLISECONDS.toSeconds(progress.toLong()).toInt()
        // The maximum and duration label update even during a drag; 180,000 ms gives a max of 180
        // and a label of 03:00.
        playerSeekbar.max = duration / 1000
        if(isPlaying) btnMedia.setImageResource(BarAnimationResources.PAUSE_ICON)
        else btnMedia.setImageResource(BarAnimationResources.PLAY_ICON)
        if(!isTouchedByUser) tvPlayerCurrentTime.text = getMillisToSeekbarTime(progress.toLong())
        tvPlayerDuration.text = getMillisToSeekbarTime(duration.toLong())
    }
}
