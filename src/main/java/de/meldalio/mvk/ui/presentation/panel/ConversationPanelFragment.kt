/*
 * Shows a conversation panel that slides over the activity, lists conversation entries from a
 * shared ConversationViewModel and drives a voice-recording controller from the same screen.
 * onViewCreated builds the adapter, wires the swipe listener, registers LiveData observers and
 * audio listeners, and subscribes to bus events. onStart then animates the panel in, and back
 * presses, background clicks and downward swipes animate it out. The companion object's
 * panelOffset and panelTouchLocked are process-wide state shared by onStart and
 * SwipeTouchListener, so the latest drag or open resets them for every instance. The lazy audio
 * controller lives as long as the fragment and follows its start, resume, pause and destroy calls.
 */
package de.meldalio.mvk.ui.presentation.panel

import android.app.Activity
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.AppContainer
import ui.conversation.ConversationAdapter
import ui.conversation.ConversationViewModel
import ui.conversation.animatePanel
import ui.conversation.doFinishingAnimation
import ui.conversation.setPanelOffset
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.ui.audio.controller.MVKAudioRecordingViewController
import de.meldalio.mvk.ui.audio.views.MVKAudioRecordingView
import de.meldalio.mvk.ui.audio.views.MVKDisabledClickListener
import de.meldalio.mvk.ui.audio.views.MVKOfflineClickListener
import de.meldalio.mvk.ui.audio.views.MVKUnavailableClickListener
import de.meldalio.mvk.sample.presentation.base.MVKBaseFragment
import de.meldalio.mvk.ui.utils.helpers.PermissionsCallbackListener
import events.ContextMenuOpenedEvent
import events.EntryFeedbackProvidedEvent
import events.EventBus
import feedback.ui.AgreementViewModel
import navigation.HistoryActions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs
import app.config.AppConfig
import mvk.R
import app.chat.PermissionRequester
import permissions.TokenAuthenticator
import app.player.startPlaybackService
import speech.markup.SnackbarType
import snackbar.showSnackbar
import app.state2.DeleteCancelled
import app.state2.DeleteConfirmed
import app.state2.EntrySelected
import app.state2.HiddenState
import app.state2.PanelClicked
import app.state2.PanelSwiped
import app.state2.TimeoutState
import app.state2.UiState
import extensions.usesDarkTheme

class ConversationPanelFragment : MVKBaseFragment(), PermissionsCallbackListener {

    /**
     * Activity-scoped, so the panel shares entries and audio state with the activity and any other
     * fragment that asks for the same view model.
     */
    private val conversationViewModel: ConversationViewModel by activityViewModels()
    /**
     * Created anew in each onViewCreated. The observers and back handling dereference it with !!,
     * so it must be set before they can fire.
     */
    private var conversationAdapter: ConversationAdapter? = null
    private val sharedViewModel: AgreementViewModel by activityViewModels()
    /**
     * Built on first access with the application context, so the controller keeps no reference to
     * the activity. Every lifecycle call below goes through the same lazy instance.
     */
    private val audioController = lazy { MVKAudioRecordingViewController(requireContext().applicationContext, true) }
    /**
     * Kept so onPause can remove the callback that onResume added.
     */
    private var backCallback: OnBackPressedCallback? = null

    private fun requestAudioPermission() {
        PermissionRequester.requestPermissions(requireActivity(), object : TokenAuthenticator() {})
    }

    private val audioControllerInstance: MVKAudioRecordingViewController
        get() = audioController.value

    /**
     * Exposes the non-null delegate as nullable, which is why most calls below use ?. while a few
     * use !!.
     */
    private val viewModel: ConversationViewModel?
        get() = conversationViewModel

    private val userFeedbackViewModel: AgreementViewModel
        get() = sharedViewModel

    private val conversationsObserver = Observer<ArrayList<ConversationEntry>> { onConversationsLoaded(it) }
    private val entryObserver = Observer<ConversationEntry> { onEntryReceived(it) }
    /**
     * A pending entry removes that entry from the adapter. It does not insert anything.
     */
    private val entryUpdateObserver = Observer<ConversationEntry> { onEntryInserted(it!!) }

    /**
     * Replaces the adapter's content. The scroll runs only for a non-empty list, and it is posted
     * 200 ms later on the RecyclerView's queue so it comes after this update.
     */
    private fun onConversationsLoaded(list: ArrayList<ConversationEntry>) {
        conversationAdapter!!.setEntriesWithQuickReplies(list)
        if (list.size != 0)
            requireView().findViewById<RecyclerView>(R.id.conversationList).postDelayed({ scrollListToBottom() }, 200)
    }

    /**
     * Looks the view up again at run time, since the posted call may run after the view is gone.
     * In that case the safe call skips the scroll.
     */
    private fun scrollListToBottom() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.conversationList)
        recyclerView?.smoothScrollToPosition(conversationAdapter!!.itemCount - 1)
    }

    private fun onEntryInserted(entry: ConversationEntry) {
        conversationAdapter!!.removeEntry(entry)
    }

    /**
     * Mutes the controller when the session is finished, then speaks at most one text. The first
     * matching branch wins: a global command with text and speech output both enabled and allowed,
     * then any response with quick replies, then a recommendation request with text. A global
     * command with speech disabled falls through to the quick-reply check. The adapter is updated
     * and the list is scrolled whether or not anything was spoken.
     */
    private fun onEntryReceived(entry: ConversationEntry) {
        val controller = audioControllerInstance
        controller.setMuted(entry.sessionFinished!!)
        if (entry.isGlobalCommand && entry.textToVocalise != null
            && AppConfig.voiceSettings().isSpeechOutputEnabled() && AppConfig.voiceSettings().isSpeechOutputAllowed()) {
            audioControllerInstance.sendResult(entry.textToVocalise!!)
        } else if (!entry.response?.quickReplies?.replies.isNullOrEmpty()) {
            // The text and the first reply's title are spoken together. A null text, or a null
            // first title, throws here.
            audioControllerInstance.sendResult("${entry.response?.text!!} ${entry.response?.quickReplies?.replies?.get(0)?.title!!}", true)
        } else if (entry.isRecommendationRequest && entry.textToVocalise != null) {
            audioControllerInstance.sendResult(entry.textToVocalise!!)
        }
        conversationAdapter!!.updateEntry(entry)
        requireView().findViewById<RecyclerView>(R.id.conversationList).postDelayed({ scrollListToBottomAfterReply() }, 200)
    }

    private fun scrollListToBottomAfterReply() {
        view?.findViewById<RecyclerView>(R.id.conversationList)?.smoothScrollToPosition(conversationAdapter!!.itemCount - 1)

    }

    /**
     * This fragment is registered as the controller's permissions listener in onViewCreated. This
     * callback answers by starting a permission request with an empty TokenAuthenticator.
     */
    override fun onPermissionsChecked() {
        requestAudioPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the lazy controller and its state
        // outlive view recreation. The adapter is still rebuilt with each new view.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The panel layout is inflated with ConversationPanelTheme layered over the activity's
        // theme, so its views take the panel styling whatever the host theme is.
        val contextWrapper = ContextThemeWrapper(activity, R.style.ConversationPanelTheme)
        val themedInflater = inflater.cloneInContext(contextWrapper)
        return themedInflater.inflate(R.layout.fragment_conversation_panel, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is torn down with the fragment, not with its view, to match the lazy
        // instance's lifetime.
        audioControllerInstance.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        audioControllerInstance.onPause()
        backCallback?.remove()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.refreshEntries()
        audioControllerInstance.onResume()
        // The callback is tied to this fragment's lifecycle. It is added in every onResume and
        // removed in onPause.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In selection mode, back only clears the selection. Otherwise it does the same as
                // a background click: it sends the finish action to the playback service and
                // animates the panel out.
                if (conversationAdapter!!.isSelectionMode) {
                    conversationAdapter!!.clearSelection()
                } else {
                    requireActivity().startPlaybackService("de.mvk.musicplayer.action.FINISH");
                    doFinishingAnimation(
                        activity!!,
                        requireView().findViewById(R.id.layoutRoot),
                        requireView().findViewById(R.id.panelBackground),
                        ANIMATION_DURATION
                    );
                }
            }
        }.also { backCallback = it })

    }

    /**
     * Turns vertical drags on the panel into offset changes and picks the show or hide animation
     * on release. Its progress lives in the shared companion panelOffset, where 0 means the start
     * position set in onStart and upward drags add to it.
     */
    private class SwipeTouchListener(
        private val activity: FragmentActivity,
        private val layoutRoot: LinearLayout,
        private val panelBackground: View
    ) : View.OnTouchListener {

        private var lastTouchY: Float = 0.toFloat()
        private var isDragging = false
        /**
         * Obtained on the first event of a gesture and recycled on ACTION_UP, so each gesture
         * starts with a fresh tracker.
         */
        private var velocityTracker: VelocityTracker? = null

        /**
         * Does nothing while panelTouchLocked is set. Swipe speeds of 60 or less use the full
         * ANIMATION_DURATION. Faster ones shorten it by the distance left to the target over the
         * speed factor. Example: velocity -120 with show true and panelOffset 0.4 gives factor 2
         * and remaining 0.6, so 0.6 / 2 * 300 = 90.
         */
        private fun updatePanelPosition(show: Boolean, swipeVelocity: Int) {
            if (panelTouchLocked) return
            val multiplier = abs(swipeVelocity)
            val displacement = ANIMATION_DURATION
            // Faster swipes shorten the remaining animation proportionally
            val dynamicDuration = if (multiplier > 60) {
                val velocityFactor = multiplier / 60f
                val progressFraction = abs(panelOffset - if (show) 1f else 0f)
                (progressFraction / velocityFactor * ANIMATION_DURATION).toInt()
            } else displacement
            if (show) animatePanel(activity, layoutRoot, panelBackground, true, null, dynamicDuration)
            else doFinishingAnimation(activity, layoutRoot, panelBackground, dynamicDuration)
        }
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Sent for every motion event the listener gets, moves included, not once per gesture.
            AppConfig.analytics().trackEvent(PanelSwiped)
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
            velocityTracker!!.addMovement(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A touch during a locked animation stops that animation and unlocks, so the
                    // finger takes over the panel.
                    if (panelTouchLocked) {
                        layoutRoot.clearAnimation()
                        panelTouchLocked = false
                    }
                    lastTouchY = event.rawY
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    val currentY = event.rawY
                    // Positive when the finger moves up. Dividing by the panel height turns pixels
                    // into an offset fraction: a 50 px move on a 1000 px panel adds 0.05.
                    val deltaY = lastTouchY - currentY
                    lastTouchY = currentY
                    isDragging = deltaY > 0
                    // Before layout the height is 0, so the screen height stands in to avoid
                    // dividing by zero.
                    val panelHeight = if (layoutRoot.height > 0) layoutRoot.height else activity.resources.displayMetrics.heightPixels
                    panelOffset += (deltaY / panelHeight)
                    setPanelOffset(activity, panelOffset, layoutRoot, panelBackground)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // Velocity is in pixels per 100 ms, capped at 600 either way. That scale is
                    // what the 60 threshold in updatePanelPosition is measured against.
                    velocityTracker!!.computeCurrentVelocity(100, 600f)
                    val velocityY = velocityTracker!!.yVelocity.toInt()
                    // Upward (negative) release velocity re-opens the panel. Zero or downward
                    // velocity runs the finishing animation.
                    if (velocityY < 0) {
                        updatePanelPosition(true, velocityY)
                    } else {
                        updatePanelPosition(false, velocityY)
                    }
                    if (velocityTracker != null) {
                        velocityTracker!!.recycle()
                        velocityTracker = null
                    }
                    return true
                }
                else -> return false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        audioControllerInstance.onStart()
        // Each start opens the panel from offset 0, discarding any offset left by an earlier drag.
        panelOffset = 0f
        animatePanel(activity!!, requireView().findViewById(R.id.layoutRoot), requireView().findViewById(R.id.panelBackground), true, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The views are made visible when the opening animation starts, so they appear
                // with the motion rather than before it.
                requireView().findViewById<LinearLayout>(R.id.layoutRoot).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.panelBackground).visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        }, ANIMATION_DURATION)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.setContext(requireContext())
        AppConfig.analytics().trackState(HiddenState)
        // The adapter and its layout manager must exist before the observers below are registered,
        // because their callbacks use the adapter at once.
        conversationAdapter = ConversationAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.conversationList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.conversationList).adapter = conversationAdapter
        requireView().findViewById<RecyclerView>(R.id.conversationList).isNestedScrollingEnabled = false
        applyPanelLayout()
        requireView().findViewById<View>(R.id.panelBackground).setOnClickListener { view -> onPanelClicked(view) }
        requireView().findViewById<View>(R.id.panelBackground).setOnLongClickListener { view -> onPanelLongClick(view) }
        requireView().findViewById<LinearLayout>(R.id.layoutRoot).setOnTouchListener(
            SwipeTouchListener(
                activity!!,
                requireView().findViewById(R.id.layoutRoot),
                requireView().findViewById(R.id.panelBackground)
            )
        )
        applyAccentBackground()
        bindAdapterCallbacks()
        viewModel?.entries?.observe(viewLifecycleOwner, conversationsObserver)
        viewModel?.latestEntry?.observe(viewLifecycleOwner, entryObserver)
        viewModel?.pendingEntry?.observe(viewLifecycleOwner, entryUpdateObserver)
        // The view model's listener must be added before attachView further down, so state changes
        // from the attached view reach it.
        audioControllerInstance.addStateListener(viewModel!!.audioStateListener)
        audioControllerInstance.addPermissionsListener(this)
        audioControllerInstance.bindLifecycle(lifecycle)
        // Greetings are added only on a first creation. A recreated view with saved state keeps
        // the entries the view model already holds.
        if (savedInstanceState == null) {
            viewModel?.addGreetingMessages()
        }
        requireView().findViewById<MVKAudioRecordingView>(R.id.audioRecordingView).registerLifecycle(lifecycle)
        audioControllerInstance.setAudioFocus(false)
        // The offline, disabled and unavailable listeners differ only in message and snackbar
        // style. The first two also record TimeoutState.
        requireView().findViewById<MVKAudioRecordingView>(R.id.audioRecordingView).setOnOfflineClickListener(object : MVKOfflineClickListener {
            override fun onClick() {
                AppConfig.analytics().trackState(TimeoutState)
                showSnackbar(
                    requireView().findViewById(R.id.audioRecordingView),
                    resources.getString(R.string.message_offline_mode_mvk),
                    SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                )
            }
        })
        requireView().findViewById<MVKAudioRecordingView>(R.id.audioRecordingView).setOnDisabledClickListener(object : MVKDisabledClickListener {
            override fun onClick() {
                AppConfig.analytics().trackState(TimeoutState)
                showSnackbar(
                    requireView().findViewById(R.id.audioRecordingView),
                    resources.getString(R.string.message_disabled_mode_mvk),
                    SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                )
            }
        })
        requireView().findViewById<MVKAudioRecordingView>(R.id.audioRecordingView).setOnUnavailableClickListener(object : MVKUnavailableClickListener {
            override fun onClick() {
                showSnackbar(
                    requireView().findViewById(R.id.audioRecordingView),
                    resources.getString(R.string.mic_unavailable_mvk),
                    SnackbarType.styleFor(SnackbarType.ERROR, requireContext())
                )
            }
        })
        // Attached last, after every listener on the recording view and controller is in place.
        audioControllerInstance.attachView(requireView().findViewById(R.id.audioRecordingView))
        subscribeEvents()
    }

    private fun onPanelClicked(view: View) {
        AppConfig.analytics().trackEvent(PanelClicked)
        requireActivity().startPlaybackService("de.mvk.musicplayer.action.FINISH")
        doFinishingAnimation(
            activity!!,
            requireView().findViewById(R.id.layoutRoot),
            requireView().findViewById(R.id.panelBackground),
            ANIMATION_DURATION
        )
    }

    /**
     * Consumes the long click and does nothing else.
     */
    private fun onPanelLongClick(view: View): Boolean {
        return true
    }

    /**
     * Null before the first onViewCreated.
     */
    fun getConversationAdapter(): ConversationAdapter? {
        return conversationAdapter
    }

    /**
     * Starts listening and releases the controller before the chosen reply goes to the view model,
     * in that order.
     */
    private fun handleEntrySelected(conversationEntry: ConversationEntry?) {
        audioControllerInstance.startListening()
        audioControllerInstance.release()
        viewModel?.sendQuickReply2(conversationEntry)
    }

    private fun applyPanelLayout() {
        val root = requireView().findViewById<LinearLayout>(R.id.layoutRoot)
        // The panel is at least 45% of the screen height and starts 25% down. On a 2000 px screen
        // that is a minimum of 900 px and a 500 px top margin. The cast requires the root's parent
        // to be a FrameLayout.
        root.minimumHeight = (resources.displayMetrics.heightPixels * 0.45).toInt()
        val panelParams = root.layoutParams as FrameLayout.LayoutParams
        panelTopMargin = (resources.displayMetrics.heightPixels * 0.25).toInt()
        panelParams.topMargin = panelTopMargin
    }

    private fun bindAdapterCallbacks() {
        conversationAdapter?.apply {
            isAlternateLayout = true
            setOnQuickReplyCallback { entry ->
                AppConfig.analytics().trackEvent(EntrySelected)
                handleEntrySelected(entry)
            }
            // Feedback consent decides the target: granted opens the feedback screen, otherwise
            // the consent screen. Both cast the fragment's context to Activity.
            setOnPlayRequested { entry ->
                userFeedbackViewModel
                    .checkFeedbackConsent(
                        { granted ->
                            if (granted) {
                                HistoryActions.openFeedbackScreen(this@ConversationPanelFragment.context as Activity, entry)
                            } else {
                                HistoryActions.openFeedbackConsent(this@ConversationPanelFragment.context as Activity, entry)
                            }
                        },
                        {
                            // Only an error whose message equals the offline string produces a
                            // snackbar. Any other error is passed over without feedback.
                            if (it.message == getString(R.string.message_offline_mode_mvk)) {
                                AppConfig.analytics().trackState(TimeoutState)
                                showSnackbar(
                                    requireView().findViewById(R.id.bottomView),
                                    getString(R.string.message_offline_mode_mvk),
                                    SnackbarType.styleFor(SnackbarType.ALERT, requireContext())
                                )
                            }
                        })
            }

            setOnDeleteRequested { entry ->
                AppConfig.analytics().trackState(UiState.InitialState)
                // The first lambda runs on confirm and the second on cancel. Cancel only records
                // DeleteCancelled.
                showConfirmDialog(getString(R.string.delete_alert_title_mvk), getString(R.string.delete_item_context_menu_mvk), {
                    AppConfig.analytics().trackEvent(DeleteConfirmed)
                    if (requireContext().usesDarkTheme()) {
                        // The success callback is empty. A failed delete shows an error snackbar
                        // anchored to the recording view.
                        viewModel?.deleteEntry(entry, {}, {
                            showSnackbar(
                                requireView().findViewById(R.id.audioRecordingView),
                                resources.getString(R.string.delete_failed_message_mvk),
                                SnackbarType.styleFor(SnackbarType.ERROR, requireContext())
                            )
                        })
                    } else {
                        AppConfig.analytics().trackState(TimeoutState)
                        val view: View = requireView().findViewById(R.id.audioRecordingView)
                        showSnackbar(
                            view,
                            resources.getString(R.string.not_available_in_offline_mode_mvk),
                            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                        )
                    }
                }, { AppConfig.analytics().trackEvent(DeleteCancelled) })
            }
        }
    }

    private fun applyAccentBackground() {
        val accent = AppConfig.theme().accentColor()
        // Needs a non-null accent and API 29 or later, where BlendModeColorFilter exists. SRC_ATOP
        // tints only the pixels the background draws, keeping its shape. A later background swap
        // in subscribeEvents replaces the drawable, and the filter does not carry over to the new
        // one.
        if (accent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireView().findViewById<View>(R.id.panelBackground).background
                .colorFilter = BlendModeColorFilter(accent, BlendMode.SRC_ATOP)
        }
    }

    fun subscribeEvents() {
        // The subscription goes into `disposables`, so how long it lives depends on how the base
        // class disposes it, not on the view lifecycle.
        EventBus.observe(ContextMenuOpenedEvent::class.java).subscribe {
            // While a context menu is open, the handle, header, footer and background take the
            // overlay colour, and the content gets it as a foreground. When it closes, the panel
            // tints and background drawable are restored.
            if (it.isOpen) {
                requireView().findViewById<View>(R.id.panelHandle).backgroundTintList = requireContext().getColorStateList(R.color.context_menu_overlay)
                requireView().findViewById<LinearLayout>(R.id.panelHeader).backgroundTintList = requireContext().getColorStateList(R.color.context_menu_overlay)
                requireView().findViewById<LinearLayout>(R.id.panelContent).foreground = requireContext().getDrawable(R.color.context_menu_overlay)
                requireView().findViewById<LinearLayout>(R.id.panelFooter).backgroundTintList = requireContext().getColorStateList(R.color.context_menu_overlay)
                requireView().findViewById<View>(R.id.panelBackground).background = requireContext().getDrawable(R.color.context_menu_overlay)
            } else if (it.isOpen == false) {
                requireView().findViewById<View>(R.id.panelHandle).backgroundTintList = requireContext().getColorStateList(R.color.panel_handle_tint)
                requireView().findViewById<LinearLayout>(R.id.panelHeader).backgroundTintList = requireContext().getColorStateList(R.color.panel_tint)
                requireView().findViewById<LinearLayout>(R.id.panelContent).foreground = requireContext().getDrawable(R.color.panel_tint)
                requireView().findViewById<LinearLayout>(R.id.panelFooter).backgroundTintList = requireContext().getColorStateList(R.color.panel_tint)
                requireView().findViewById<View>(R.id.panelBackground).background = requireContext().getDrawable(R.color.panel_background)
            }
        }.addTo(disposables)
        // Subscribes on the IO scheduler and delivers on the main thread, so the view model update
        // and the dialog run on the UI thread.
        EventBus.observe(EntryFeedbackProvidedEvent::class.java).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            viewModel?.updateEntryOnFeedback(it.entry);
            showDialog("", it.message) { }
        }.addTo(disposables);
    }

    companion object {
        /**
         * The full-length duration passed to every panel animation, also the baseline that fast
         * swipes scale down from.
         */
        val ANIMATION_DURATION = 300
        /**
         * Written by onStart and SwipeTouchListener and passed to setPanelOffset. Being static, it
         * is shared by all instances.
         */
        var panelOffset = 0.0f
        /**
         * Blocks swipe-driven animations while true. A new touch down clears it.
         */
        var panelTouchLocked = false
        /**
         * Set by applyPanelLayout and readable from outside.
         */
        var panelTopMargin = 0
            private set
    }
}
