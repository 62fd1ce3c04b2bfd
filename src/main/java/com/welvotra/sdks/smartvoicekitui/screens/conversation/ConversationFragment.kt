/*
 * Runs the conversation screen: a reversed history list fed by HistoryViewModel, a voice-only or
 * mixed text-and-voice input row driven by UserInputViewModel, and a history mode with source and
 * time filters. onViewCreated builds the views, subscribes to connectivity, view-model streams and
 * RxBus events, reads the arguments, loads history and may start listening. Input states from
 * UserInputViewModel become adds, removals and updates on HistoryViewModel, whose edit events then
 * change the adapter. enterHistoryMode and exitHistoryMode flip the isNewUser flag, which
 * connectivity handling, mic state and onResume all read. The small top-level classes at the end
 * wrap filter combining, task cancelling, view-model creation and toast callbacks as function
 * objects.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvents
import com.welvotra.sdks.smartvoicekitaudiorecorder.controller.AudioRecordingController
import com.welvotra.sdks.smartvoicekitaudiorecorder.controller.SvkAudioRecordingController
import com.welvotra.sdks.smartvoicekitaudiorecorder.views.MicViewState
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.BaseConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowType
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilterSource
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilterTime
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilters
import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.managers.InternetConnectionManager
import de.meldalio.mvk.ui.utils.helpers.Permission
import com.welvotra.sdks.smartvoicekitcommons.permissions.hasPermission
import com.welvotra.sdks.smartvoicekitcommons.rx.AutoDisposable
import com.welvotra.sdks.smartvoicekitcommons.rx.EventEntryFeedback
import com.welvotra.sdks.smartvoicekitcommons.rx.EventHistoryDelete
import com.welvotra.sdks.smartvoicekitcommons.rx.EventHistoryError
import com.welvotra.sdks.smartvoicekitcommons.rx.EventHistoryUpdate
import com.welvotra.sdks.smartvoicekitcommons.rx.EventSkillSample
import com.welvotra.sdks.smartvoicekitcommons.rx.EventTncAgreed
import com.welvotra.sdks.smartvoicekitcommons.rx.RxBus
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.rx.addTo
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitcommons.utils.ShareUtils
import com.welvotra.sdks.smartvoicekitcommons.utils.ThemeHelper
import com.welvotra.sdks.smartvoicekitui.databinding.FragmentConversationSvkuiBinding
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.screens.feedback.FeedbackConsentViewModel
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.ViewBindingDelegates
import com.welvotra.sdks.smartvoicekitwidgets.PullToRefreshView
import com.welvotra.sdks.smartvoicekitwidgets.RefreshViewImpl
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import filters.FiltersAdapter
import filters.FiltersViewModel
import history.HistoryEditActions
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.Disposable
import resources.Injector
import resources.R
import scroll.HistoryScrollListener
import gf.DimensionUtils
import ui.showAlertDialog
import extensions.setMargins
import core.Injector
import viewmodel.ViewModelFactory
import com.welvotra.sdks.smartvoicekitcommons.utils.TasksScheduler
import databinding.ConversationFragmentBinding
import animation.ViewAnimations

/**
 * Passes its layout resource to BaseFragment; views are then reached only through binding, so
 * members that touch binding need a created view.
 */
class ConversationFragment : BaseFragment(R.layout.fragment_conversation_svkui) {

    companion object Factory {
        /**
         * The two keys written here must match the strings read in startListenModeIfRequested and
         * readSuppressErrorArgument; a key that is missing reads as false.
         */
        fun newInstance(
            startInListenMode: Boolean,
            suppressErrorConversations: Boolean
        ): ConversationFragment {
            val bundle = Bundle().apply {
                putBoolean("ARG_START_IN_LISTEN_MODE", startInListenMode)
                putBoolean("ARG_SUPPRESS_ERROR_CONVERSATIONS", suppressErrorConversations)
            }
            return ConversationFragment().apply { arguments = bundle }
        }
    }

    /**
     * Binds the fragment's root view with FragmentConversationSvkuiBinding::bind, so binding is
     * usable only between view creation and view teardown.
     */
    private val binding: FragmentConversationSvkuiBinding by ViewBindingDelegates.viewBinding(
        this,
        FragmentConversationSvkuiBinding::bind
    )

    /**
     * Each view model is scoped to this fragment through ViewModelProvider(this) and is created
     * lazily on first access, so it outlives configuration changes but is not shared with the
     * activity.
     */
    private val historyViewModel: HistoryViewModel by lazy {
        ViewModelProvider(this).get(HistoryViewModel::class.java)
    }
    private val userInputViewModel: UserInputViewModel by lazy {
        ViewModelProvider(this).get(UserInputViewModel::class.java)
    }
    private val feedbackConsentViewModel: FeedbackConsentViewModel by lazy {
        ViewModelProvider(this).get(FeedbackConsentViewModel::class.java)
    }
    private val filtersViewModel: FiltersViewModel by lazy {
        ViewModelProvider(this).get(FiltersViewModel::class.java)
    }
    /**
     * The third constructor argument reverses the layout, so adapter position 0 is drawn at the
     * bottom; the go-to-bottom button and enterHistoryMode therefore scroll to position 0 to reach
     * the newest entry.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true).apply {
            L2(true)
            K2(true)
        }
    }
    /**
     * The two callbacks show and hide the go-to-bottom button; the listener is attached in
     * onResume and detached in onPause, so it reacts only while the fragment is resumed.
     */
    private val historyScrollListener: HistoryScrollListener by lazy {
        HistoryScrollListener(
            linearLayoutManager,
            { showGoToBottomButton() },
            { hideGoToBottomButton() }
        )
    }
    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val conversationRecyclerAdapter: ConversationEntriesAdapter by lazy { ConversationEntriesAdapter(requireContext()) }
    /**
     * One adapter for the source list and one for the time list; both are wired to their
     * RecyclerViews and selection callbacks in setHistoryFiltersViews.
     */
    private val sourceFiltersAdapter = FiltersAdapter()
    private val timeFiltersAdapter = FiltersAdapter()
    /**
     * Bound to the fragment lifecycle in onCreate; the filter subscriptions from observeFilters go
     * here, while view subscriptions go to viewDisposables.
     */
    private val disposables = AutoDisposable()
    /**
     * Controller for the voice-only input view; setupRecorders attaches it to btnListenVoiceView,
     * and registerLifecycleRecorders wires it only in audio input mode.
     */
    private val audiorecorderViewController: AudioRecordingController by lazy {
        SvkAudioRecordingController(
            requireContext(),
            true
        )
    }

    /**
     * Controller for the mic in the mixed input row, attached to btnListenMixedView and wired only
     * in mixed input mode.
     */
    private val mixedAudiorecorderViewController: AudioRecordingController by lazy {
        SvkAudioRecordingController(
            requireContext(),
            true
        )
    }

    /**
     * Assigned in onCreateView before super, so it already exists when setupConversationList adds
     * it to the refresh layout; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var refreshViewImpl: RefreshViewImpl
    /**
     * Set by the vote listener to the entry whose vote was changed.
     */
    private var selectedEntry: BaseConversationEntry? = null
    /**
     * Holds the last position reported by the adapter's scroll-position callback.
     */
    private var pendingScrollPosition: Int? = null
    /**
     * Set to true in onViewCreated; while true, a reconnect refreshes history only if the error
     * container is showing.
     */
    private var initialLoad = true
    /**
     * Read from the arguments in startListenModeIfRequested and checked again when EventTncAgreed
     * arrives, so listening can start after the terms are accepted.
     */
    private var startInListenMode = false
    /**
     * Passed to both loadHistory and refreshHistory, so the first load and every reload use the
     * same setting.
     */
    private var suppressErrorConversations = false
    /**
     * Receives the state callbacks that observeData issues on the main thread.
     */
    var listener: ConversationStateListener? = null
    private var filtersListener: FiltersListener? = null
    private var conversationActions: ConversationActions? = null

    /**
     * Created only when the input config is enabled; otherwise it stays null and the attach call
     * in the data-loaded listener does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Kept so observeConnectivity can dispose the previous connection subscription before it
     * subscribes again.
     */
    private var connectivityDisposable: Disposable? = null

    /**
     * RefreshViewImpl is built before super returns the view, because setupConversationList, run
     * from onViewCreated, needs it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        refreshViewImpl = RefreshViewImpl(requireContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStopCleanup() {
        // Stops any running animations
        with(binding) {
            // Cancelling a ViewPropertyAnimator skips its withEndAction, so a view caught mid-hide
            // keeps its current visibility instead of turning GONE.
            btnGoToBottom.animate().cancel()
            tvPullDownInfo.animate().cancel()
            rvFiltersTime.animate().cancel()
            rvFiltersSources.animate().cancel()
            filterSources.animate().cancel()
            loadingFilters.animate().cancel()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Deferred until the list has finished its current layout pass
        binding.historyList.post { conversationRecyclerAdapter.refresh() }
    }

    /**
     * The binding happens before any subscription is added, so every later addTo(disposables) is
     * tied to the lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables.bind(lifecycle)
    }

    /**
     * Filter logging is switched off first, and the history is reset before the adapter is
     * released, so the adapter sees no more edits after release.
     */
    override fun onDestroy() {
        filtersViewModel.logFiltersChange(false)

        disposables.compositeDisposable.d()
        historyViewModel.resetHistory()

        conversationRecyclerAdapter.release()

        super.onDestroy()
    }

    /**
     * The menu is cleared before inflating so items do not pile up on repeated calls; the first
     * item gets a description such as "<content_description_menu> <title> button", set only on API
     * 26 and later, where MenuItem supports it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_conversation, menu)
        val item = menu.getItem(0)
        item?.let {
            val description = "${getString(R.string.content_description_menu)} ${item.title} button"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                it.contentDescription = description
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each of the three actions shows a non-cancelable alert with an empty OK action and returns
     * false when there are no entries, and otherwise runs the action and returns true; the filter
     * action uses its own title and message.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            R.id.action_clear_history -> {
                if (historyViewModel.entries.isEmpty()) {
                    val app = Injector.app
                    showAlertDialog(
                        app.getString(R.string.title_empty_history),
                        app.getString(R.string.message_empty_history_svkcommons),
                        app.getString(android.R.string.ok),
                        null,
                        onPositive = {},
                        cancelable = false,
                        theme = SdkConfig.dialogTheme()
                    ).show()
                    false
                } else {
                    onClearHistoryRequested()
                    true
                }
            }

            R.id.action_export_history -> {
                if (historyViewModel.entries.isEmpty()) {
                    val app = Injector.app
                    showAlertDialog(
                        app.getString(R.string.title_empty_history),
                        app.getString(R.string.message_empty_history_svkcommons),
                        app.getString(android.R.string.ok),
                        null,
                        onPositive = {},
                        cancelable = false,
                        theme = SdkConfig.dialogTheme()
                    ).show()
                    false
                } else {
                    onExportRequested()
                    true
                }
            }

            R.id.action_filter_history -> {
                if (historyViewModel.entries.isEmpty()) {
                    val app = Injector.app
                    showAlertDialog(
                        app.getString(R.string.title_filter_empty_history),
                        app.getString(R.string.message_filter_empty_history_svkcommons),
                        app.getString(android.R.string.ok),
                        null,
                        onPositive = {},
                        cancelable = false,
                        theme = SdkConfig.dialogTheme()
                    ).show()
                    false
                } else {
                    enterHistoryMode()
                    true
                }
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with the add in onResume so the listener is never attached twice.
        binding.historyList.removeOnScrollListener(historyScrollListener)
    }

    override fun onResume() {
        super.onResume()

        binding.historyList.addOnScrollListener(historyScrollListener)

        // Recorders are registered for the current input mode on every resume, then the input row
        // and swiped items are reset.
        registerLifecycleRecorders()
        updateUserInputVisibility()
        refreshAdapters()

        // isNewUser is the flag enterHistoryMode sets to true; in history mode both controllers
        // stop listening and the input is shown as offline or disabled.
        if (historyViewModel.isNewUser()) {
            audiorecorderViewController.stopListening()
            mixedAudiorecorderViewController.stopListening()
            updateUserInputState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets onCreateOptionsMenu run for this fragment.
        setHasOptionsMenu(true)

        SdkConfig.analytics().trackScreen(AnalyticsEvents.SCREEN_VIEW)

        initialLoad = true

        // Views and adapter listeners are set up before any stream is subscribed, so early
        // emissions find their targets.
        setupViews()
        observeConnectivity()
        observeData()
        observeRxBusEvents()

        // Must come before loadHistory, which passes suppressErrorConversations to the view model.
        readSuppressErrorArgument(arguments)

        loadHistory()

        // Runs last, so the recorders are attached and observed before listening may start.
        startListenModeIfRequested(arguments)
    }

    private fun setupViews() {
        setupRecorders()
        setupConversationList()
    }

    private fun observeData() {
        // Maps each input state to history changes and view updates; Success adds the entry and
        // disables text input, Loading and Error remove the entry, and states with no branch are
        // passed to FailureReporter.
        userInputViewModel.viewState
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { newState ->
                when (newState) {
                    InputReady -> restoreMixedInput()
                    is Success -> {
                        addConversationEntry(newState.entry)
                        refreshAdapters()
                        disableTextInput()
                        hideErrorContainer()
                        hideEmptyHistoryInfo()
                        listener?.onSuccess()
                    }
                    is Loading -> {
                        restoreMixedInput()
                        removeEntry(newState.entry)
                        listener?.onLoading()
                    }
                    is Error -> {
                        restoreMixedInput()
                        removeEntry(newState.entry)
                        listener?.onError()
                    }
                    is Offline -> {
                        restoreMixedInput()
                        listener?.onOffline()
                    }
                    is Reset -> {
                        addConversationEntry(newState.entry)
                        // G2(0, 0) is called on the layout manager after a Reset entry is added.
                        linearLayoutManager.G2(0, 0)
                    }
                    is Refresh -> {
                        hideErrorContainer()
                        hideEmptyHistoryInfo()
                        hideFiltersInfoContainer()
                        refreshAdapters()
                        runWhenHistoryReady {}
                    }
                    is Idle -> listener?.onIdle()
                    is EntryAppended -> {
                        appendEntry(newState.entry)
                        listener?.onEntryUpdated()
                    }
                    is Empty -> {
                        showListenViews()
                        listener?.onEmpty()
                    }
                    is EntryUpdated -> {
                        showListenViews()
                        newState.entry?.let { updateHistoryEntry(it) }
                        listener?.onEntryAdded()
                    }
                    is Vocalising -> updateVocalisingState(newState.vocalising)
                    else -> FailureReporter.report()
                }
            }
            .addTo(viewDisposables)

        // Updates only the mic view's vocalising state, without touching history.
        userInputViewModel.forceVocalisationState
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { newState -> updateVocalisingState(newState.vocalising) }
            .addTo(viewDisposables)

        // An empty page also hides the loading indicator, which puts back the container's layout
        // transition.
        historyViewModel.showEmptyHistoryPage
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { empty ->
                if (empty) {
                    showEmptyHistory()
                    hideLoadingIndicator()
                } else {
                    hideEmptyHistoryInfo()
                }
            }
            .addTo(viewDisposables)

        // Shows or hides the message for filters that returned no entries.
        historyViewModel.showFilterNoResultMessage
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { showInfo ->
                if (showInfo) {
                    showFiltersInfoContainer()
                } else {
                    hideFiltersInfoContainer()
                }
            }
            .addTo(viewDisposables)

        historyViewModel.showPullDownForMoreInfo
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { show ->
                if (show) {
                    showPullDownInfo()
                } else {
                    hidePullDownInfo()
                }
            }
            .addTo(viewDisposables)

        // This boolean stream only toggles the error container; the connectivity handler reads
        // that visibility on the first reconnect.
        historyViewModel.viewState
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { show ->
                if (show) {
                    showErrorContainer()
                } else {
                    hideErrorContainer()
                }
            }
            .addTo(viewDisposables)

        // The adapter follows the view model's list only through these add, change and remove
        // events; apart from clear in refreshHistory, the fragment changes the list through the
        // view model, not the adapter.
        historyViewModel.historyEditEvents
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { entriesEvent ->
                when (entriesEvent) {
                    is EntryAddedEvent -> conversationRecyclerAdapter.addEntry(entriesEvent.entry)
                    is EntryChangedEvent -> conversationRecyclerAdapter.updateEntry(entriesEvent.entry)
                    is EntryRemovedEvent -> conversationRecyclerAdapter.removeEntry(entriesEvent.entry)
                    else -> FailureReporter.report()
                }
            }
            .addTo(viewDisposables)

    }

    private fun observeRxBusEvents() {
        // Setting the text fires afterTextChanged, which shows the send button and hides the mic
        // when the sample is not blank.
        RxBus.listen(EventSkillSample::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                binding.etUserInput.setText(event.sample)
            }
            .addTo(viewDisposables)


        // The entry is removed from history before the toast appears, using the feedback icon.
        RxBus.listen(EventEntryFeedback::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { feedback ->
                removeEntry(feedback.entry)
                showToast(
                    feedback.message, StandardToastIcon.resolveDrawable(
                        StandardToastIcon.FEEDBACK,
                        requireContext()
                    )
                )
            }
            .addTo(viewDisposables)

        // The toast offers an action labelled with toast_action that runs the event's undoAction;
        // the after-animation callback is an empty lambda.
        RxBus.listen(EventHistoryDelete::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                this.showToast(
                    event.message,
                    StandardToastIcon.resolveDrawable(StandardToastIcon.CONFIRMATION, requireContext()),
                    getString(R.string.toast_action),
                    { event.undoAction() },
                    {}
                )

            }
            .addTo(viewDisposables)

        // An empty entry list means a full reload; otherwise each entry is updated in place, and
        // opened items are closed either way.
        RxBus.listen(EventHistoryUpdate::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->

                if (event.entries.isEmpty()) {
                    reloadHistory()
                } else {
                    for (entry in event.entries) {
                        updateHistoryEntry(entry)
                    }
                }
                refreshAdapters()
            }
            .addTo(viewDisposables)

        // Shows the error message with the error icon; history is not changed.
        RxBus.listen(EventHistoryError::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                this.showToast(
                    event.message,
                    StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, requireContext()),
                )

            }
            .addTo(viewDisposables)

        RxBus.listen(EventTncAgreed::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Same condition as startListenModeIfRequested, so a fragment opened in listen
                // mode starts listening once terms are agreed and audio permission is held.
                if (startInListenMode && hasPermission(Permission.RECORD_AUDIO)) {
                    startListening()
                }
            }
            .addTo(viewDisposables)
    }

    /**
     * Called only from enterHistoryMode; every call adds new subscriptions to disposables and
     * calls loadFilters again.
     */
    private fun observeFilters() {

        val filtersViewModel = filtersViewModel

        // combineLatest emits only after both the device and time streams have emitted, then on
        // every later change of either; the lambda passes time first, as HistoryFilters expects.
        val activeFiltersObservable = Observable.combineLatest(
            filtersViewModel.selectedDeviceFilter(),
            filtersViewModel.selectedTimeFilter(),
            BiFunction<HistoryFilterSource, HistoryFilterTime, HistoryFilters> { device, time ->
                HistoryFilters(time, device)
            }
        )
        // restoreSelection is called before the subscription below is made.
        filtersViewModel.restoreSelection()
        // skip(1) ignores the first combined pair and distinctUntilChanged ignores a pair equal to
        // the one before; for example, picking a new time emits, labels are set, both lists
        // collapse and history reloads under the filters.
        activeFiltersObservable.skip(1)
            .distinctUntilChanged()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ historyFilters ->
                if (InternetConnectionManager.isOnline(requireContext())) {
                    binding.tvFiltersSource.text = historyFilters.device.name
                    binding.rvFiltersSources.visibility = View.GONE

                    binding.tvFiltersTime.text = historyFilters.time.name
                    binding.rvFiltersTime.visibility = View.GONE

                    applyHistoryFilters(historyFilters)
                } else {
                    binding.rvFiltersSources.visibility = View.GONE
                    binding.rvFiltersTime.visibility = View.GONE
                    showToast(
                        getString(R.string.message_offline_mode_svkcommons),
                        StandardToastIcon.resolveDrawable(StandardToastIcon.NO_WIFI, requireContext())
                    )
                    disableTextInput()
                }
            }, {})
            .addTo(disposables)

        // The time adapter's items are replaced on each emission.
        filtersViewModel.timeFiltersSubject
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { timeFilters ->
                timeFiltersAdapter.setItems(timeFilters)
            }
            .addTo(disposables)

        filtersViewModel.deviceFiltersSubject
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { sourceFilters ->
                sourceFiltersAdapter.setItems(sourceFilters)
                // With one source or none, the source selector fades out and turns GONE; with more
                // it is shown at full alpha at once.
                if (sourceFilters.size <= 1) {
                    val targetWidth = binding.filterSources.width
                    val animator = ValueAnimator.ofInt(targetWidth, 0)
                    // Alpha is the animated value divided by the width taken at the start; for a
                    // width of 300, a value of 150 gives alpha 0.5.
                    animator.addUpdateListener { animation ->
                        binding.filterSources.alpha =
                            (animation.animatedValue as Int).toFloat() / targetWidth.toFloat()
                        binding.filterSources.requestLayout()
                    }
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        // The view turns GONE only on normal end, not on cancel, because the
                        // cancel callback is empty.
                        override fun onAnimationEnd(animation: Animator?) {
                            binding.filterSources.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }

                    })
                    animator.interpolator = r0.c_2()
                    // The fade lasts 200 ms after a 200 ms delay, so it finishes about 400 ms
                    // after the list arrives.
                    animator.duration = 200
                    animator.startDelay = 200
                    animator.start()
                } else {
                    binding.filterSources.alpha = 1f
                    binding.filterSources.visibility = View.VISIBLE
                }
            }
            .addTo(disposables)

        // Toggles the filters loading indicator.
        filtersViewModel.loading
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { loadingFilters ->
                binding.loadingFilters.visibility = if (loadingFilters) View.VISIBLE else View.GONE
            }
            .addTo(disposables)

        // Called after all the subscriptions above, so the filters it loads reach the adapters.
        filtersViewModel.loadFilters()
    }

    private fun observeConnectivity() {
        // Disposing first means repeated calls, such as the one from enterHistoryMode, leave one
        // active connection subscription.
        connectivityDisposable?.dispose()
        InternetConnectionManager.observeConnection(requireContext())
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ online ->
                if (online) {
                    // Online events are ignored when the fragment is detached, in history mode, or
                    // while filter changes are being logged.
                    if (isAdded && !historyViewModel.isNewUser() && !filtersViewModel.isLoggingFiltersChange()) {
                        // On the first load the input is restored and history refreshes only if
                        // the error container is visible; afterwards every reconnect restores
                        // input and refreshes.
                        if (initialLoad) {
                            restoreMixedInput()
                            if (binding.errorContainer.isVisible) {
                                refreshHistory()
                            }
                        } else {
                            restoreMixedInput()
                            refreshHistory()
                        }
                    }
                } else if (isAdded) {
                    // Offline events show the no-wifi toast and disable text input; failures are
                    // only logged under the ConversationFragment tag.
                    showToast(
                        getString(R.string.message_offline_mode_svkcommons),
                        StandardToastIcon.resolveDrawable(StandardToastIcon.NO_WIFI, requireContext())
                    )
                    disableTextInput()
                }
            }, { Log.e("ConversationFragment", "$it") })
            .also { connectivityDisposable = it }
            .addTo(viewDisposables)

    }

    /**
     * Mixed mode is checked first; if neither mode is active, nothing starts.
     */
    fun startListening() {
        if (userInputViewModel.isMixedInputMode()) {
            mixedAudiorecorderViewController.startListening()
        } else if (userInputViewModel.isAudioInputMode()) {
            audiorecorderViewController.startListening()
        }
    }

    /**
     * Input state is reset and a pending request marked before the adapter is emptied and the
     * scroll listener reset, so the view model's new add events fill an empty list.
     */
    fun refreshHistory() {
        userInputViewModel.resetState()
        userInputViewModel.setPendingRequest(true)
        refreshAdapters()
        conversationRecyclerAdapter.clear()
        historyScrollListener.reset()
        historyViewModel.refreshHistory(suppressErrorConversations)
    }

    /**
     * observeData calls these methods on the main thread as input states arrive.
     */
    interface ConversationStateListener {
        fun onError()
        fun onEmpty()
        fun onSuccess()
        fun onIdle()
        fun onDismiss()
        fun onEntryUpdated()
        fun onRefresh2()
        fun onEntryAdded()
        fun onLoading()
        fun onOffline()
        fun onReset()
    }

    /**
     * enterHistoryMode calls onFiltersShown and hideFilterViews calls onFiltersHidden.
     */
    interface FiltersListener {
        fun onFiltersShown()
        fun onFiltersHidden()
    }

    /**
     * Only mixed mode has a text field, so voice-only mode is left unchanged.
     */
    private fun disableTextInput() {
        if (userInputViewModel.isMixedInputMode()) {
            disableMixedTextInput()
        }
    }

    /**
     * Only the active mode's mic view and controller get the lifecycle and the view model's
     * recording listener; this runs on every onResume.
     */
    private fun registerLifecycleRecorders() {
        userInputViewModel.bindLifecycle(lifecycle)

        if (userInputViewModel.isMixedInputMode()) {
            binding.btnListenMixedView.registerLifecycle(lifecycle)

            mixedAudiorecorderViewController.registerLifecycle(lifecycle)
            mixedAudiorecorderViewController.setListener(userInputViewModel.recordingListener)

        } else if (userInputViewModel.isAudioInputMode()) {
            binding.btnListenVoiceView.registerLifecycle(lifecycle)
            audiorecorderViewController.registerLifecycle(lifecycle)
            audiorecorderViewController.setListener(userInputViewModel.recordingListener)
        }
    }

    /**
     * The adapter listeners are set before the adapter is given to the list, and the touch helper
     * is attached here and again in the data-loaded listener.
     */
    private fun setupConversationList() {
        setupConversationEntriesAdapter()

        with(binding) {
            pullToRefresh.apply {
                setRefreshView(refreshViewImpl)
                refreshLayout.addView(refreshViewImpl)

                setListener(object : PullToRefreshView.OnRefreshListener {
                    override fun onRefresh() {
                        // Offline, the spinner is stopped at once and a toast shown instead of
                        // refreshing, and text input is disabled.
                        if (InternetConnectionManager.isOnline(requireContext())) {
                            updateUserInputState()
                            refreshHistory()
                        } else {
                            binding.pullToRefresh.setIsRefreshing(false)
                            showToast(
                                getString(R.string.message_offline_mode_svkcommons),
                                StandardToastIcon.resolveDrawable(StandardToastIcon.NO_WIFI, requireContext())
                            )
                            disableTextInput()
                        }
                    }
                })
            }

            historyList.apply {
                layoutManager = linearLayoutManager
                adapter = conversationRecyclerAdapter
                isNestedScrollingEnabled = false

                // Swipe-to-replay is added only when input is enabled, which also decides whether
                // itemTouchHelper exists.
                if (SdkConfig.inputConfig().isEnabled()) {
                    val callback = SwipeReplayCallback(this, context, this@ConversationFragment)
                    itemTouchHelper = ItemTouchHelper(callback)
                    itemTouchHelper?.attachToRecyclerView(this)
                }
            }

            btnGoToBottom.setOnClickListener {
                // The value from c2 is compared with 15; at 15 or below the list animates to
                // position 0, above it the list jumps, so 10 scrolls smoothly and 40 jumps.
                val lastVisibleItemPosition = linearLayoutManager.c2()
                if (lastVisibleItemPosition <= 15) {
                    binding.historyList.smoothScrollToPosition(0)
                } else {
                    binding.historyList.scrollToPosition(0)
                }
            }

            // Leaves history mode, restoring the normal list and input row.
            btnExitHistory.setOnClickListener {
                exitHistoryMode()
            }
        }
    }

    private fun setupRecorders() {

        // Default recorders
        audiorecorderViewController.attachView(binding.btnListenVoiceView)
        // With auto start off, listening begins only through startListening.
        audiorecorderViewController.setAutoStart(false)

        mixedAudiorecorderViewController.attachView(binding.btnListenMixedView)
        mixedAudiorecorderViewController.setAutoStart(false)

        with(binding.btnListenVoiceView) {

            setSkin(SdkConfig.skin)

            setDarkTheme(ThemeHelper.getInstance(requireContext()).isDarkModeEnabled())

            // Only the WIZARD and ASSISTANT skins size the voice mic to 104 dp with zero margins;
            // other skins are passed to FailureReporter.
            when (SdkConfig.skin) {
                Skin.WIZARD, Skin.ASSISTANT -> {
                    layoutParams.height = DimensionUtils.dp(104)
                    layoutParams.width = DimensionUtils.dp(104)
                    setMargins(0)
                }
                else -> FailureReporter.report()
            }
        }

        with(binding.btnListenMixedView) {

            setSkin(SdkConfig.skin)

            setDarkTheme(ThemeHelper.getInstance(requireContext()).isDarkModeEnabled())

            // Icon sets are chosen by skin and dark mode; skins other than WIZARD, ASSISTANT and
            // COMPACT keep the view's own icons.
            when (SdkConfig.skin) {
                Skin.WIZARD, Skin.ASSISTANT -> {

                    setIconAvailableResId(
                        if (ThemeHelper.getInstance(context).isDarkModeEnabled())
                            R.drawable.mic_available_dark
                        else
                            R.drawable.mic_available_light
                    )

                    setIconOfflineResId(
                        if (ThemeHelper.getInstance(context).isDarkModeEnabled())
                            R.drawable.mic_offline_dark
                        else
                            R.drawable.mic_offline_light
                    )

                    setAnimationResId(
                        if (ThemeHelper.getInstance(context).isDarkModeEnabled())
                            R.drawable.mic_animation_dark
                        else
                            R.drawable.mic_animation_light
                    )
                }
                Skin.COMPACT -> {

                    setIconAvailableResId(
                        if (ThemeHelper.getInstance(context).isDarkModeEnabled())
                            R.drawable.mic_available_compact_dark
                        else
                            R.drawable.mic_available_compact_light
                    )

                    setIconOfflineResId(
                        if (ThemeHelper.getInstance(context).isDarkModeEnabled())
                            R.drawable.mic_offline_compact_dark
                        else
                            R.drawable.mic_offline_compact_light
                    )

                    setAnimationResId(
                        if (ThemeHelper.getInstance(context).isDarkModeEnabled())
                            R.drawable.mic_animation_compact_dark
                        else
                            R.drawable.mic_animation_compact_light
                    )
                }
            }

        }

        // A message is sent only when its trimmed text is not empty, and the field is then
        // cleared, which switches the row back to the mic.
        binding.btnSendText.setOnClickListener {
            val text = binding.etUserInput.text

            if (text.trim().isNotEmpty()) {
                binding.etUserInput.text?.let {
                    if (!it.trim().isBlank()) {
                        sendTextMessage(it.toString())
                    }
                }
                binding.etUserInput.text.clear()
            }
        }

        binding.etUserInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                FailureReporter.report()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                FailureReporter.report()
            }

            // Any non-whitespace text shows the send button and hides the mic; for "  " the mic
            // stays visible.
            override fun afterTextChanged(s: Editable) {

                if (!s.trim().isBlank()) {
                    binding.btnSendText.visibility = View.VISIBLE
                    binding.btnListenMixedView.visibility = View.GONE
                } else {
                    binding.btnSendText.visibility = View.GONE
                    binding.btnListenMixedView.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * The two dropdowns exclude each other: opening one hides the other, and tapping an open one
     * closes it.
     */
    private fun setHistoryFiltersViews() {
        with(binding) {
            conversationContainer.requestLayout()

            filtersContainer.visibility = View.VISIBLE

            // The source selector is hidden whenever the SDK config hides the source filter.
            filterSources.visibility =
                if (SdkConfig.isFilterSourceHidden()) View.GONE else View.VISIBLE

            filterSources.setOnClickListener {
                rvFiltersTime.visibility = View.GONE
                rvFiltersSources.visibility = if (rvFiltersSources.isVisible) View.GONE else View.VISIBLE
            }

            filtersToggle.setOnClickListener {
                rvFiltersSources.visibility = View.GONE
                rvFiltersTime.visibility = if (rvFiltersTime.isVisible) View.GONE else View.VISIBLE
            }

            rvFiltersSources.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = sourceFiltersAdapter
            }
            // The click is cast to HistoryFilterSource, so another filter type from this adapter
            // throws ClassCastException.
            sourceFiltersAdapter.setListener { historyFilter ->
                filtersViewModel.selectDevice(historyFilter as HistoryFilterSource)
            }

            rvFiltersTime.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = timeFiltersAdapter
            }
            // Selections go to the view model; the combined stream in observeFilters then applies
            // them.
            timeFiltersAdapter.setListener {
                filtersViewModel.selectTime(it as HistoryFilterTime)
            }
        }
    }

    private fun onEntryTapped(
        entry: ConversationEntry
    ) {
        historyEditActions.onEntryTapped(entry)
    }

    private fun onClearHistoryRequested() {
        historyEditActions.onClearHistory()

    }

    private fun onExportRequested() {
        historyEditActions.onExport()

    }

    /**
     * The entry is selected in history before the input view model replays it.
     */
    private fun onEntrySelected(entry: ConversationEntry) {
        historyViewModel.selectEntry(entry)
        userInputViewModel.replayEntry(entry)
    }

    private fun onClearRequested() {
        historyEditActions.onClear()
    }

    private fun hidePullDownInfo() {
        with(binding.tvPullDownInfo) {
            // Moves the label up by its own y position while fading it, and makes it GONE only
            // when the animation ends.
            animate()
                .alpha(0f)
                .translationY(-this.y)
                .setDuration(200)
                .withEndAction { visibility = View.GONE }
                .start()
        }
    }

    /**
     * Filter logging and the history-mode flag are cleared before the reload, so refreshHistory
     * and later connectivity events run in normal mode.
     */
    private fun exitHistoryMode() {

        filtersViewModel.logFiltersChange(false)

        historyViewModel.setNewUser(false)

        disposables.compositeDisposable.d()

        resetHistoryAndReload()

        // The filter views are hidden and both labels set back to the "all" strings.
        hideFilterViews()
        setFilterLabels()

        // With no entries left, the filters no-result message is hidden.
        if (historyViewModel.entries.isEmpty()) {
            hideFiltersInfoContainer()
        }

        updateUserInputVisibility()

    }

    private fun setupConversationEntriesAdapter() {
        conversationRecyclerAdapter.apply {
            // When data loads, swipe handling is attached again and pull-to-refresh enabled.
            setOnDataLoadedListener {
                itemTouchHelper?.attachToRecyclerView(binding.historyList)
                binding.pullToRefresh.isEnabled = true
                refreshAdapters()
            }

            // Returns false when a retry is not allowed; an entry whose only message is a LOADING
            // row returns true without tracking, and any other entry is tracked and marked pending
            // before returning true.
            setOnRetryListener { entry, _ ->
                if (userInputViewModel.canRetry()) {
                    if (entry.response?.messages?.size == 1 && entry.response?.messages?.firstOrNull()?.type == ConversationResponseRowType.LOADING) {
                        true
                    } else {
                        SdkConfig.analytics()
                            .trackEvent(AnalyticsEvents.ENTRY_RETRY)
                        userInputViewModel.setPendingRequest(true)
                        true
                    }
                } else {
                    false
                }
            }

            setOnEntrySelectedListener { onEntrySelected(it) }

            // Non-blank text is copied as text; otherwise a view, if given, is copied; with
            // neither, nothing is copied.
            setOnCopyListener { text, view ->
                if (text?.isNotBlank() == true) {
                    ShareUtils.copy(requireContext(), text)
                } else if (view != null) {
                    ShareUtils.copyView(requireContext(), view)
                }
                refreshAdapters()
            }

            // The entry is stored in selectedEntry, its vote passed on, and any swiped rows
            // closed.
            setOnVoteListener { entry ->
                selectedEntry = entry
                updateEntryVote(entry)
                closeOpenedItems()
            }

            setOnEntryTappedListener {
                onEntryTapped(it)
                refreshAdapters()
            }

            setOnClearListener { onClearRequested() }

            setOnScrollPositionListener { position -> pendingScrollPosition = position }

            setOnHeaderToggledListener { historyViewModel.toggleHeader(it) }

        }

    }

    private fun removeEntry(entry: ConversationEntry) {
        historyViewModel.removeEntry(entry)
    }

    private fun addConversationEntry(entry: ConversationEntry) {
        historyViewModel.addNewEntry(entry)
    }

    private fun appendEntry(entry: ConversationEntry) {
        historyViewModel.appendEntry(entry)
    }

    private fun updateHistoryEntry(entry: ConversationEntry) {
        historyViewModel.updateEntry(entry)
    }

    /**
     * The callback is passed on to the view model's onHistoryReady.
     */
    private fun runWhenHistoryReady(callback: () -> Unit) {
        historyViewModel.onHistoryReady(callback)
    }

    /**
     * The history is reset before the connection check decides between reloading and the offline
     * state.
     */
    private fun resetHistoryAndReload() {
        historyViewModel.resetHistory()
        checkConnectionAndLoad()
    }

    /**
     * Offline, the toast shows, input goes to its offline state, and the empty page appears only
     * when there are no entries.
     */
    private fun checkConnectionAndLoad() {
        if (InternetConnectionManager.isOnline(
                requireContext()
            )
        ) {
            refreshHistory()
        } else {
            showToast(
                getString(R.string.message_offline_mode_svkcommons),
                StandardToastIcon.resolveDrawable(StandardToastIcon.NO_WIFI, requireContext())
            )
            updateUserInputState()
            if (historyViewModel.entries
                    .isEmpty()
            ) {
                showEmptyHistory()
            }
        }
    }

    private fun loadHistory() {
        historyViewModel.loadHistory(suppressErrorConversations)
    }

    /**
     * Mixed mode updates the send row; audio mode shows the offline mic.
     */
    private fun updateUserInputState() {

        if (userInputViewModel.isMixedInputMode()) {
            updateSendButtonState()

        } else if (userInputViewModel.isAudioInputMode()) {
            showOfflineMic()
        }
    }

    /**
     * Mixed mode turns the text row back on; audio mode shows the idle mic.
     */
    private fun restoreUserInputState() {
        if (userInputViewModel.isMixedInputMode()) {
            enableUserInputState()
        } else if (userInputViewModel.isAudioInputMode()) {
            showIdleMic()
        }
    }

    /**
     * With send hidden, the field is empty, so the field is disabled and the mic set offline; with
     * send showing, only the field and button are disabled.
     */
    private fun updateSendButtonState() {
        with(binding) {
            if (btnSendText.isGone) {
                disableMixedTextInput()
                btnListenMixedView.setState(MicViewState.OFFLINE)
            } else {
                etUserInput.isEnabled = false
                btnSendText.isEnabled = false
            }
        }
    }

    /**
     * Mirrors updateSendButtonState: an empty field brings back the text input and an idle mic,
     * and typed text only enables the field and button again.
     */
    private fun enableUserInputState() {
        with(binding) {
            if (btnSendText.isGone) {
                showTextInput()
                btnListenMixedView.setState(MicViewState.IDLE)
            } else {
                etUserInput.isEnabled = true
                btnSendText.isEnabled = true
            }
        }
    }

    private fun startListenModeIfRequested(arguments: Bundle?) {
        if (arguments != null) {
            startInListenMode = arguments.getBoolean("ARG_START_IN_LISTEN_MODE", false)

            if (startInListenMode && hasPermission(Permission.RECORD_AUDIO)) {
                // startListening picks the controller by input mode.
                startListening()
            }
        }
    }

    /**
     * Without arguments the earlier value, false by default, is kept.
     */
    private fun readSuppressErrorArgument(arguments: Bundle?) {
        if (arguments != null) {
            suppressErrorConversations = arguments.getBoolean("ARG_SUPPRESS_ERROR_CONVERSATIONS", false)
        }
    }

    private fun hideFiltersInfoContainer() {
        binding.filtersInfoContainer.visibility = View.GONE
    }

    /**
     * The entry is cast to ConversationEntry, so another subtype throws ClassCastException; a null
     * vote is sent as Feedback.NONE.
     */
    private fun updateEntryVote(entry: BaseConversationEntry) {
        with(entry as ConversationEntry) {
            historyEditActions.onVote(this, vote ?: Feedback.NONE)
        }
    }

    private fun updateVocalisingState(vocalising: Boolean) {

        // With input disabled, no mic state is changed.
        if (!SdkConfig.inputConfig().isEnabled()) {
            return
        }

        // Vocalising takes priority, then history mode shows offline, else idle; for example,
        // vocalising true in history mode still shows VOCALISING.
        if (userInputViewModel.isMixedInputMode()) {
            binding.btnListenMixedView.setState(
                when {
                    vocalising -> MicViewState.VOCALISING
                    historyViewModel.isNewUser() -> MicViewState.OFFLINE
                    else -> MicViewState.IDLE
                }
            )
        } else if (userInputViewModel.isAudioInputMode()) {
            binding.btnListenVoiceView.setState(
                when {
                    vocalising -> MicViewState.VOCALISING
                    historyViewModel.isNewUser() -> MicViewState.OFFLINE
                    else -> MicViewState.IDLE
                }
            )
        }
    }

    private fun restoreMixedInput() {

        // Text input is restored only in mixed mode and outside history mode.
        if (!historyViewModel.isNewUser()
            && userInputViewModel.isMixedInputMode()
        ) {
            showTextInput()
        }
    }

    /**
     * The filters are stored in the view model before refreshHistory reloads under them.
     */
    private fun applyHistoryFilters(historyFilters: HistoryFilters) {
        historyViewModel.applyFilters(historyFilters)
        refreshHistory()
    }

    private fun setFilterLabels() {
        binding.tvFiltersTime.text = getString(R.string.filter_time_all)
        binding.tvFiltersSource.text = getString(R.string.filter_source_all)
    }

    private fun hideErrorContainer() {
        binding.errorContainer.visibility = View.GONE
    }

    private fun enterHistoryMode() {
        // The guard makes a second entry a no-op while filter changes are logged; exitHistoryMode
        // clears that state.
        if (!filtersViewModel.isLoggingFiltersChange()) {
            // The flag is set before observeConnectivity, so online events in history mode do not
            // reload history.
            historyViewModel.setNewUser(true)
            filtersViewModel.logFiltersChange(true)
            filtersListener?.onFiltersShown()

            setHistoryFiltersViews()
            observeFilters()
            // Subscribes connectivity again; the earlier subscription is disposed first, so only
            // one remains.
            observeConnectivity()
            updateUserInputState()
            // Shows the newest entry and hides the whole input row while filters are shown.
            binding.historyList.scrollToPosition(0)

            binding.userInputContainer.visibility = View.GONE
        }
    }

    /**
     * Closes swiped rows and clears the selected entry; most list actions call this afterwards.
     */
    private fun refreshAdapters() {
        conversationRecyclerAdapter.closeOpenedItems()
        historyViewModel.clearSelectedEntry()
    }

    /**
     * Shows the outer input container with only the voice row inside.
     */
    private fun showVoiceUserInput() {
        binding.userInputContainer.visibility = View.VISIBLE
        binding.mixedUserInputContainer.visibility = View.GONE
        binding.voiceUserInputContainer.visibility = View.VISIBLE
    }

    /**
     * Shows the outer input container with only the mixed row inside.
     */
    private fun showMixedUserInput() {
        binding.userInputContainer.visibility = View.VISIBLE
        binding.voiceUserInputContainer.visibility = View.GONE
        binding.mixedUserInputContainer.visibility = View.VISIBLE
    }

    private fun showErrorContainer() {
        binding.errorContainer.visibility = View.VISIBLE
    }

    private fun showOfflineMic() {
        binding.btnListenVoiceView.setState(MicViewState.OFFLINE)
    }

    private fun showIdleMic() {
        binding.btnListenVoiceView.setState(MicViewState.IDLE)
    }

    private fun disableMixedTextInput() {
        with(binding) {
            etUserInput.isEnabled = false
            btnSendText.isEnabled = false
        }
    }

    private fun showFiltersInfoContainer() {
        binding.filtersInfoContainer.visibility = View.VISIBLE
    }

    /**
     * Puts the mixed row into its empty-field layout: field and send enabled, send hidden, mic
     * shown.
     */
    private fun showTextInput() {
        with(binding) {
            etUserInput.visibility = View.VISIBLE
            etUserInput.isEnabled = true
            btnSendText.isEnabled = true
            btnSendText.visibility = View.GONE
            btnListenMixedView.visibility = View.VISIBLE
            btnListenMixedView.isEnabled = true
        }
    }

    private fun showPullDownInfo() {
        with(binding.tvPullDownInfo) {
            // Runs only from GONE; the start action makes it visible at alpha 0, then it fades in
            // and slides back to translation 0.
            if (isGone) {
                animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(200)
                    .withStartAction {
                        visibility = View.VISIBLE
                        alpha = 0f
                    }
                    .start()
            }

        }
    }

    /**
     * Blank text is checked again here, so callers other than the send button are covered too.
     */
    private fun sendTextMessage(text: String) {
        if (!text.isBlank()) {
            userInputViewModel.sendText(text)
        }
    }

    /**
     * Only the mic for the current mode is made visible.
     */
    private fun showListenViews() {
        if (userInputViewModel.isAudioInputMode()) {
            binding.btnListenVoiceView.visibility = View.VISIBLE
        } else if (userInputViewModel.isMixedInputMode()) {
            binding.btnListenMixedView.visibility = View.VISIBLE
        }
    }

    private fun hideEmptyHistoryInfo() {
        binding.emptyHistoryInfoContainer.visibility = View.GONE
    }

    /**
     * Hides the container and both dropdowns, then tells filtersListener.
     */
    private fun hideFilterViews() {
        with(binding) {
            filtersContainer.visibility = View.GONE
            rvFiltersTime.visibility = View.GONE
            rvFiltersSources.visibility = View.GONE
        }
        filtersListener?.onFiltersHidden()
    }

    private fun showEmptyHistory() {
        binding.emptyHistoryInfoContainer.visibility = View.VISIBLE
    }

    private fun showGoToBottomButton() {
        // Shown only from GONE; it scales up to 1 and becomes visible at the start.
        if (binding.btnGoToBottom.isGone) {
            binding.btnGoToBottom.animate()
                .scaleY(1f)
                .scaleX(1f)
                .withStartAction { binding.btnGoToBottom.visibility = View.VISIBLE }
                .setDuration(200)
                .start()
        }
    }

    private fun hideGoToBottomButton() {
        with(binding) {
            // Always scales to 0 and becomes GONE at the end, which leaves the scale that
            // showGoToBottomButton grows from.
            btnGoToBottom.animate()
                .scaleY(0f)
                .scaleX(0f)
                .withEndAction { binding.btnGoToBottom.visibility = View.GONE }
                .setDuration(200)
                .start()
        }
    }

    private fun hideLoadingIndicator() {
        with(binding) {
            // A new LayoutTransition makes later changes in the container animate, while
            // showLoadingIndicator removes it so the indicator appears without animation.
            conversationContainer.layoutTransition = LayoutTransition()
            loadingIndicator.visibility = View.GONE
        }
    }

    private fun showLoadingIndicator() {
        with(binding) {
            conversationContainer.layoutTransition = null
            loadingIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * The action and after-animation callbacks are attached only when given; the toast is anchored
     * on pullToRefresh.
     */
    private fun showToast(
        message: String?,
        icon: Drawable? = null,
        confirmActionLabel: String? = null,
        confirmAction: (() -> Unit)? = null,
        afterAnimationAction: ((Int) -> Unit)? = null
    ) {
        buildToast(message, icon, confirmActionLabel)
            .apply {
                if (confirmAction != null) setOnAction { confirmAction() }
                if (afterAnimationAction != null) setOnAfterAnimation { afterAnimationAction(it) }
            }
            .show()
    }

    private fun buildToast(
        message: String?,
        icon: Drawable?,
        confirmActionLabel: String?
    ): ToastPresenter {
        return ToastPresenter.Builder.create(
            binding.pullToRefresh,
            message,
            confirmActionLabel,
            icon
        )
    }
}

/**
 * Binds to ConversationFragmentBinding; the source list expands when it is GONE and collapses
 * otherwise, and the arrow rotation runs for 200 ms.
 */
class FiltersToggleClickListener(private val binding: ConversationFragmentBinding) :
    View.OnClickListener {

    // Rotates the arrow, then shows or hides the source filters; the time filters are hidden on subscribe.
    override fun onClick(v: View) {
        val animateArrow = ViewAnimations.rotateArrow(binding.ivFiltersSource, 200L)
        val animateRecyclerView = if (binding.rvFiltersSources.visibility == View.GONE) {
            ViewAnimations.expand(binding.rvFiltersSources, 200L)
        } else {
            ViewAnimations.collapse(binding.rvFiltersSources, 200L)
        }

        animateArrow
            .t(animateRecyclerView)
            .l { binding.rvFiltersTime.visibility = View.GONE }
            .z()
    }
}

// Combines the selected source and time into one filter set.
object HistoryFilterCombiner :
    io.reactivex.functions.BiFunction<HistoryFilterSource, HistoryFilterTime, HistoryFilters> {

    /**
     * HistoryFilters takes time first and device second, the reverse of this method's parameters,
     * matching the inline BiFunction in observeFilters.
     */
    override fun apply(
        device: HistoryFilterSource,
        time: HistoryFilterTime
    ): HistoryFilters = HistoryFilters(time, device)
}

/**
 * Cancels the scheduled task with the given id; its (Int) -> Unit type matches showToast's
 * afterAnimationAction parameter.
 */
object CancelTaskAction : Function1<Int, Unit> {

    override fun invoke(taskId: Int) {
        TasksScheduler.cancel(taskId)
    }
}

class UserInputViewModelLookup(private val fragment: ConversationFragment) :
    Function0<UserInputViewModel> {

    /**
     * Each call asks a fragment-scoped ViewModelProvider; the factory is used only when no
     * instance is stored yet, so repeated calls return the same view model.
     */
    override fun invoke(): UserInputViewModel = ViewModelProvider(
        fragment, ViewModelFactory(UserInputViewModelFactoryAction(fragment))
    ).get(UserInputViewModel::class.java)
}

class UserInputViewModelFactoryAction(private val fragment: ConversationFragment) :
    Function0<UserInputViewModel> {

    /**
     * Builds the view model from the activity's application and four services from the SDK
     * component; requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun invoke(): UserInputViewModel = UserInputViewModel(
        fragment.requireActivity().application,
        Injector.getSmartVoiceKitComponent().textConversationService,
        Injector.getSmartVoiceKitComponent().smartCardsService,
        Injector.getSmartVoiceKitComponent().textToSpeechController,
        Injector.getSmartVoiceKitComponent().settingsRepository
    )

}

/**
 * Wraps a lambda as a Function0; each call to invoke runs it once.
 */
class ShowToastAction(private val runnable: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        runnable()
    }

}
