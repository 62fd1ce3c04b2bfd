package de.meldalio.mvk.ui.presentation.panel

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.MediaPlayerControls
import app.chat.ShareHelper
import app.conversation.isVisible
import app.conversation.resolveDimension
import app.player.Song
import app.player.startPlaybackService
import app.state2.ConversationItemSelectionChange
import app.state2.DeleteEvent
import app.state2.EntrySelected
import app.state2.MenuPlayEvent
import app.state2.MenuShareEvent
import app.state2.OfflineModeEnabledEvent
import app.state2.SelectionEvent
import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.mvk.core.source.local.model.ConsentItem
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import voice.conversation.ConversationService
import de.meldalio.mvk.core.utils.helpers.PreferencesHelper
import de.meldalio.mvk.ui.DimenIds
import de.meldalio.mvk.ui.DrawableIds
import de.meldalio.mvk.ui.MagentaVoiceKitUi
import de.meldalio.mvk.ui.StringIds
import de.meldalio.mvk.ui.StyleIds
import de.meldalio.mvk.ui.model.context.OptionsMenuItem
import de.meldalio.mvk.ui.utils.MVKToastIcon
import qg.DensityUtils
import de.meldalio.mvk.ui.utils.showMVKToast
import de.meldalio.mvk.ui.utils.widgets.ConversationView
import events.EventBus
import events.PlayerEventBase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.functions.Consumer
import navigation.HistoryActions
import extensions.dp
import ui.conversation.OptionsMenuAdapter
import extensions.isOnline
import kotlin.math.roundToInt

/**
 * An [androidx.recyclerview.widget.RecyclerView.Adapter] for displaying a list of [ConversationEntry] as chats.
 * Utilizes [ConversationView] internally to show the contents.
 * @param context Android context where this [androidx.recyclerview.widget.RecyclerView.Adapter] is used in
 */
class ConversationPanelAdapter(private val context: Context) : RecyclerView.Adapter<ConversationPanelAdapter.BaseViewHolder<*>>() {

    /**
     * Defines a callback [Function] that invokes whenever user taps the action cards of a [ConversationEntry]
     */
    var responseCallback: ((ConversationEntry, View) -> Unit)? = null

    /**
     * Defines a callback [Function] that invokes whenever user taps the request bubble of a [ConversationEntry]
     */
    var requestCallback: ((ConversationEntry, View) -> Unit)? = null

    /**
     * Defines a callback [Function] that invokes when the delete option is chosen for a [ConversationEntry]
     */
    var entryActionCallback: ((ConversationEntry) -> Unit)? = null

    /**
     * Defines a callback [Function] that is handed to the quick replies view of each [ConversationEntry]
     */
    var quickReplyCallback: ((ConversationEntry) -> Unit)? = null
    /**
     * Reads the list width on every call, so it needs recyclerView to be assigned first; reading
     * it before then throws, because the property is lateinit. For example, a 1000 px list gives a
     * request bubble width of 700 px.
     */
    private val requestMaxWidth: Int
        get() = (recyclerView.width * 0.7f).roundToInt()

    /**
     * Uses the same 70 % rule as requests. Quick replies also use this width, in updateMaxWidths.
     */
    private val responseMaxWidth: Int
        get() = (recyclerView.width * 0.7f).roundToInt()

    /**
     * Checks if "Listen" action for voice enabled or not.
     * @return true if "Listen" action for voice is enabled
     */
    private val isListenVoiceEnabled: Boolean
        get() = ConversationService.isTncAccepted(ConsentItem.ListenVoice.value).let { it ?: false }

    /**
     * Checks if context menu is in selection mode or not
     * @return true if context menu is in selection mode
     */
    var isSelectionMode = false
        private set

    // For handling error events on RX schedulers.

    private object ErrorSink : Consumer<Throwable> {
        override fun accept(error: Throwable) {
        }
    }

    private lateinit var recyclerView: RecyclerView

    // Popup
    private var popupWindow: ListPopupWindow? = null
    private var readOnly = false
    private var activeHolder: ConversationEntryViewHolder? = null
    private val entries = ArrayList<ConversationEntry>()
    private val disposables = CompositeDisposable()

    private val windowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (disposables.size() == 0) subscribeToMediaEvents()
        }

        override fun onViewDetachedFromWindow(v: View) {
            disposables.clear()
        }
    }

    init {
        // Converted value is not used
        dp(12)
    }

    private val itemDecoration =
        ConversationItemDecoration()

    init {
        setHasStableIds(true)
        subscribeToMediaEvents()
    }

    /**
     * Subscribes to Media events and handles media related UI
     */
    private fun subscribeToMediaEvents() {
        // The subscription is kept in disposables. Errors go to ErrorSink, which ignores them, and
        // an error also ends the subscription, so later media events are no longer handled.
        val disposable = EventBus
                .observe(PlayerEventBase::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<PlayerEventBase> {
                    override fun accept(ev: PlayerEventBase) {
                        when (ev) {
                            PlayerEventBase.Resumed -> this@ConversationPanelAdapter.playMedia()
                            PlayerEventBase.Paused -> this@ConversationPanelAdapter.pauseMedia()
                            is PlayerEventBase.ProgressUpdated -> this@ConversationPanelAdapter.updateMediaControls(ev.isPlaying, ev.progress, ev.duration)
                            PlayerEventBase.Started -> this@ConversationPanelAdapter.notifyMediaLoading()
                            // Finished and Stopped both clear the UI and forget the persisted
                            // active id.
                            PlayerEventBase.Completed, PlayerEventBase.Stopped -> this@ConversationPanelAdapter.resetMediaState()
                        }
                    }
                }, ErrorSink)

        disposable.addTo(disposables)
    }

    /**
     * Clears quick replies from previous [ConversationEntry] entries
     * @param entries Entries to process
     * @return Processed [ConversationEntry] entries
     */
    private fun clearPreviousQuickReplies(entries: List<ConversationEntry>): List<ConversationEntry> {
        for (entry in entries) {
            // Compares with equals against the last entry. Every other entry loses its quick
            // replies, so only the newest entry offers them. This changes the given entries in
            // place.
            if (entry != entries.last()) entry.response?.quickReplies = null
        }
        return entries
    }

    /**
     * Scrolls the attached [androidx.recyclerview.widget.RecyclerView] to top
     */
    private fun scrollToTop() {
        recyclerView.postDelayed(object : Runnable {
            override fun run() {
                // A missing or non-linear layout manager gives null here, which lands in the final
                // else branch.
                val firstVisiblePosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                // Negative position: jump to the top directly
                if (firstVisiblePosition in Int.MIN_VALUE..-1) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                }
                // Already at the top: finish with a delayed smooth scroll
                else if (firstVisiblePosition == 0) {
                    recyclerView.postDelayed(object : Runnable {
                        override fun run() {
                            recyclerView.smoothScrollToPosition(0)
                        }
                    }, 100)
                }
                // Close to the top: smooth scroll and check again
                else if (firstVisiblePosition in 1..2) {
                    recyclerView.smoothScrollToPosition(0)
                    // Re-posts itself every 100 ms until the first visible position reaches 0, and
                    // then does one last smooth scroll.
                    recyclerView.postDelayed(this, 100)
                }
                // Far from the top: jump and check again
                else if (firstVisiblePosition in 3..Int.MAX_VALUE) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                    recyclerView.postDelayed(this, 100)
                }
                // No linear layout manager
                else {
                    recyclerView.scrollToPosition(0)
                }
            }
        }, 0)
    }


    private fun storeActiveMediaSmartcardId(smartcardId: String?) {
        PreferencesHelper.putValue(PreferencesHelper.getPreferences(context), "ACTIVE_MEDIA_SMARTCARD_ID_KEY", smartcardId)
    }

    private fun stopSmartcard(holder: ConversationEntryViewHolder) {
        holder
                .conversationView
                .actionCardsView
                .smartcardViews
                .filterIsInstance<MediaPlayerControls>()
                .firstOrNull()
                ?.onStop()
    }

    /**
     * Updates playback state on media smartcard
     * @param isPlaying True if play state, else pause
     * @param progress Current playback progress
     * @param duration Current playback duration, may not mark the total duration of the track
     */
    private fun updateMediaControls(isPlaying: Boolean, progress: Int, duration: Int) {
        val smartCard = findActiveSmartcard()
        smartCard?.updateMediaControls(isPlaying, progress, duration)
    }

    /**
     * Resets service state and clears UI
     */
    private fun resetMediaState() {
        // Stops the active card, then clears activeHolder and the stored id, so that no rebind
        // restores it.
        findActiveSmartcard()?.onStop()
        this.activeHolder?.let { stopSmartcard(it) }
        this.activeHolder = null

        storeActiveMediaSmartcardId(null)
    }

    private fun notifyMediaLoading() {
        findActiveSmartcard()?.onLoading()
    }

    private fun pauseMedia() {
        findActiveSmartcard()?.onPause()
    }

    private fun playMedia() {
        findActiveSmartcard()?.onPlay()
    }

    /**
     * Reads the stored microphone state
     */
    private fun loadMicState(): Boolean? = PreferencesHelper.getPreferences(context).getBoolean("MIC_STATE", false)

    private fun loadActiveMediaSmartcardId(): String? = PreferencesHelper.getPreferences(context).getString("ACTIVE_MEDIA_SMARTCARD_ID_KEY", null)

    /**
     * Get [MediaSmartcard] (if present) associated with current selected [ConversationEntry]. Used primarily to update UI state of this [MediaSmartcard]
     * @return Current active [MediaSmartcard]
     */
    private fun findActiveSmartcard() = this.activeHolder
            ?.conversationView
            ?.actionCardsView
            ?.smartcardViews
            ?.filterIsInstance<MediaPlayerControls>()
            ?.firstOrNull()

    /**
     * Computing [ActionCardsView] width based on [androidx.recyclerview.widget.RecyclerView] width and scalable by [DensityUtils.cardsWidthFactor]
     */
    private fun computeActionCardsMaxWidth(): Int {
        // Scales the list width by the cards width factor; for example, a 1000 px list with a ratio of 0.8
        // gives 800 px.
        return (recyclerView.width * DensityUtils.cardsWidthFactor(context)).roundToInt()
    }

    private fun indexOfEntry(entry: BaseConversationEntry): Int {
        val upd = entries.firstOrNull {
            // An entry matches on the same id first; only when no id matches is the first entry
            // with the same timestamp picked.
            it.id == entry.id
        } ?: entries.firstOrNull { it.timestamp == entry.timestamp }

        return if (upd == null) -1 else entries.indexOf(upd)
    }

    private fun ensureSelectionMode() {
        if (!isSelectionMode) setSelectionMode(true)
    }



    /**
     * Sets context menu mode to selection mode
     * @param value True sets to selection mode
     */
    fun setSelectionMode(value: Boolean) {
        // Every row is bound with the selection mode, so the whole list is redrawn, but only when
        // the mode actually changes.
        val changed = isSelectionMode != value
        isSelectionMode = value
        if (changed) {
            notifyDataSetChanged()
        }
    }

    /**
     * Clears any items selected on context menu from list
     */
    fun clearSelection() {
        // Dismissing the popup runs its dismiss listener, which calls back into this method. The
        // isSelectionMode check means the flag reset and mode change happen once.
        popupWindow?.dismiss()
        if (isSelectionMode) {
            entries.filterIsInstance<ConversationEntry>().forEach {
                it.isRequestSelected = false
                it.isResponseSelected = false
                it.isCardSelected = false
            }
            setSelectionMode(false)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val entry = entries[position]

        when (holder) {
            is ConversationEntryViewHolder -> holder.bind(entry, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        when (viewType) {
            Views.TYPE_ENTRY -> {
                val view = ConversationView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                when (viewType) {
                    Views.TYPE_ENTRY -> {
                        val holder = ConversationEntryViewHolder(view)

                        /* Request view */
                        view.requestView.apply {
                            // In read-only mode no click or long-click handlers are installed, so
                            // the rows ignore touches.
                            if (!readOnly) {
                                clickCallback = { entry ->
                                    requestCallback?.invoke(entry, view.requestView)

                                    MagentaVoiceKitCore.getMvkAnalytics().onEvent(EntrySelected)
                                }
                                longClickCallback = longClick@{ entry ->
                                    if (isSelectionMode)
                                        view.selectionModeOverlay.performClick()
                                    else {
                                        entry.isRequestSelected = true
                                        val mvk = MagentaVoiceKitUi
                                        // if options menu is empty
                                        if (mvk.designConfig.getMenuItems().size == 0) return@longClick

                                        mvk.getAnalytics().onEvent(SelectionEvent)
                                        // A null request text stays null, so the view is
                                        // shared instead.
                                        showOptionsMenu(view.requestView, mvk.designConfig.getMenuItems(), entry, 5, -20, entry.request?.text?.toString())
                                    }
                                }
                            }
                        }

                        /* Response view */
                        view.responseView.apply {
                            if (!readOnly) {
                                clickCallback = { entry ->
                                    MagentaVoiceKitCore.getMvkAnalytics().onEvent(EntrySelected)
                                }
                                longClickCallback = longClick@{ entry ->
                                    if (entry.isFirstMessageOfTheDay)
                                        return@longClick
                                    if (isSelectionMode)
                                        view.selectionModeOverlay.performClick()
                                    else {
                                        entry.isResponseSelected = true
                                        val mvk = MagentaVoiceKitUi
                                        // if options menu is empty
                                        if (mvk.designConfig.getMenuItems().size == 0) return@longClick

                                        mvk.getAnalytics().onEvent(SelectionEvent)
                                        showOptionsMenu(view.responseView, mvk.designConfig.getMenuItems(), entry, 3, 20, entry.response?.text?.toString())
                                    }
                                }
                            }
                        }

                        /* Action cards view */
                        view.actionCardsView.apply {
                            if (!readOnly) {
                                clickCallback = { entry ->
                                    MagentaVoiceKitCore.getMvkAnalytics().onEvent(EntrySelected)
                                    responseCallback?.invoke(entry, view.responseView)
                                }
                                longClickCallback = longClick@{ entry ->
                                    if (isSelectionMode)
                                        view.selectionModeOverlay.performClick()
                                    else {
                                        entry.isCardSelected = true
                                        val mvk = MagentaVoiceKitUi
                                        if (mvk.designConfig.getMenuItems().size == 0) return@longClick

                                        mvk.getAnalytics().onEvent(SelectionEvent)
                                        // No text is passed, so Copy copies the card view itself.
                                        showOptionsMenu(view.actionCardsView, mvk.designConfig.getMenuItems(), entry, 3, 20)
                                    }

                                }
                            }
                        }

                        /* Quick replies view */
                        view.quickRepliesView.apply {
                            if (!readOnly) {
                                // The same callback instance is handed to every row.
                                setCallback(quickReplyCallback)
                            }
                        }

                        return holder
                    }
                    else -> throw IllegalArgumentException()
                }
            }
            else -> throw IllegalArgumentException()
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // The decoration is added each time the adapter is attached to a list.
        recyclerView.addItemDecoration(this.itemDecoration)

        // Stored here because the width getters and scrolling depend on it. Fixed size is turned
        // off because rows change height when they collapse or update.
        this.recyclerView = recyclerView
        recyclerView.setHasFixedSize(false)

        (this.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = true

        recyclerView.addOnAttachStateChangeListener(windowListener)
        if (disposables.size() == 0) subscribeToMediaEvents()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        disposables.clear()
    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)
    }

    /**
     * Updates an already emitted [ConversationEntry] so that changes are reflected back on UI
     * @param entry [ConversationEntry] already emitted
     */
    fun updateEntry(entry: ConversationEntry) {
        val i = indexOfEntry(entry)

        // bail out early when no entries... or when not found
        if (entries.isEmpty() || i < 0)
            return

        // Extra guard: the index must still be inside the list.
        if (itemCount <= i)
            return

        val current = entries[i]

        // update validated items only
        if (entry.isVisible) {
            if (current is ConversationEntry) {
                entries[i] = entry
                notifyItemChanged(i)
                // An update to the first entry also scrolls to the top.
                if (i == 0)
                    scrollToTop()
            } else {
                entries.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    /**
     * Updates list item with given [ConversationEntry] [List]
     * @param items [List] of [ConversationEntry] to update to
     */
    fun setEntries(items: List<ConversationEntry>) {
        // Read before clearing, because itemCount reflects entries. A scroll to the top happens
        // only when the list was empty before.
        val emptyOnly = itemCount == 0
        entries.clear()
        entries.addAll(clearPreviousQuickReplies(items))
        this.notifyDataSetChanged()

        if (emptyOnly) scrollToTop()
        // Clearing the selection resets the selected flags of the entries just loaded.
        if (isSelectionMode) clearSelection()
    }

    /**
     * Shows context menu on touch
     *
     * @param itemView view that was long clicked and context menu set on
     * @param itemList [List] of [OptionsMenuItem] to add to context menu
     * @param entry [ConversationEntry] being long clicked
     * @param yDiff drop-down gravity of the [ListPopupWindow] (Gravity.RIGHT for requests, Gravity.LEFT otherwise)
     * @param xDiff horizontal offset of the [ListPopupWindow]
     * @param text text to copy; when blank, [itemView] is copied instead
     */
    @SuppressLint("RestrictedApi", "UseCompatLoadingForDrawables")
    fun showOptionsMenu(itemView: View, itemList: ArrayList<OptionsMenuItem>, entry: ConversationEntry, yDiff: Int, xDiff: Int, text: String? = null) {
        MagentaVoiceKitUi.getAnalytics().onEvent(ConversationItemSelectionChange(true))

        popupWindow = ListPopupWindow(context, null, StyleIds.ListPopupWindowStyle).apply {
            setBackgroundDrawable(context.getDrawable(DrawableIds.ic_options_context_menu))
            setContentWidth(600)
            anchorView = itemView
            setDropDownGravity(yDiff)
            horizontalOffset = xDiff
            verticalOffset = 0
            setPromptPosition(0)

            val adapter = OptionsMenuAdapter(context, itemList)

            setAdapter(adapter)
            setOnItemClickListener { _, _, position, _ ->
                val item = itemList[position]

                when (item.id) {
                    1 -> {
                        MagentaVoiceKitCore.getMvkAnalytics().onEvent(MenuPlayEvent)
                        if (context.isOnline()) {
                            if (isListenVoiceEnabled) {
                                // Casts context to Activity, so this adapter must be created with
                                // an Activity context or this throws ClassCastException.
                                HistoryActions.openFeedbackScreen(context as Activity, entry)
                            } else {
                                HistoryActions.openFeedbackConsent(context as Activity, entry)
                            }
                        } else {
                            MagentaVoiceKitUi.getAnalytics().onEvent(OfflineModeEnabledEvent)
                            showMVKToast(itemView, context.resources.getString(StringIds.message_offline_mode_mvk), MVKToastIcon.drawableFor(MVKToastIcon.NO_WIFI, context))
                        }

                        popupWindow!!.dismiss()
                    }
                    2 -> {
                        MagentaVoiceKitCore.getMvkAnalytics().onEvent(MenuShareEvent)
                        // Falls back to copying the view when there is no usable text.
                        if (text.isNullOrBlank())
                            ShareHelper.shareView(context, itemView)
                        else
                            ShareHelper.shareText(context, text)
                        popupWindow!!.dismiss()
                    }
                    3 -> {
                        HistoryActions.openDebugScreen(context as Activity, entry)
                        popupWindow!!.dismiss()
                    }
                    4 -> {
                        MagentaVoiceKitCore.getMvkAnalytics().onEvent(DeleteEvent)
                        // The popup is dismissed before the delete callback runs, so the selection
                        // is cleared before the entry goes away.
                        popupWindow!!.dismiss()
                        entryActionCallback?.invoke(entry)
                    }
                }

                // Every option ends with the popup dismissed, including ids that match no branch.
                popupWindow!!.dismiss()
            }

            // Any dismissal, whether from an option, an outside touch or a toggle, leaves
            // selection mode off and all selected flags cleared.
            setOnDismissListener {
                clearSelection()
                setSelectionMode(false)
                popupWindow!!.dismiss()
            }
            isModal = false
        }


        // Acts as a toggle. One branch shows the menu and enters selection mode; the other clears
        // the selection and closes the menu.
        if (!popupWindow!!.isShowing) {
            popupWindow!!.show()
            setSelectionMode(true)
            ensureSelectionMode()
        } else {
            clearSelection()
            setSelectionMode(false)
            popupWindow!!.dismiss()
        }
    }

    /**
     * Removes [ConversationEntry] from recyclerView
     *
     * @param entry to be removed
     */
    fun removeEntry(entry: ConversationEntry) {
        // Any removal redraws the whole list, because the position-based item ids change.
        if (entries.isNotEmpty()) {
            val i: Int = indexOfEntry(entry)
            if (i >= 0) {
                entries.remove(entries[i])
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * Every entry maps to TYPE_ENTRY, the only type that onCreateViewHolder accepts; any other
     * type throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (entries[position]) {
            is ConversationEntry -> Views.TYPE_ENTRY
            else -> Views.TYPE_ENTRY
        }
    }

    /**
     * The id comes from the entry's own id, so an entry keeps its stable id when it moves to
     * another position.
     */
    override fun getItemId(position: Int): Long {
        return entries[position].id.hashCode().toLong()
    }

    /**
     * Types of views
     */
    object Views {
        /** Represents the type of list item view */
        const val TYPE_ENTRY = 0
    }

    /**
     * Base [androidx.recyclerview.widget.RecyclerView.ViewHolder] for the conversation list
     *
     * @param T Type of object managed by this view holder
     * @param view Root view of row item
     */
    abstract class BaseViewHolder<in T : Any>(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A view holder for managing [ConversationEntry] inside its dedicated [RecyclerView]
     *
     * @param view Root view of row item
     */
    inner class ConversationEntryViewHolder(view: View) : BaseViewHolder<ConversationEntry>(view) {
        val conversationView = view as ConversationView

        fun bind(item: ConversationEntry, position: Int) {
            conversationView.bind(item, isSelectionMode, isLiveConversationEntry = true)

            // A collapsed entry takes no width and no height. At position 0 it keeps a height of 1
            // px instead of 0.
            val params = if (!item.isCollapsed) RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            else RecyclerView.LayoutParams(
                0,
                if (position == 0) 1 else 0
            )

            conversationView.layoutParams = params

            updateMaxWidths(conversationView)

            // Holders bound to any other entry have their media smartcard stopped, so a
            // recycled view does not keep showing playback from an earlier entry.
            if (loadActiveMediaSmartcardId() == item.id) {
                activeHolder = this
            } else {
                if (activeHolder === this) activeHolder = null
                stopSmartcard(this)
            }

            // Update effects of media smartcards
            conversationView
                    .actionCardsView
                    .smartcardViews
                    .filterIsInstance<MediaPlayerControls>()
                    .firstOrNull()
                    ?.apply {
                        setOnSeekBarProgressChanged {
                            this@ConversationPanelAdapter.context.startPlaybackService("de.mvk.musicplayer.action.SET_PROGRESS", null, it)
                        }
                        setMediaButtonCallback {
                            // Playback starts only when the stored mic state is false; if no state
                            // is stored, it reads as false.
                            if (loadMicState() == false) {
                                item.response?.card?.data?.let { data ->
                                    val track = Song(
                                            name = data.titleText ?: data.text ?: "",
                                            album = data.typeDescription ?: data.subTitle ?: "",
                                            url = data.mediaUrl ?: "",
                                            coverUrl = data.imageUrl ?: data.iconUrl ?: data.logoUrl ?: ""
                                    )

                                    // When another card is stored as active, the previous holder's
                                    // card is stopped before this one takes over.
                                    if (loadActiveMediaSmartcardId() != item.id) activeHolder?.let { stopSmartcard(it) }

                                    activeHolder = this@ConversationEntryViewHolder // Mark as holder of the active smartcard

                                    // The id is persisted, so the active card can be found again
                                    // after its row is rebound; see the check below.
                                    storeActiveMediaSmartcardId(item.id)

                                    this@ConversationPanelAdapter.context.startPlaybackService("de.mvk.musicplayer.action.PLAY_TRACK", track)
                                }
                            }
                        }

                        // Restores activeHolder when this row is rebound for the entry that owns
                        // the stored active id.
                        if (loadActiveMediaSmartcardId() != null && loadActiveMediaSmartcardId() == item.id) {
                            activeHolder = this@ConversationEntryViewHolder
                        }
                    }
        }

        private fun updateMaxWidths(conversationView: ConversationView) {
            conversationView.requestView.updateMaxWidth(requestMaxWidth)
            conversationView.responseView.updateMaxWidth(responseMaxWidth)
            conversationView.actionCardsView.updateMaxWidth(computeActionCardsMaxWidth())
            conversationView.quickRepliesView.updateMaxWidth(responseMaxWidth)
        }


    }

    /**
     * A [androidx.recyclerview.widget.RecyclerView.ItemDecoration] for the conversation entries; it currently applies no offsets.
     */
    inner class ConversationItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)

            // Don't offset on undefined positions
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                return
            }

            val currentViewType = adapter.getItemViewType(position)
            if (position == 1) adapter.getItemViewType(0)

            val margin = context.resolveDimension(DimenIds.conversationItemMargin).roundToInt()
            val topOffset = context.resolveDimension(DimenIds.conversationListTopOffset).roundToInt()

            // Every position gets top and bottom offsets of 0, so the margin values read above do
            // not change the layout.
            if (currentViewType == Views.TYPE_ENTRY) {
                when (position) {
                    0 -> {
                        outRect.top = 0
                        outRect.bottom = 0
                    }
                    1 -> {
                        outRect.top = 0
                        outRect.bottom = 0
                    }
                    else -> {
                        outRect.top = 0
                        outRect.bottom = 0
                    }
                }
            }
        }

    }

}
