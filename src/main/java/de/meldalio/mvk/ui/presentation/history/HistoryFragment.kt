/*
 * Shows the conversation history as a bottom-anchored, reversed list that loads older batches as
 * the user scrolls up, refreshes on pull or on reconnect, and lets entries be played, collapsed or
 * deleted. Both view models are scoped to the hosting activity through activityViewModels, so
 * their entries and streams persist beyond this fragment's view. The fragment subscribes to their
 * Rx streams and maps view states and edit events onto the adapter, the loading indicator, the
 * empty and error containers, and snackbars. onViewCreated wires the list, refresh view, adapter
 * callbacks and subscriptions, and onResume then clears the selection, applies default filters
 * and, when online, starts a fresh load. Feedback and context-menu events arrive through the
 * shared EventBus.
 */
package de.meldalio.mvk.ui.presentation.history

import navigation.HistoryActions
import app.history.HistoryViewModel
import app.history.EntryAddedEvent
import app.history.EntryCollapsedEvent
import app.history.EntryRemovedEvent
import app.history.HistoryClearedState
import app.history.HistoryErrorState
import app.history.HistoryLoadedState
import app.history.HistoryLoadingState
import ui.conversation.ConversationAdapter
import feedback.ui.AgreementViewModel
import speech.markup.SnackbarType
import snackbar.showSnackbar
import extensions.isNetworkAvailable
import extensions.resolveColor
import app.resources.ids.AppContainer
import app.device4.DeviceHelper
import app.state2.Bindable
import app.state2.CancelEvent
import app.state2.EmptyState
import app.state2.OpenEvent
import app.state2.PageTitle
import app.state2.RemoteControlCache
import app.state2.UiState
import app.prefs.ConnectivityObserver
import events.ConversationAdapterBindEvent
import events.ContextMenuOpenedEvent
import events.EntryFeedbackProvidedEvent
import events.EventBus
import app.config.AppConfig
import mvk.R

import android.animation.LayoutTransition
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import de.meldalio.mvk.ui.model.filter.HistoryFilters
import de.meldalio.mvk.sample.presentation.base.MVKBaseFragment
import de.meldalio.mvk.ui.presentation.history.mock.HistoryMockFragment
import de.meldalio.mvk.ui.utils.widgets.InfiniteScrollListener
import de.meldalio.mvk.ui.utils.widgets.PullToRefreshView
import de.meldalio.mvk.ui.utils.widgets.RefreshViewImpl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_history_v2.*

internal class HistoryFragment : MVKBaseFragment(R.layout.fragment_history_v2) {
    // Created in setupRefreshView and added to refreshLayout as the visual part of the
    // pull-to-refresh widget.
    private lateinit var refreshViewImpl: RefreshViewImpl
    // Assigned only in setupRefreshView. Reading it earlier, including through the scrollListener
    // initializer, throws UninitializedPropertyAccessException.
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val logTag = HistoryFragment::class.java.simpleName
    private val historyViewModel by activityViewModels<HistoryViewModel>()
    private val conversationViewModel by activityViewModels<AgreementViewModel>()
    // Read once when the fragment is constructed. The same value goes to every refreshHistory and
    // getHistoryNextBatch call.
    private val isTabletMode = AppConfig.config().isTabletMode()

    // Lazy so that requireContext() runs only on first use, after the fragment is attached. The
    // single instance serves the whole lifetime of the fragment.
    private val conversationAdapter: ConversationAdapter by lazy {
        ConversationAdapter(requireContext())
    }

    // The first access must come after setupRefreshView has assigned linearLayoutManager. Because
    // onResume and refreshHistory only run after onViewCreated, that order holds. With
    // reverseLayout on, the visual top of the list holds the oldest loaded entries. Reaching it
    // therefore asks the view model for the next older batch.
    private val scrollListener: InfiniteScrollListener by lazy {
        InfiniteScrollListener(
            onTopReached = {
                AppConfig.tracker().track(CancelEvent)
                reloadConversations()
            },
            isBottomReached = {isReachedTop ->
                if (isReachedTop) {
                    // The flag is true when the scroll position is at position 0, the newest entry
                    // at the visual bottom, so the jump button is not needed.
                    hideGoToBottomButton()
                } else {
                    showGoToBottomButton()
                }
            },
            scrolledDistance = {_ ->
            },
            layoutManager = linearLayoutManager
        )
    }

    // Builds the fragment with an empty arguments bundle. No arguments are read anywhere in the
    // fragment.
    companion object {
        fun newInstance() = HistoryFragment().apply {
            arguments = Bundle().apply { }
        }
    }

    private fun hideEmptyHistoryInfo() {
        emptyHistoryInfoContainer.visibility = View.GONE
    }

    private fun hideErrorContainer() {
        errorContainer.visibility = View.GONE
    }

    // Shrinks the button to zero scale over 200 ms before removing it from layout.
    // showGoToBottomButton later checks for GONE, so it does not start a second grow animation
    // while the button is already shown.
    private fun hideGoToBottomButton() {
        btnGoToBottom.animate()
            .scaleY(0f)
            .scaleX(0f)
            .withEndAction {
                // Uses ?. because the end action can fire after the synthetic view lookup stops
                // finding the button. In that case the write is skipped.
                btnGoToBottom?.visibility =
                    View.GONE
            }
            .setDuration(200)
            .start()
    }

    private fun hideLoadingIndicator() {
        // Reinstalls a fresh LayoutTransition so later visibility changes in mainLayout animate
        // again. showLoadingIndicator removes it.
        mainLayout.layoutTransition =
            LayoutTransition()
        loadingIndicator.visibility = View.GONE
    }

    // Fades the hint out while moving it up by its own current y. For example, with y = 48 it ends
    // 48 px above its layout position before it is set to GONE.
    private fun hidePullDownInfo() {
        tvPullDownInfo.apply {
            animate()
                .alpha(0f)
                .translationY(-y)
                .setDuration(200)
                .withEndAction {
                    tvPullDownInfo?.visibility = View.GONE
                }
                .start()
        }
    }

    // Connectivity changes arrive on the main thread. Coming back online triggers a full refresh
    // only when the error container is showing. Going offline shows that container only when the
    // view model has no entries, so an already loaded list stays visible.
    private fun monitorNetwork() {
        ConnectivityObserver.observeConnectivity(requireContext())
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe({
                if (it) {
                    if (isAdded) {
                        if (errorContainer.visibility == View.VISIBLE) {

                            // Posting defers the refresh to a later pass of the main loop instead
                            // of running it inside the connectivity callback.
                            Handler(Looper.getMainLooper()).post {
                                refreshHistory()
                            }

                        }
                    }
                } else {
                    if (isAdded) {
                        Handler(Looper.getMainLooper()).post {
                            AppConfig.tracker().track(EmptyState)
                            if (historyViewModel.entries.size == 0) {
                                showErrorState()
                            }
                        }
                    }
                }
            }, {
                // Errors from the connectivity stream are only logged and end this subscription.
                // After that, no further network changes are observed.
                Log.e(logTag, it.toString())
            })
            .addTo(disposables)
    }

    // Subscribes to five view model streams, each delivered on the main thread and added to
    // disposables. Callbacks touch the synthetic views directly, so observe must run after the
    // view exists, as it does from onViewCreated.
    private fun observe() {

        val historyViewModel = getHistoryViewModel()

        historyViewModel.deletingState
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe {
                // Toggles the indicator directly and leaves mainLayout's layoutTransition
                // unchanged, unlike showLoadingIndicator and hideLoadingIndicator.
                loadingIndicator.visibility = if (it) View.VISIBLE else View.GONE
            }
            .addTo(disposables)

        historyViewModel.emptyState
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe {
                if (it) {
                    // showEmptyState itself does nothing unless the view model's entry list is
                    // empty.
                    showEmptyState()
                    hideLoadingIndicator()
                } else {
                    hideEmptyHistoryInfo()
                }
            }
            .addTo(disposables)

        historyViewModel.refreshingState
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe {
                if(it) {
                    showPullDownInfo()
                } else {
                    hidePullDownInfo()
                }
            }
            .addTo(disposables)

        // Maps each view state onto the UI. A loaded state replaces the adapter contents and stops
        // the pull spinner. An error state also stops the spinner.
        historyViewModel.getViewState()
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { state ->
                when (state) {
                    is HistoryLoadingState -> {
                        showLoadingIndicator()
                        hideErrorContainer()
                        hideEmptyHistoryInfo()
                    }
                    is HistoryLoadedState -> {
                        // Duplicate ids keep the first occurrence. For example, entries with ids
                        // a, b, a reach the adapter as a, b.
                        getConversationAdapter().setEntries(state.entries.distinctBy { it.id })
                        refreshListener
                            .setIsRefreshing(false)
                        hideLoadingIndicator()
                        hideErrorContainer()
                    }
                    is HistoryClearedState -> {
                        hideLoadingIndicator()
                        hideErrorContainer()
                        hideEmptyHistoryInfo()
                        hideGoToBottomButton()
                    }
                    is HistoryErrorState -> {
                        refreshListener
                            .setIsRefreshing(false)
                        hideLoadingIndicator()
                        // With no entries, the full error container replaces the list. For
                        // example, an error state with 0 entries shows errorContainer, while an
                        // error with 12 entries keeps the list and shows a server-error snackbar.
                        if (getHistoryViewModel().entries.size == 0) {
                            showErrorState()
                        } else {
                            showServerError()
                        }
                    }
                    else -> {
                        DeviceHelper.initialize()
                    }
                }
            }
            .addTo(disposables)

        // Applies single-entry changes to the adapter without reloading the whole list.
        getHistoryViewModel().editEvents
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { event ->
                when(event) {
                    is EntryAddedEvent -> getConversationAdapter().addEntry(event.entry)
                    is EntryCollapsedEvent -> getConversationAdapter().updateEntry(event.entry)
                    is EntryRemovedEvent -> getConversationAdapter().removeEntry(event.entry)
                    else -> DeviceHelper.initialize()
                }
            }
            .addTo(disposables)
    }

    // Clears the selection and the adapter, resets the infinite scroll listener, and only then
    // asks the view model to reload. Every entry shown afterward comes from the new load.
    private fun refreshHistory() {
        resetFilters()
        getConversationAdapter().clearEntries()
        getScrollListener().reset()
        getHistoryViewModel().refreshHistory(isTabletMode)
    }

    // Installs the adapter's user-action callbacks once, from setupRefreshView. The last part of
    // the callback turns off alternate layout mode for this list.
    private fun setupAdapterCallbacks() {
        getConversationAdapter().apply {
            isAlternateLayout = false
            // Expanding an entry re-enables pull-to-refresh and clears the selection.
            setOnExpandRequested {
                refreshListener.isEnabled = true
                resetFilters()
            }
            setOnPlayRequested {
                // `it` is the entry whose play action was requested. A positive consent result
                // opens the feedback screen; otherwise the consent screen opens first.
                getConversationActions().checkFeedbackConsent(
                    onSuccessCallback = { proceed ->
                        if (proceed) {
                            HistoryActions.openFeedbackScreen(
                                context as Activity,
                                it
                            )
                        } else {
                            HistoryActions.openFeedbackConsent(
                                context as Activity,
                                it
                            )
                        }
                    },
                    onErrorCallback = { error ->
                        if (error.message == getString(
                                R.string.message_offline_mode_mvk
                            )
                        ) {
                            showSnackbar(
                                bottomView,
                                getString(R.string.message_offline_mode_mvk),
                                SnackbarType.styleFor(SnackbarType.ALERT, requireContext())
                            )
                        }
                    }
                )
            }
            // Deletion needs confirmation and a network connection. The success callback is empty
            // because the list change is expected through the view model streams. Only failure
            // shows a snackbar.
            setOnDeleteRequested { conversationEntry ->
                AppConfig.tracker().track(UiState.InitialState)
                showConfirmDialog(
                    title = getString(R.string.delete_alert_title_mvk),
                    msg = getString(R.string.delete_item_context_menu_mvk),
                    accept = {
                        AppConfig.tracker().track(Bindable)
                        if (requireContext().isNetworkAvailable()) {
                            getHistoryViewModel().deleteEntry(conversationEntry, {
                            }, {
                                showSnackbar(
                                    bottomView,
                                    resources.getString(R.string.delete_failed_message_mvk),
                                    SnackbarType.styleFor(SnackbarType.ERROR, requireContext())
                                )
                            })
                        } else {
                            AppConfig.tracker().track(EmptyState)
                            showSnackbar(
                                bottomView,
                                resources.getString(R.string.not_available_in_offline_mode_mvk),
                                SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                            )
                        }
                    },
                    cancel = {
                        AppConfig.tracker().track(RemoteControlCache)
                    }
                )
            }
            // Collapse state is changed in the view model, and the adapter updates when an
            // EntryCollapsedEvent comes back through editEvents.
            setOnCollapsibleClick {
                getHistoryViewModel().toggleCollapse(it)
            }
        }
    }

    // Builds the refresh view, adapter callbacks, list layout and jump button. onViewCreated calls
    // this before observe and before onResume, which both need linearLayoutManager and the adapter
    // to be set up.
    private fun setupRefreshView() {
        refreshViewImpl = RefreshViewImpl(requireContext())
        setupAdapterCallbacks()
        refreshListener.apply {
            refreshView = refreshViewImpl
            refreshLayout.addView(refreshViewImpl)
            listener = object : PullToRefreshView.OnRefreshListener {
                override fun onRefresh() {
                    // Offline pulls stop the spinner at once and show a snackbar instead of
                    // reloading.
                    if (ConnectivityObserver.isNetworkConnected(requireContext())) {
                        AppConfig.tracker().track(OpenEvent)
                        refreshHistory()
                    } else {
                        refreshListener
                            .setIsRefreshing(false)
                        AppConfig.tracker().track(EmptyState)
                        showSnackbar(
                            bottomView,
                            resources.getString(R.string.message_offline_mode_mvk),
                            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                        )
                    }
                }
            }
        }
        conversationList.apply {
            // reverseLayout and stackFromEnd together put adapter position 0 at the visual bottom
            // and keep a short list anchored to the bottom.
            linearLayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
            linearLayoutManager.apply {
                stackFromEnd = true
                reverseLayout = true
            }
            layoutManager = linearLayoutManager
            // The bind event is posted just before the adapter is attached to the list.
            EventBus.post(ConversationAdapterBindEvent(true))
            adapter = getConversationAdapter()
            // Nested scrolling is turned off on the list.
            isNestedScrollingEnabled = false
        }

        btnGoToBottom
            .setOnClickListener {
                // Nearby positions scroll smoothly, while distant ones jump. For example, with
                // position 10 first visible the list animates to 0, and with 40 first visible it
                // snaps there.
                if (linearLayoutManager.findFirstVisibleItemPosition() <= 15) {
                    conversationList.smoothScrollToPosition(0)
                } else {
                    conversationList.scrollToPosition(0)
                }
            }
    }

    // Shows the empty-history container only when the view model holds no entries, and then also
    // hides the error container. Otherwise it changes nothing.
    private fun showEmptyState() {
        if (getHistoryViewModel().entries.size == 0) {
            emptyHistoryInfoContainer.visibility =
                View.VISIBLE
            errorContainer.visibility = View.GONE
        }
    }

    private fun showErrorState() {
        errorContainer.visibility = View.VISIBLE
        emptyHistoryInfoContainer.visibility = View.GONE
    }

    // Reports a server error as a snackbar while keeping the existing list on screen.
    private fun showServerError() {
        AppConfig.tracker().track(EmptyState)
        showSnackbar(
            bottomView,
            resources.getString(R.string.general_server_error_mvk),
            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
        )
    }

    // Acts only while the button is GONE, so repeated scroll callbacks do not restart the
    // animation.
    private fun showGoToBottomButton() {
        if (btnGoToBottom.visibility == View.GONE) {
            btnGoToBottom.animate()
                .scaleY(1f)
                .scaleX(1f)
                .withStartAction {
                    btnGoToBottom?.visibility =
                        View.VISIBLE
                }
                .setDuration(200)
                .start()
        }

    }

    // Removes mainLayout's layout transition so the indicator appears without animation.
    // hideLoadingIndicator puts a transition back.
    private fun showLoadingIndicator() {
        mainLayout.layoutTransition = null
        loadingIndicator.visibility = View.VISIBLE
    }

    private fun showPullDownInfo() {
        tvPullDownInfo.apply {
            // The start action sets alpha to 0 before fading to 1. Without it, a hint that was
            // hidden with non-zero alpha would pop in instead of fading.
            if(visibility == View.GONE){
                animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(200)
                        .withStartAction {
                            tvPullDownInfo?.visibility = View.VISIBLE
                            tvPullDownInfo?.alpha = 0f
                        }
                        .start()
            }
        }
    }

    // Listens on the shared EventBus for the whole fragment. The context-menu subscription sets no
    // schedulers, so its tint changes run on whatever thread posts the event.
    private fun subscribeEvents() {
        EventBus.observe(ContextMenuOpenedEvent::class.java)
            .subscribe { event ->
                if (event.isOpen) {
                    // An open menu switches menuContainer to the white-to-black tint. Closing
                    // switches it to white-to-grey. mainLayout and bottomDivideBg get the theme
                    // background color in both cases.
                    menuContainer
                        .backgroundTintList = requireContext().getColorStateList(R.color.z_white_to_black)
                    mainLayout
                        .backgroundTintList = ColorStateList.valueOf(
                        requireContext().resolveColor(attr = R.attr.backgroundColor)
                    )
                    bottomDivideBg.backgroundTintList =
                        ColorStateList.valueOf(
                            requireContext().resolveColor(
                                attr = R.attr.backgroundColor
                            )
                        )
                } else if (!event.isOpen) {
                    menuContainer
                        .backgroundTintList = requireContext().getColorStateList(R.color.z_white_to_grey)
                    bottomDivideBg.backgroundTintList =
                        ColorStateList.valueOf(
                            requireContext().resolveColor(
                                attr = R.attr.backgroundColor
                            )
                        )
                    mainLayout
                        .backgroundTintList = ColorStateList.valueOf(
                        requireContext().resolveColor(attr = R.attr.backgroundColor)
                    )
                }
            }
            .addTo(disposables)

        // Stores the entry returned with the feedback in the view model, then shows the event's
        // message in a dialog with an empty title.
        EventBus.observe(EntryFeedbackProvidedEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { getHistoryViewModel().upsertEntry(it.entry)
                showDialog("", it.message) {}
            }
            .addTo(disposables)
    }

    // Only clears the adapter's selection. The view model filters are set separately in onResume.
    private fun resetFilters() {
        getConversationAdapter().clearSelection()
    }

    // The delegated properties of the same names have these JVM getters already.
    @JvmName("adapterOfHistory")
    private fun getConversationAdapter(): ConversationAdapter = conversationAdapter
    // Returns the activity-scoped AgreementViewModel used for the feedback consent check.
    private fun getConversationActions(): AgreementViewModel = conversationViewModel
    @JvmName("scrollListenerOfHistory")
    private fun getScrollListener(): InfiniteScrollListener = scrollListener
    @JvmName("viewModelOfHistory")
    private fun getHistoryViewModel(): HistoryViewModel = historyViewModel
    // Called when the scroll listener reaches the oldest loaded entry. It requests the next batch
    // with the same tablet flag as a full refresh.
    private fun reloadConversations() {
        getHistoryViewModel().getHistoryNextBatch(isTabletMode)
    }

    // With mocks enabled, the fragment replaces itself in its own container with
    // HistoryMockFragment. The replacement is committed asynchronously.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppConfig.config().isMockEnabled()) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(id, HistoryMockFragment.newInstance())
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a LayoutInflater cloned onto a ContextThemeWrapper, so the views are
        // styled with AppTheme regardless of the activity's theme.
        return inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme))
            .inflate(R.layout.fragment_history_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // Runs on every return to the foreground. It re-registers the scroll listener, resets the
    // selection, gives the view model the current context and default filters, clears the error
    // and empty containers, and reloads if online.
    override fun onResume() {
        super.onResume()
        // Added on every resume; the same lazy instance is taken off first, so repeated resumes
        // register it once.
        conversationList.removeOnScrollListener(getScrollListener())
        conversationList
            .addOnScrollListener(getScrollListener())

        resetFilters()
        val historyViewModel = getHistoryViewModel()
        // The view model receives a new context each resume, because the previous one may belong
        // to a destroyed activity.
        historyViewModel.context = requireContext()
        historyViewModel.setFilters(HistoryFilters.defaultFilters(requireContext()))

        hideErrorContainer()
        hideEmptyHistoryInfo()

        // Online resumes always start a fresh load, which clears the adapter first. Offline
        // resumes keep whatever the view model already holds.
        if (ConnectivityObserver.isNetworkConnected(requireContext())) {
            refreshHistory()
        } else {
            // Offline with no entries shows the error container instead of an empty list.
            if (!ConnectivityObserver.isNetworkConnected(requireContext()) && getHistoryViewModel().entries.size == 0) {
                showErrorState()
            } else if (getHistoryViewModel().entries.size == 0) {
                showEmptyState()
            }
        }
    }

    // Setup order matters. setupRefreshView assigns linearLayoutManager and the adapter before
    // monitorNetwork, subscribeEvents and observe can make callbacks that reach the list or its
    // views.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracks the page view each time a view is created.
        AppConfig.tracker().track(PageTitle)
        setupRefreshView()
        monitorNetwork()
        subscribeEvents()
        observe()
    }
}
