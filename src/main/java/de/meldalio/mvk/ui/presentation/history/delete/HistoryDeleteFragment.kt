/*
 * Shows the conversation history in a reversed list where the user selects entries and deletes
 * them after a confirmation dialog. onViewCreated builds the list, pull-to-refresh and buttons,
 * then starts a connectivity watch and subscribes to the activity-scoped view model's streams and
 * to two EventBus delete events, and finally loads the first page if the device is online.
 * View-model states switch the loading, empty and error views. Adapter selection callbacks update
 * the count text and the buttons. All subscriptions go into deleteDisposable, which is cleared
 * when the view is destroyed. Views are cached by id in viewCache, which is emptied at the same
 * point.
 */
package de.meldalio.mvk.ui.presentation.history.delete

import io.reactivex.schedulers.Schedulers
import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.R
import app.resources.ids.AppContainer
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.ui.model.filter.HistoryFilters
import de.meldalio.mvk.sample.presentation.base.MVKBaseFragment
import de.meldalio.mvk.ui.utils.widgets.InfiniteScrollListener
import de.meldalio.mvk.ui.utils.widgets.PullToRefreshBottom
import de.meldalio.mvk.ui.utils.widgets.PullToRefreshView
import de.meldalio.mvk.ui.utils.widgets.RefreshViewImpl
import app.device4.DeviceHelper
import extensions.disable
import extensions.enable
import extensions.toConversationEntries
import extensions.usesDarkTheme
import app.history.HistoryClearedState
import app.history.HistoryErrorState
import app.history.HistoryLoadedState
import app.history.HistoryLoadingState
import app.speakers.ui.ConversationHistoryAdapter
import app.speakers.ui.SpeakerDeleteViewModel
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import app.prefs.ConnectivityObserver
import events.AutoDisposable
import events.ConversationAdapterBindEvent
import events.EventBus
import events.HistoryEntriesDeleteErrorEvent
import events.HistoryEntriesDeleteSuccessEvent
import events.autoDispose
import speech.markup.SnackbarType
import snackbar.showSnackbar
import app.state2.CancelPressed
import app.state2.ConsentDeclined
import app.state2.ConversationView2
import app.state2.EmptyState
import app.state2.HistoryDeleteView
import app.state2.HistoryLoadMore
import app.state2.HistoryScrolledToEnd
import app.state2.HomeView
import app.state2.ListeningStopped
import app.state2.PlaybackStarted
import app.state2.SettingsView

class HistoryDeleteFragment : MVKBaseFragment(R.layout.fragment_history) {
    /**
     * Runs when the view model's select-all stream emits false. It records an analytics event,
     * then clears every selection in the adapter.
     */
    private fun clearSelection() {
        AppConfig.analytics().track(PlaybackStarted)

        adapter.deselectAll()
    }

    /**
     * Used for the loading, cleared, error and empty states. Select all is enabled again only by
     * showSelectAllButton after a loaded state that has items. Delete is enabled again only by
     * onSelectionCountChanged when at least one entry is selected.
     */
    private fun disableSelectionButtons() {
        disable(findCachedViewById(R.id.btnSelectAll) as TextView)
        disable(findCachedViewById(R.id.btnDelete) as TextView)
    }

    private fun hideEmptyInfo() {
        (findCachedViewById(R.id.emptyHistoryInfoContainer) as ScrollView).visibility = View.GONE
    }

    private fun hideErrorContainer() {
        (findCachedViewById(R.id.errorContainer) as ScrollView).visibility = View.GONE
    }

    /**
     * Shrinks the button to zero scale over 200 ms and sets it to GONE only when the animation
     * ends. showGoToBottom starts its animation only from GONE. The end action looks the button up
     * again with a nullable cast: after onDestroyView the cache is empty and getView() is null, so
     * the lookup yields null and nothing is set.
     */
    private fun hideGoToBottom() {
        (findCachedViewById(R.id.btnGoToBottom) as ImageButton)
            .animate()
            .scaleY(0f)
            .scaleX(0f)
            .withEndAction { (findCachedViewById(R.id.btnGoToBottom) as ImageButton?)?.visibility = View.GONE }
            .setDuration(200)
            .start()
    }

    /**
     * A fresh LayoutTransition is put on the root before hiding, so the layout change around the
     * indicator is animated. showLoadingIndicator removes the transition so that the indicator
     * appears at once.
     */
    private fun hideLoadingIndicator() {
        (findCachedViewById(R.id.historyRootLayout) as ConstraintLayout).layoutTransition =
            LayoutTransition()
        (findCachedViewById(R.id.loadingIndicator) as ProgressBar).visibility =
            View.GONE
    }

    /**
     * Fades the hint out while moving it up by its own y offset, which places it at its parent's
     * top edge. It becomes GONE at the end, which lets showPullDownInfo run again.
     */
    private fun hidePullDownInfo() {
        (findCachedViewById(R.id.tvPullDownInfo) as TextView)
            .animate()
            .alpha(0f)
            .translationY(-(findCachedViewById(R.id.tvPullDownInfo) as TextView).y)
            .setDuration(200)
            .withEndAction { (findCachedViewById(R.id.tvPullDownInfo) as TextView?)?.visibility = View.GONE }
            .start()
    }

    /**
     * Mirrors hideLoadingIndicator for the indicator shown while select all or deselect all is in
     * progress.
     */
    private fun hideSelectingLoadingIndicator() {
        (findCachedViewById(R.id.historyRootLayout) as ConstraintLayout).layoutTransition =
            LayoutTransition()
        (findCachedViewById(R.id.selectingLoadingIndicator) as ProgressBar).visibility =
            View.GONE
    }

    /**
     * Called by the adapter's selection listener. With 5 of 5 selected, select-all mode turns on,
     * the "all" text is shown and the button offers deselect all. With 3 of 5, the mode is off and
     * the formatted count shows 3. With 0 of 0, the allCount > 0 guard keeps the mode off, so an
     * empty list is never treated as fully selected.
     */
    private fun onSelectionCountChanged(noOfSelectedEntries: Int, allCount: Int) {
        if (noOfSelectedEntries == allCount && allCount > 0) {
            isInSelectAllMode = true
            val string = getString(R.string.history_delete_count_format_all_mvk)
            setSelectionText(string)
            (findCachedViewById(R.id.btnSelectAll) as TextView).text = getString(R.string.history_deselect_all_mvk)
        } else {
            isInSelectAllMode = false
            setSelectionText(getString(R.string.aos_history_delete_count_format_mvk, noOfSelectedEntries))
            (findCachedViewById(R.id.btnSelectAll) as TextView).text =
                getString(R.string.history_select_all_mvk)
        }

        val deleteView = findCachedViewById(R.id.btnDelete) as TextView
        // Delete is usable only while at least one entry is selected.
        if (noOfSelectedEntries > 0) {
            enable(deleteView)
        } else {
            disable(deleteView)
        }
    }

    /**
     * Watches connectivity on the io scheduler and handles each change on the main thread. On
     * reconnect it reloads only when the full-screen error container is visible, so a list that is
     * already loaded is left alone. On disconnect it shows the offline snackbar. The isAdded
     * checks skip view and context access once the fragment is detached. Stream errors are only
     * logged.
     */
    private fun monitorNetwork() {
        ConnectivityObserver.observeConnectivity(requireContext())
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe({ connected ->
                if (connected) {
                    if (isAdded) {
                        val errorContainer = findCachedViewById(R.id.errorContainer) as ScrollView
                        if (errorContainer.visibility == View.VISIBLE) {
                            // The reload is posted to the main looper, so it runs after the
                            // current emission has been handled, not inside it.
                            Handler(Looper.getMainLooper()).post { loadInitialData() }
                        }
                    }
                } else if (isAdded) {
                    Handler(Looper.getMainLooper()).post { showOfflineMessage() }
                }
            }, { throwable -> Log.e(logTag, throwable.toString()) })
            .autoDispose(deleteDisposable)
    }

    private fun showOfflineMessage() {
        AppConfig.analytics().logEvent(EmptyState)
        showSnackbar(
            findCachedViewById(R.id.bottomView)!!,
            getString(R.string.message_offline_mode_mvk),
            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext()),
        )
    }

    /**
     * Subscribes seven streams: five from the view model and two EventBus events. Each one is
     * observed on the main thread because its handlers touch views, and each is added to
     * deleteDisposable so that onDestroyView ends it.
     */
    private fun observe() {
        val vm = viewModel
        vm.deletingState
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { visible ->
                val progressBar = findCachedViewById(R.id.loadingIndicator) as ProgressBar
                // The delete-progress spinner shares loadingIndicator. It is toggled directly,
                // without the layoutTransition switch that the show and hide helpers make.
                progressBar.visibility = if (visible) View.VISIBLE else View.GONE
            }
            .autoDispose(deleteDisposable)

        vm.emptyState
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { visible ->
                if (visible) {
                    // An empty history also stops the loading spinner and disables the selection
                    // buttons, since there is nothing to select.
                    showEmptyInfo()
                    hideLoadingIndicator()
                    disableSelectionButtons()
                } else {
                    hideEmptyInfo()
                }
            }
            .autoDispose(deleteDisposable)

        vm.refreshingState
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { visible -> if (visible) showPullDownInfo() else hidePullDownInfo() }
            .autoDispose(deleteDisposable)

        // true selects every entry in the adapter and false clears the selection. Either way, the
        // selecting indicator that the select-all button showed is hidden.
        vm.observeSelectAll()
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { checked ->
                if (checked) {
                    selectAllEntries()
                    hideSelectingLoadingIndicator()
                } else {
                    clearSelection()
                }
                hideSelectingLoadingIndicator()
            }
            .autoDispose(deleteDisposable)

        // Maps each view state to the visibility of the spinner, the error and empty views and the
        // buttons.
        vm.getViewState()
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { state ->
                when (state) {
                    is HistoryLoadingState -> {
                        disableSelectionButtons()
                        showLoadingIndicator()
                        hideErrorContainer()
                        hideEmptyInfo()
                    }
                    is HistoryLoadedState -> {
                        // Entries with the same id are shown only once.
                        val itemsList =
                            state.entries.distinctBy { it.id }
                        // distinctBy keeps the first entry for each id. For ids [1, 2, 2, 3], the
                        // adapter receives the entries for 1, 2 and 3.
                        adapter.setItems(itemsList)
                        // Select all is enabled only when the adapter holds at least one item
                        // after the update.
                        if (adapter.itemCount > 0) {
                            showSelectAllButton()
                        }
                        (findCachedViewById(R.id.historyPullLayout) as PullToRefreshBottom).setIsRefreshing(false)
                        hideLoadingIndicator()
                        hideErrorContainer()
                    }
                    is HistoryClearedState -> {
                        disableSelectionButtons()
                        hideLoadingIndicator()
                        hideErrorContainer()
                        hideEmptyInfo()
                        hideGoToBottom()
                    }
                    is HistoryErrorState -> {
                        disableSelectionButtons()
                        (findCachedViewById(R.id.historyPullLayout) as PullToRefreshBottom).setIsRefreshing(false)
                        hideLoadingIndicator()
                        // With no entries at all, the full-screen error container is shown, and
                        // monitorNetwork uses its visibility as the signal to retry on reconnect.
                        // If entries exist, the list stays and a snackbar reports the error.
                        if (viewModel.entries.isEmpty()) {
                            showErrorContainer()
                        } else {
                            showGeneralError()
                        }
                    }
                    else -> DeviceHelper.initialize()
                }
            }
            .autoDispose(deleteDisposable)

        // A successful delete leaves the screen through the activity's back handling. A delete
        // error shows the event's message as an error snackbar.
        EventBus
            .observe(HistoryEntriesDeleteSuccessEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { requireActivity().onBackPressed() }
            .autoDispose(deleteDisposable)

        EventBus
            .observe(HistoryEntriesDeleteErrorEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { event ->
                showSnackbar(
                    findCachedViewById(R.id.bottomView)!!,
                    event.message,
                    SnackbarType.styleFor(SnackbarType.ERROR, requireContext()),
                )
            }
            .autoDispose(deleteDisposable)
    }

    /**
     * Clears the adapter and resets the paging listener before asking for a fresh history, so
     * paging restarts from the first batch. scrollListener is lateinit, so this must run only
     * after setupUi.
     */
    private fun loadInitialData() {
        adapter.clearAll()
        scrollListener.reset()
        viewModel.refreshHistory(featureEnabled)
    }

    private fun selectAllEntries() {
        AppConfig.analytics().track(ConsentDeclined)

        adapter.selectAll()
    }

    /**
     * Creates the refresh view, pull-to-refresh listener, layout manager, scroll listener and
     * button handlers. The scroll listener is created here, after linearLayoutManager is assigned.
     */
    private fun setupUi() {
        refreshViewImpl = RefreshViewImpl(requireContext())

        val pullLayout = findCachedViewById(R.id.historyPullLayout) as PullToRefreshBottom
        pullLayout.refreshView = refreshViewImpl
        pullLayout.refreshLayout.addView(refreshViewImpl)
        pullLayout.listener = object : PullToRefreshView.OnRefreshListener {
            override fun onRefresh() {
                // Online: leave select-all mode and reload from scratch. Offline: stop the refresh
                // spinner right away and show the offline snackbar.
                if (ConnectivityObserver.isNetworkConnected(requireContext())) {
                    isInSelectAllMode = false
                    loadInitialData()
                } else {
                    (findCachedViewById(R.id.historyPullLayout) as PullToRefreshBottom).setIsRefreshing(false)
                    AppConfig.analytics().logEvent(EmptyState)
                    showSnackbar(
                        findCachedViewById(R.id.bottomView)!!,
                        pullLayout.resources.getString(R.string.message_offline_mode_mvk),
                        SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext()),
                    )
                }
            }
        }

        adapter.setHasStableIds(false)
        val recycler = findCachedViewById(R.id.historyRecycler) as RecyclerView
        // With reverseLayout, adapter position 0 is drawn at the bottom, which is why go-to-bottom
        // scrolls to position 0.
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        manager.stackFromEnd = true
        manager.reverseLayout = true
        linearLayoutManager = manager
        scrollListener = newScrollListener()
        recycler.layoutManager = manager
        EventBus.post(ConversationAdapterBindEvent(true))
        recycler.adapter = adapter
        recycler.isNestedScrollingEnabled = false

        (findCachedViewById(R.id.btnGoToBottom) as ImageButton).setOnClickListener {
            // Up to 15 positions away the list scrolls smoothly. Beyond that it jumps. For
            // example, from position 40 it moves to 0 instantly.
            if (linearLayoutManager.findFirstVisibleItemPosition() <= 15) {
                (findCachedViewById(R.id.historyRecycler) as RecyclerView).smoothScrollToPosition(0)
            } else {
                (findCachedViewById(R.id.historyRecycler) as RecyclerView).scrollToPosition(0)
            }
        }

        (findCachedViewById(R.id.btnDelete) as TextView).apply {
            // These two calls inside apply run once during setup, not on each click, so Delete
            // starts disabled.
            AppConfig.analytics().track(ConversationView2)
            disable(this)
            setOnClickListener {
                AppConfig.analytics().logEvent(SettingsView)
                // Select-all mode uses the delete-all text. Exactly one selected entry uses the
                // singular text. Any other count uses the plural text.
                val message = if (isInSelectAllMode) {
                    getString(R.string.delete_all_items_mvk)
                } else if (adapter.selectedEntries.size() == 1) {
                    getString(R.string.delete_item_mvk)
                } else {
                    getString(R.string.delete_items_mvk)
                }
                // The selected entries are captured now and passed to the dialog, so the delete
                // acts on this snapshot.
                val entries = adapter.selectedEntries.toConversationEntries()
                showDeleteConfirmation(entries, message)
            }
        }
        (findCachedViewById(R.id.btnSelectAll) as TextView).setOnClickListener {
            // The result arrives through observeSelectAll, which hides the selecting indicator
            // shown here.
            if (isInSelectAllMode) {
                showSelectingLoadingIndicator()
                viewModel.deselectAll()
            } else {
                requireActivity().runOnUiThread { onSelectToggleClickedNow() }
            }
        }
        // Starts with a count of 0, matching the disabled Delete button.
        setSelectionText(getString(R.string.aos_history_delete_count_format_mvk, 0))
    }

    private fun onSelectToggleClickedNow() {
        showSelectingLoadingIndicator()
        viewModel.selectAll()
    }

    /**
     * The dialog is shown only when requireContext().usesDarkTheme() is true. Otherwise an
     * error-styled snackbar appears. The confirm callback checks the same condition again before
     * deleting, and the cancel callback only records analytics.
     */
    private fun showDeleteConfirmation(entries: List<ConversationEntry>, message: String) {
        if (requireContext().usesDarkTheme()) {
            showConfirmDialog(
                getString(R.string.delete_alert_title_mvk),
                message,
                {
                    AppConfig.analytics().track(CancelPressed)
                    if (requireContext().usesDarkTheme()) {
                        // In select-all mode the first enabled feature decides: all speakers' entries,
                        // then the current speaker's history, and only when neither is enabled the
                        // whole history regardless of the speaker.
                        if (isInSelectAllMode) {
                            when {
                                AppConfig.features().isDeleteAllEnabled() -> viewModel.deleteAllSpeakerEntries()
                                AppConfig.features().isClearAllEnabled() -> viewModel.deleteSpeaker()
                                else -> viewModel.deleteSpeaker(true)
                            }
                        } else {
                            // Outside select-all mode, only the captured entries are deleted. The
                            // outcome comes back through the EventBus success and error events.
                            viewModel.deleteEntries(entries)
                        }
                    } else {
                        AppConfig.analytics().logEvent(EmptyState)
                        showSnackbar(
                            findCachedViewById(R.id.bottomView)!!,
                            resources.getString(R.string.delete_not_available_in_offline_mode_mvk),
                            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext()),
                        )
                    }
                },
                {
                    AppConfig.analytics().track(ListeningStopped)
                },
            )
        } else {
            AppConfig.analytics().logEvent(EmptyState)
            showSnackbar(
                findCachedViewById(R.id.bottomView)!!,
                getString(R.string.delete_not_available_in_offline_mode_mvk),
                SnackbarType.styleFor(SnackbarType.ERROR, requireContext()),
            )
        }
    }

    /**
     * Logs an analytics event each time the empty-history info is shown.
     */
    private fun showEmptyInfo() {
        AppConfig.analytics().logEvent(HomeView)
        (findCachedViewById(R.id.emptyHistoryInfoContainer) as ScrollView).visibility =
            View.VISIBLE
    }

    private fun showErrorContainer() {
        (findCachedViewById(R.id.errorContainer) as ScrollView).visibility = View.VISIBLE
    }

    private fun showGeneralError() {
        AppConfig.analytics().logEvent(EmptyState)
        showSnackbar(
            findCachedViewById(R.id.bottomView)!!,
            resources.getString(R.string.general_server_error_mvk),
            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext()),
        )
    }

    /**
     * Runs only when the button is GONE, so repeated scroll callbacks do not restart the
     * animation. The start action makes the button visible before it grows to full scale.
     */
    private fun showGoToBottom() {
        if ((findCachedViewById(R.id.btnGoToBottom) as ImageButton).visibility
            == View.GONE
        ) {
            (findCachedViewById(R.id.btnGoToBottom) as ImageButton)
                .animate()
                .scaleY(1f)
                .scaleX(1f)
                .withStartAction { (findCachedViewById(R.id.btnGoToBottom) as ImageButton?)?.visibility = View.VISIBLE }
                .setDuration(200)
                .start()
        }
    }

    /**
     * Removing the layoutTransition makes the spinner appear without animating the layout change.
     */
    private fun showLoadingIndicator() {
        (findCachedViewById(R.id.historyRootLayout) as ConstraintLayout).layoutTransition = null
        (findCachedViewById(R.id.loadingIndicator) as ProgressBar).visibility =
            View.VISIBLE
    }

    /**
     * The start action sets alpha to 0 before fading to 1, so the hint always fades in from
     * transparent, even when a previous hide animation was cut short.
     */
    private fun showPullDownInfo() {
        if ((findCachedViewById(R.id.tvPullDownInfo) as TextView).visibility == View.GONE) {
            (findCachedViewById(R.id.tvPullDownInfo) as TextView)
                .animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(200)
                .withStartAction {
                    (findCachedViewById(R.id.tvPullDownInfo) as TextView).visibility = View.VISIBLE
                    (findCachedViewById(R.id.tvPullDownInfo) as TextView).alpha = 0f
                }
                .start()
        }
    }

    private fun showSelectAllButton() {
        enable(findCachedViewById(R.id.btnSelectAll) as TextView)
    }

    private fun showSelectingLoadingIndicator() {
        (findCachedViewById(R.id.historyRootLayout) as ConstraintLayout).layoutTransition = null
        (findCachedViewById(R.id.selectingLoadingIndicator) as ProgressBar).visibility =
            View.VISIBLE
    }

    private fun setSelectionText(selectedString: String) {
        (findCachedViewById(R.id.historySelectionText) as TextView).text = selectedString
    }

    /**
     * Used as the log tag for connectivity stream errors.
     */
    private val logTag: String = HistoryDeleteFragment::class.java.simpleName

    /**
     * Scoped to the activity, so the view model and its entries outlive this fragment's view.
     */
    private val viewModel: SpeakerDeleteViewModel by activityViewModels()

    /**
     * Read once when the fragment is constructed. It is passed to both the refresh and the
     * next-batch request.
     */
    private val featureEnabled = AppConfig.features().isHistoryPagingEnabled()

    /**
     * Created on first use, which needs an attached context. As a lazy property of the fragment,
     * the same adapter is reused if the view is recreated. loadInitialData clears it before each
     * reload.
     */
    private val adapter: ConversationHistoryAdapter by lazy {
        val a = ConversationHistoryAdapter(requireContext())
        a.selectionChangeListener = { noOfSelectedEntries, allCount ->
            onSelectionCountChanged(noOfSelectedEntries, allCount)
        }
        a.collapsibleClickListener = { entry ->
            viewModel.toggleCollapse(entry)
        }
        a
    }

    private val deleteDisposable = AutoDisposable()

    /**
     * Set by onSelectionCountChanged and reset on pull-to-refresh. It picks the delete message,
     * the delete call and whether the select-all button selects or deselects.
     */
    var isInSelectAllMode = false

    /**
     * Created in setupUi right after linearLayoutManager is assigned, so each new view gets a
     * listener bound to its own layout manager; it must not be touched before that has run.
     */
    private lateinit var scrollListener: InfiniteScrollListener

    /**
     * The first callback loads the next batch when the list end is reached. The second shows or
     * hides go-to-bottom depending on the atTop flag. The third does nothing.
     */
    private fun newScrollListener(): InfiniteScrollListener = run {
        InfiniteScrollListener(
            {
                AppConfig.analytics().track(HistoryScrolledToEnd)
                loadHistory()
            },
            { atTop ->
                if (atTop) {
                    hideGoToBottom()
                } else {
                    showGoToBottom()
                }
            },
            {},
            linearLayoutManager,
        )
    }

    /**
     * Asks the view model for the next batch. The new entries arrive as a loaded view state.
     */
    private fun loadHistory() {
        AppConfig.analytics().track(HistoryLoadMore)
        viewModel.getHistoryNextBatch(featureEnabled)
    }

    /**
     * Assigned in setupUi and read by the go-to-bottom click handler.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var refreshViewImpl: RefreshViewImpl

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): HistoryDeleteFragment = HistoryDeleteFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Maps view ids to views of the current view hierarchy. It is emptied in onDestroyView so that
     * views from a destroyed view are never returned.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    // Looks up a view of the fragment's layout and caches it by id.
    fun findCachedViewById(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        // On a miss, the view is looked up in the current view. If there is no view or the id is
        // absent, null is returned without caching, so a later call tries again.
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            cache[id] = view
        }
        return view
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscriptions made in onViewCreated are cleared in onDestroyView, and are disposed in
        // onDestroy as well.
        deleteDisposable.bindLifecycle(lifecycle)
    }

    /**
     * Inflates through a cloned inflater wrapped in PrimeAppTheme, so the layout is styled with
     * that theme, not the activity's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater
            .cloneInContext(ContextThemeWrapper(activity, R.style.PrimeAppTheme))
            .inflate(R.layout.fragment_history, container, false)

    override fun onDestroy() {
        // Disposing the composite also rejects any subscription added to it later.
        deleteDisposable.compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() ends the current subscriptions but keeps the composite usable for the next
        // onViewCreated. Clearing the cache afterwards drops references to the old views.
        deleteDisposable.compositeDisposable.clear()
        clearFindViewByIdCache()
    }

    /**
     * The listener is removed before it is added, so it stays registered only once even though
     * onViewCreated has already added it.
     */
    override fun onResume() {
        super.onResume()
        (findCachedViewById(R.id.historyRecycler) as RecyclerView).removeOnScrollListener(scrollListener)
        (findCachedViewById(R.id.historyRecycler) as RecyclerView).addOnScrollListener(scrollListener)
        // With no entries, the error container is shown, and monitorNetwork then reloads on
        // reconnect. An offline start therefore recovers once the connection returns.
        if (viewModel.entries.isEmpty()) {
            showErrorContainer()
        }
    }

    /**
     * setupUi must run first, because it creates scrollListener and the layout manager that the
     * later steps use. The view model gets its context, day headers and filters before
     * loadInitialData. Loading starts here only when online.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfig.analytics().logEvent(HistoryDeleteView)
        setupUi()
        monitorNetwork()
        observe()
        (findCachedViewById(R.id.historyRecycler) as RecyclerView).addOnScrollListener(scrollListener)
        viewModel.context = requireContext()
        viewModel.setShowDayHeaders(true)
        viewModel.setFilters(
            HistoryFilters.defaultFilters(requireContext()),
        )
        if (ConnectivityObserver.isNetworkConnected(requireContext())) {
            loadInitialData()
        }
    }
}
