/*
 * Shows the conversation history inside a themed filter screen, with two dropdown lists (sources
 * and time ranges) above a paged list of entries. onViewCreated first wires the views, then
 * subscribes to network changes, the event bus and the activity-scoped view model, and finally
 * primes the view model and loads the first batch when online. Picking a dropdown item pushes a
 * filter into the view model. The combined source and time stream comes back through observe,
 * which relabels the headers and calls applyFilters; that clears the list and requests a fresh
 * history. Every subscription is collected in filtersDisposable, which is bound to the lifecycle
 * in onCreate and disposed in onDestroy.
 */
package de.meldalio.mvk.ui.presentation.history.filter

import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView


import app.ui.animation.collapseHeight
import app.ui.animation.expandHeight
import app.ui.animation.flipVertically

import app.config.AppConfig
import app.R

import ui.conversation.ConversationAdapter

import de.meldalio.mvk.ui.model.filter.HistoryFilterSource
import de.meldalio.mvk.ui.model.filter.HistoryFilterTime
import de.meldalio.mvk.ui.model.filter.HistoryFilters
import de.meldalio.mvk.sample.presentation.base.MVKBaseFragment
import de.meldalio.mvk.ui.utils.widgets.InfiniteScrollListener
import de.meldalio.mvk.ui.utils.widgets.PullToRefreshBottom
import de.meldalio.mvk.ui.utils.widgets.PullToRefreshView
import de.meldalio.mvk.ui.utils.widgets.RefreshViewImpl

import app.device4.DeviceHelper

import events.AutoDisposable
import events.ContextMenuOpenedEvent
import events.ConversationAdapterBindEvent
import events.EntryFeedbackProvidedEvent
import events.EventBus
import events.autoDispose

import extensions.resolveColor
import extensions.usesDarkTheme

import app.history.EntryAddedEvent
import app.history.EntryCollapsedEvent
import app.history.EntryRemovedEvent
import app.history.HistoryClearedState
import app.history.HistoryErrorState
import app.history.HistoryLoadedState
import app.history.HistoryLoadingState

import historyfilter.FilterAdapter
import app.history.filter.HistoryFilterViewModel

import android.view.animation.AccelerateDecelerateInterpolator

import io.reactivex.Observable

import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers

import app.prefs.ConnectivityObserver


import speech.markup.SnackbarType
import snackbar.showSnackbar

import app.state2.CancelEvent
import app.state2.DeleteConfirmed
import app.state2.UiState
import app.state2.DeleteRequested
import app.state2.EmptyState
import app.state2.EmptyView
import app.state2.ErrorState
import app.state2.ErrorView
import app.state2.LoadingView2
import app.state2.OpenEvent
import app.state2.SourceSelected
import app.state2.SubmitPressed
import app.state2.TimeSelected

/**
 * The layout id passed to the base constructor is not what gets inflated. onCreateView is
 * overridden and inflates the same layout through an inflater wrapped in FilterTheme.
 */
class FilterFragment : MVKBaseFragment(R.layout.fragment_filter) {

    /**
     * Used as the log tag for every error logged in this fragment.
     */
    private val tag = FilterFragment::class.java.simpleName
    /**
     * Scoped to the activity, so it outlives this fragment; onDestroy calls resetFilters on it.
     */
    private val viewModel: HistoryFilterViewModel by activityViewModels()
    /**
     * Created at the start of setupViews and handed to the pull-to-refresh widget both as its
     * refreshView and as a child of its refreshLayout.
     */
    private lateinit var refreshViewImpl: RefreshViewImpl

    /**
     * Read once when the fragment is constructed and passed to both getHistoryNextBatch and
     * refreshHistory, so a changed flag only affects a new fragment instance.
     */
    private val featureEnabled = AppConfig.features().historyFiltersEnabled()

    /**
     * Lazy because requireContext throws until the fragment is attached; it is first touched in
     * setupViews.
     */
    private val historyAdapter: ConversationAdapter by lazy {
        ConversationAdapter(requireContext())
    }

    /**
     * The source list and the time list each get their own adapter, filled from
     * deviceFiltersSubject and timeFiltersSubject respectively.
     */
    private val sourceAdapter = FilterAdapter()
    private val timeAdapter = FilterAdapter()

    /**
     * Holds every subscription made here through autoDispose.
     */
    private val filtersDisposable = AutoDisposable()

    /**
     * Lazy, and it reads linearLayoutManager when first built, so it must not be touched before
     * setupViews assigns that field. The first callback tracks and loads the next batch, and the
     * second receives a Boolean: true hides the go-to-bottom button, false shows it. The third
     * callback does nothing.
     */
    private val scrollListener: InfiniteScrollListener by lazy {
        InfiniteScrollListener({
            AppConfig.analytics().track(CancelEvent)
            loadFilters()
        }, {
            when (it) {
                true -> hideGoToBottomButton()
                else -> showGoToBottom()
            }
        }, {
        }, linearLayoutManager
        )
    }

    /**
     * Assigned in setupViews; the entries list and scrollListener both use this same instance.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Clears only the adapter's selection; the entries stay. Called on view creation, resume,
     * expand requests and every refresh.
     */
    private fun refreshAdapter() {
        historyAdapter.clearSelection()
    }

    private fun loadFilters() {
        // Asks for the next page with the feature flag; triggered from scrollListener's load
        // callback.
        viewModel.getHistoryNextBatch(featureEnabled)
    }

    // Reloads once the connection is back while the error is shown; warns when it is lost.
    private fun monitorNetwork() {
        ConnectivityObserver.observeConnectivity(requireContext())
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe({ connected ->
                if (connected) {
                    // requireView and requireContext throw IllegalStateException once the fragment
                    // is detached, so both branches check isAdded first.
                    if (isAdded) {
                        // Reloads only while the error container is visible. A connection coming
                        // back while entries are shown changes nothing.
                        if (requireView().findViewById<ScrollView>(R.id.errorContainer).visibility == VISIBLE) {
                            // Posting runs the refresh on a later main-looper pass instead of
                            // inside the connectivity callback.
                            Handler(Looper.getMainLooper()).post {
                                refreshFilters()
                            }
                        }
                    }
                } else if (isAdded) {
                    AppConfig.analytics().trackState(EmptyState)
                    Handler(Looper.getMainLooper()).post {
                        AppConfig.analytics().trackState(EmptyState)
                        showSnackbar(
                            requireView().findViewById(R.id.bottomView),
                            getString(R.string.message_offline_mode_mvk),
                            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                        )
                    }
                }
            }, { throwable ->
                Log.e(tag, throwable.toString())
            })
            .autoDispose(filtersDisposable)
    }

    private fun observe() {
        val viewModel = this.viewModel

        // Set before subscribing, so the first combined value that gets past skip(3) and
        // distinctUntilChanged only clears this flag and applies no filter.
        viewModel.deviceFilterEnabled = true
        // combineLatest emits once both subjects have a value and again whenever either emits.
        // Note the argument order: HistoryFilters takes time first and device second. The first
        // three combined values are dropped, and a value equal to the previous one is dropped too.
        Observable
            .combineLatest(viewModel.deviceFilterSubject, viewModel.timeFilterSubject, { sf, tf ->
                HistoryFilters(tf, sf)
            })
            .skip(3)
            .distinctUntilChanged()
            .observeOn(mainThreadScheduler)
            .subscribe(
                { hf ->
                    try {
                    // Branches are checked in order, so the one-shot flag wins even when offline.
                    // Only later values reach the online or offline branch.
                    when {
                        viewModel.deviceFilterEnabled -> {
                            viewModel.deviceFilterEnabled = false
                        }
                        // Online: writes the chosen names into both headers, closes both lists,
                        // then applies the filters, which clears and reloads the history.
                        ConnectivityObserver.isNetworkConnected(requireContext()) -> {
                            requireView().findViewById<TextView>(R.id.selectedSourceTv).text = hf.device.name
                            requireView().findViewById<RecyclerView>(R.id.rvFiltersSources).visibility = GONE
                            requireView().findViewById<TextView>(R.id.selectedTimeTv).text = hf.time.name
                            requireView().findViewById<RecyclerView>(R.id.rvFiltersTime).visibility = GONE

                            applyFilters(hf)
                        }
                        else -> {
                            // Offline: both lists close and a no-connection snackbar is shown, but
                            // applyFilters is not called, so the entries shown stay as they were.
                            requireView().findViewById<RecyclerView>(R.id.rvFiltersSources).visibility = GONE
                            requireView().findViewById<RecyclerView>(R.id.rvFiltersTime).visibility = GONE

                            AppConfig.analytics().trackState(EmptyState)
                            showSnackbar(
                                requireView().findViewById(R.id.bottomView),
                                resources.getString(R.string.message_offline_mode_mvk),
                                SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                            )
                        }
                    }
                    } catch (e: Exception) {
                        // Catches anything thrown inside the handler, such as requireView failing
                        // after the view is gone, so the subscription stays alive.
                        Log.e(tag, e.toString())
                    }
                }, { throwable ->
                    Log.e(tag, throwable.toString())
                }
            )
            .autoDispose(filtersDisposable)

        viewModel.timeFiltersSubject
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe({ value ->
                timeAdapter.setItems(value)
            })
            .autoDispose(filtersDisposable)

        viewModel.deviceFiltersSubject
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe({ filters ->
                sourceAdapter.setItems(filters)

                when {
                    // With one source or none, an animator runs from the source container's
                    // current width down to 0 over 200 ms, after a 200 ms delay.
                    filters.size <= 1 -> {
                        val anim = ValueAnimator.ofInt(requireView().findViewById<RelativeLayout>(R.id.filterSources).width, 0)
                        anim.addUpdateListener { valueAnimator ->
                        }

                        anim.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        anim.interpolator = AccelerateDecelerateInterpolator()
                        anim.duration = 200
                        anim.setStartDelay(200)
                        anim.start()
                    }
                    else -> {
                        // With two or more sources the container is made fully opaque and visible
                        // again.
                        requireView().findViewById<RelativeLayout>(R.id.filterSources).alpha = 1F
                        requireView().findViewById<RelativeLayout>(R.id.filterSources).visibility = VISIBLE
                    }
                }
            })
            .autoDispose(filtersDisposable)

        // The small loadingFilters spinner follows deletingState; it is separate from
        // loadingIndicator, which follows history loading.
        viewModel.deletingState.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
            .subscribe { value ->
                requireView().findViewById<ProgressBar>(R.id.loadingFilters).visibility = if (value) VISIBLE else View.GONE
            }
            .autoDispose(filtersDisposable)

        viewModel.emptyState
            .subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { visible ->
                when {
                    // An empty result also ends the loading state, because emptyState can arrive
                    // without a HistoryLoadedState to call onLoadingFinished.
                    visible -> {
                        showEmptyHistory()
                        onLoadingFinished()
                    }
                    else -> hideEmptyHistory()
                }
            }
            .autoDispose(filtersDisposable)

        viewModel.refreshingState.subscribeOn(ioScheduler)
            .observeOn(mainThreadScheduler)
            .subscribe { visible ->
                when {
                    // refreshingState only toggles the pull-down hint text; the pull-to-refresh
                    // spinner is stopped in the loaded and error branches below.
                    visible -> showPullDownInfo()
                    else -> hidePullDownInfo()
                }
            }
            .autoDispose(filtersDisposable)

        viewModel.getViewState().subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
            .subscribe { state ->
                when (state) {
                    is HistoryLoadingState -> {
                        // Loading hides the error and empty views so only the spinner is visible.
                        showLoading()
                        hideError()
                        hideEmptyHistory()
                    }
                    is HistoryLoadedState -> {
                        // distinctBy keeps the first entry for each id, so a page with repeated
                        // ids shows each id once.
                        historyAdapter.setEntries(state.entries.distinctBy { it.id })
                        // Stops the pull-to-refresh spinner that a user pull may have started.
                        requireView().findViewById<PullToRefreshBottom>(R.id.refresh).setIsRefreshing(false)
                        onLoadingFinished()
                        hideError()
                    }
                    is HistoryClearedState -> {
                        // A cleared history hides every overlay, including the filters info and
                        // the go-to-bottom button.
                        onLoadingFinished()
                        hideError()
                        hideEmptyHistory()
                        hideFiltersInfo()
                        hideGoToBottomButton()
                    }
                    is HistoryErrorState -> {
                        requireView().findViewById<PullToRefreshBottom>(R.id.refresh).setIsRefreshing(false)
                        onLoadingFinished()
                        when {
                            // With no entries loaded the full error container is shown, and
                            // monitorNetwork later reloads on reconnect only while it is visible.
                            // With entries already on screen a snackbar is shown instead and the
                            // list stays.
                            viewModel.entries.isEmpty() -> showError()
                            else -> showServerError()
                        }
                    }
                    else -> DeviceHelper.initialize()
                }
            }
            .autoDispose(filtersDisposable)

        // Edit events change single rows in the adapter instead of reloading the whole list.
        viewModel.editEvents.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
            .subscribe { event ->
                when (event) {
                    is EntryAddedEvent -> historyAdapter.addEntry(event.entry)
                    is EntryCollapsedEvent -> historyAdapter.updateEntry(event.entry)
                    is EntryRemovedEvent -> historyAdapter.removeEntry(event.entry)
                    else -> DeviceHelper.initialize()
                }
            }
            .autoDispose(filtersDisposable)

        // Called only after every subscription above is registered.
        viewModel.refreshDevices()
    }

    private fun refreshFilters() {
        // Order matters: selection and entries are cleared and the scroll listener reset before
        // the view model reloads, so the fresh first page lands in an empty list.
        refreshAdapter()
        historyAdapter.clearEntries()
        scrollListener.reset()
        viewModel.refreshHistory(featureEnabled)
    }

    private fun subscribeEvents() {
        // Only filter_content switches color between open and closed menus; the list container and
        // toolbar get filterTintColor in both cases.
        EventBus.observe(ContextMenuOpenedEvent::class.java).subscribe {
            if (it.isOpen) {
                requireView().findViewById<LinearLayout>(R.id.filter_content).backgroundTintList =
                    requireContext().getColorStateList(R.color.filter_background_menu_open)
                requireView().findViewById<ConstraintLayout>(R.id.filter_list_container).backgroundTintList =
                    ColorStateList.valueOf(requireContext().resolveColor(attr = R.attr.filterTintColor))
                requireView().findViewById<View>(R.id.viewToolbar).backgroundTintList =
                    ColorStateList.valueOf(requireContext().resolveColor(attr = R.attr.filterTintColor))
            } else if (!it.isOpen) {
                requireView().findViewById<LinearLayout>(R.id.filter_content).backgroundTintList =
                    requireContext().getColorStateList(R.color.filter_background)
                requireView().findViewById<View>(R.id.viewToolbar).backgroundTintList =
                    ColorStateList.valueOf(requireContext().resolveColor(attr = R.attr.filterTintColor))
                requireView().findViewById<ConstraintLayout>(R.id.filter_list_container).backgroundTintList =
                    ColorStateList.valueOf(requireContext().resolveColor(attr = R.attr.filterTintColor))
            }
        }.autoDispose(filtersDisposable)

        // Each feedback event updates or inserts its entry in the view model, then shows its
        // message in a dialog with an empty title.
        EventBus.observe(EntryFeedbackProvidedEvent::class.java)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.main())
            .subscribe {
                viewModel.upsertEntry(it.entry)
                showDialog("", it.message) {}
            }
            .autoDispose(filtersDisposable)
    }

    private fun setupViews() {
        // Must come first: the pull-to-refresh setup further down adds this instance to its
        // layout.
        refreshViewImpl = RefreshViewImpl(requireContext())

        setupAdapterCallbacks()
        // The source dropdown is hidden entirely when the feature config says so;
        // deviceFiltersSubject can make it visible again with two or more sources.
        requireView().findViewById<RelativeLayout>(R.id.filterSources).visibility = if (AppConfig.features().sourceFilterHidden()) GONE else VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.filterSources).setOnClickListener {
            AppConfig.analytics().trackState(EmptyView)
            requireView().findViewById<ImageView>(R.id.ivFiltersSource).apply {
                // Clicking the header flips the arrow, then expands the source list if it is GONE
                // or collapses it otherwise, each over 200 ms. doOnSubscribe hides the time list
                // first, so at most one list is open.
                flipVertically(200L)
                    .andThen(when {
                        requireView().findViewById<RecyclerView>(R.id.rvFiltersSources).visibility == View.GONE -> requireView().findViewById<RecyclerView>(R.id.rvFiltersSources).expandHeight(
                            200L
                        )
                        else -> requireView().findViewById<RecyclerView>(R.id.rvFiltersSources).collapseHeight(
                            200L
                        )
                    })
                    .doOnSubscribe {
                        requireView().findViewById<RecyclerView>(R.id.rvFiltersTime).visibility = View.GONE
                    }
                    .subscribe()
            }
        }

        // Same toggle as the source header, for the time list; opening it hides the source list.
        requireView().findViewById<RelativeLayout>(R.id.dropdownl2).apply {
            setOnClickListener {
                AppConfig.analytics().trackState(ErrorState)
                requireView().findViewById<ImageView>(R.id.ivFiltersTime).apply {
                    flipVertically(200L)
                        .andThen(when {
                            requireView().findViewById<RecyclerView>(R.id.rvFiltersTime).visibility == View.GONE -> requireView().findViewById<RecyclerView>(R.id.rvFiltersTime).expandHeight(
                                200L
                            )
                            else -> requireView().findViewById<RecyclerView>(R.id.rvFiltersTime).collapseHeight(
                                200L
                            )
                        })
                        .doOnSubscribe {
                            requireView().findViewById<RecyclerView>(R.id.rvFiltersSources).visibility = View.GONE
                        }
                        .subscribe()
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvFiltersSources).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)
            adapter = sourceAdapter
            // A pick sends the source to the view model, then clicks the header. The list is
            // visible at that point, so the click collapses it. The new filter returns through
            // observe.
            sourceAdapter.setOnItemSelected {
                AppConfig.analytics().track(SourceSelected(it.name))
                viewModel.selectDeviceFilter(it as HistoryFilterSource)
                requireView().findViewById<RelativeLayout>(R.id.filterSources).performClick()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvFiltersTime).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)
            adapter = timeAdapter
            // Mirrors the source list: the pick goes to the view model and the time header is
            // clicked to collapse the list.
            timeAdapter.setOnItemSelected {
                AppConfig.analytics().track(TimeSelected(it.name))
                viewModel.selectTimeFilter(it as HistoryFilterTime)
                requireView().findViewById<RelativeLayout>(R.id.dropdownl2).performClick()
            }
        }

        val refresh = requireView().findViewById<PullToRefreshBottom>(R.id.refresh)
        refresh.refreshView = refreshViewImpl
        refresh.refreshLayout.addView(refreshViewImpl)
        // A pull reloads only when online. Offline, the spinner is stopped straight away and a
        // snackbar explains why.
        refresh.listener = object : PullToRefreshView.OnRefreshListener {
            override fun onRefresh() {
                when {
                    ConnectivityObserver.isNetworkConnected(requireContext()) -> {
                        AppConfig.analytics().track(OpenEvent)
                        refreshFilters()
                    }
                    else -> {
                        refresh.setIsRefreshing(false)
                        AppConfig.analytics().trackState(EmptyState)
                        showSnackbar(
                            requireView().findViewById(R.id.bottomView),
                            refresh.resources.getString(R.string.message_offline_mode_mvk),
                            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                        )
                    }
                }
            }
        }

        // With reverseLayout and stackFromEnd, position 0 sits at the bottom of the list, which is
        // where btnGoToBottom scrolls to.
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true).apply {
            stackFromEnd = true
            reverseLayout = true
        }

        requireView().findViewById<RecyclerView>(R.id.entries_list).apply {
            layoutManager = linearLayoutManager

            // The bind event is posted before the adapter is attached to the list.
            EventBus.post(ConversationAdapterBindEvent(true))
            adapter = historyAdapter

            // Nested scrolling is turned off for the entries list.
            isNestedScrollingEnabled = false
        }

        requireView().findViewById<ImageButton>(R.id.btnGoToBottom).apply {
            setOnClickListener {
                // Within 15 rows of the bottom the list scrolls smoothly; further away it jumps.
                // For example, from position 40 it goes straight to 0 instead of animating through
                // 40 rows.
                if (linearLayoutManager.findFirstVisibleItemPosition() <= 15) {
                    requireView().findViewById<RecyclerView>(R.id.entries_list).smoothScrollToPosition(0)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.entries_list).scrollToPosition(0)
                }
            }
        }

        requireView().findViewById<ImageButton>(R.id.btnSubmit).apply {
            setOnClickListener {
                AppConfig.analytics().track(SubmitPressed)
                // Submitting only tracks and goes back; filters are already applied as they are
                // picked.
                requireActivity().onBackPressed()
            }
        }
        // Both headers start on the "all" labels; observe overwrites them once a filter is applied
        // online.
        setFilterLabels()
    }

    private fun setFilterLabels() {
        requireView().findViewById<TextView>(R.id.selectedTimeTv).text = getString(R.string.time_filter_all)
        requireView().findViewById<TextView>(R.id.selectedSourceTv).text = getString(R.string.source_filter_all)
    }

    private fun setupAdapterCallbacks() {
        // Wires the row callbacks on historyAdapter: expand, delete and collapse toggles.
        historyAdapter?.apply {
            isAlternateLayout = false

            setOnExpandRequested {
                val refresh = requireView().findViewById<PullToRefreshBottom>(R.id.refresh)
                // An expand request turns pull-to-refresh on and clears the selection.
                refresh.isEnabled = true

                refreshAdapter()
            }

            setOnDeleteRequested { entry ->
                AppConfig.analytics().trackState(UiState.InitialState)

                val hr = getString(R.string.delete_alert_title_mvk)
                val msg = getString(R.string.delete_item_context_menu_mvk)

                // The delete action runs only from the first callback of the confirm dialog, and
                // nothing is removed from the list here. The row changes only when the view model
                // emits EntryRemovedEvent.
                showConfirmDialog(hr, msg, {
                    AppConfig.analytics().track(DeleteRequested)

                    when {
                        // The last lambda passed to deleteEntry shows a delete-failed snackbar.
                        usesDarkTheme(requireContext()) -> viewModel.deleteEntry(entry, {}, {
                            showSnackbar(
                                requireView().findViewById(R.id.bottomView),
                                this@FilterFragment.resources.getString(R.string.delete_failed_message_mvk),
                                SnackbarType.styleFor(SnackbarType.ERROR, requireContext())
                            )
                        })
                        else -> {
                            AppConfig.analytics().trackState(EmptyState)
                            showSnackbar(
                                requireView().findViewById(R.id.bottomView),
                                this@FilterFragment.resources.getString(R.string.not_available_in_offline_mode_mvk),
                                SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
                            )
                        }
                    }
                }, {
                    AppConfig.analytics().track(DeleteConfirmed)
                })
            }

            setOnCollapsibleClick {
                // Collapse and expand toggles go to the view model, which answers with
                // EntryCollapsedEvent to update that row.
                viewModel.toggleCollapse(it)
            }
        }
    }

    private fun showLoading() {
        // Layout animation is turned off while the spinner is shown, so loading changes appear
        // without transitions.
        requireView().findViewById<ConstraintLayout>(R.id.filter_list_container).layoutTransition = null
        requireView().findViewById<ProgressBar>(R.id.loadingIndicator).visibility = VISIBLE
    }

    private fun onLoadingFinished() {
        // A new LayoutTransition is set when loading ends, so later visibility changes in the list
        // container animate again.
        requireView().findViewById<ConstraintLayout>(R.id.filter_list_container).layoutTransition = LayoutTransition()
        requireView().findViewById<ProgressBar>(R.id.loadingIndicator).visibility = GONE
    }

    private fun showEmptyHistory() {
        AppConfig.analytics().trackState(LoadingView2)
        // Shown from emptyState, which also ends loading; hidden again on the next loading state.
        requireView().findViewById<ScrollView>(R.id.emptyHistoryInfoContainer).visibility = VISIBLE
    }

    private fun hideEmptyHistory() {
        requireView().findViewById<ScrollView>(R.id.emptyHistoryInfoContainer).visibility = GONE
    }

    private fun hideFiltersInfo() {
        requireView().findViewById<ScrollView>(R.id.filtersInfoContainer).visibility = GONE
    }

    private fun showError() {
        // Its visibility is also read by monitorNetwork to decide whether to reload on reconnect.
        requireView().findViewById<ScrollView>(R.id.errorContainer).visibility = VISIBLE
    }

    private fun showServerError() {
        AppConfig.analytics().trackState(EmptyState)
        showSnackbar(
            requireView().findViewById(R.id.bottomView),
            resources.getString(R.string.general_server_error_mvk),
            SnackbarType.styleFor(SnackbarType.NO_WIFI, requireContext())
        )
    }

    private fun hideError() {
        requireView().findViewById<ScrollView>(R.id.errorContainer).visibility = GONE
    }

    private fun showGoToBottom() {
        // Animates only from GONE: the button is made visible at the start and scaled to full size
        // over 200 ms.
        if (requireView().findViewById<ImageButton>(R.id.btnGoToBottom).visibility == GONE) {
            requireView().findViewById<ImageButton>(R.id.btnGoToBottom).animate()
                .scaleY(1f)
                .scaleX(1f)
                .withStartAction {
                    view?.findViewById<ImageButton>(R.id.btnGoToBottom)?.visibility = VISIBLE
                }
                .setDuration(200)
                .start()
        }
    }

    private fun hideGoToBottomButton() {
        // Scales to zero and sets GONE at the end; view?. means nothing happens if the view is
        // gone by then.
        requireView().findViewById<ImageButton>(R.id.btnGoToBottom).animate()
            .scaleY(0f)
            .scaleX(0f)
            .withEndAction {
                view?.findViewById<ImageButton>(R.id.btnGoToBottom)?.visibility = GONE
            }
            .setDuration(200)
            .start()
    }

    private fun showPullDownInfo() {
        // Runs only when the hint is GONE. It becomes visible at alpha 0, then fades in and slides
        // back to translationY 0.
        if (requireView().findViewById<TextView>(R.id.tvPullDownInfo).visibility == GONE) {
            requireView().findViewById<TextView>(R.id.tvPullDownInfo).animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(200)
                .withStartAction {
                    requireView().findViewById<TextView>(R.id.tvPullDownInfo).visibility = VISIBLE
                    requireView().findViewById<TextView>(R.id.tvPullDownInfo).alpha = 0f
                }
                .start()
        }
    }

    private fun hidePullDownInfo() {
        // Fades out while moving up by its own y. For example, a hint at y = 48 ends at
        // translationY -48, so it slides above its top before it is set to GONE.
        requireView().findViewById<TextView>(R.id.tvPullDownInfo).animate()
            .alpha(0f)
            .translationY(-requireView().findViewById<TextView>(R.id.tvPullDownInfo).y)
            .setDuration(200)
            .withEndAction {
                view?.findViewById<TextView>(R.id.tvPullDownInfo)?.visibility = GONE
            }
            .start()
    }

    private fun applyFilters(filters: HistoryFilters) {
        // The view model stores the filters before refreshFilters asks it to reload, so the new
        // history request uses them.
        viewModel.applyFilters(filters)
        refreshFilters()
    }

    override fun onDestroy() {
        // All subscriptions are disposed here, together with the adapter's disposables; the
        // activity-scoped view model has its filters reset.
        this.filtersDisposable.compositeDisposable.dispose()
        viewModel.resetFilters()
        historyAdapter.clearDisposables()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The scroll listener is added again here, on top of the one added in onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.entries_list).addOnScrollListener(scrollListener)

        refreshAdapter()

        when {
            // With nothing loaded, resuming shows the error container, so a restored connection
            // triggers a reload through monitorNetwork.
            viewModel.entries.isEmpty() -> {
                showError()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the AutoDisposable to this fragment's lifecycle before any subscription is made.
        filtersDisposable.bindLifecycle(lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The themed inflater gives the layout FilterTheme's attributes, such as filterTintColor
        // used in subscribeEvents.
        return inflater.cloneInContext(ContextThemeWrapper(activity, R.style.FilterTheme))
            .inflate(R.layout.fragment_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfig.analytics().trackState(ErrorView)

        // Views come first, so linearLayoutManager and the adapters exist before any subscription
        // or scroll listener uses them.
        setupViews()
        monitorNetwork()
        subscribeEvents()
        observe()
        requireView().findViewById<RecyclerView>(R.id.entries_list).addOnScrollListener(scrollListener)

        refreshAdapter()

        // The context, time filtering and initial filters are set after observe has subscribed, so
        // their first emissions reach this fragment.
        viewModel.apply {
            this.context = requireContext()
            this.setFilterByTime(true)
            this.initFilters()
        }

        when {
            // Offline, no history is requested here; the pull-to-refresh handler and
            // monitorNetwork handle reloads later.
            ConnectivityObserver.isNetworkConnected(requireContext()) -> refreshFilters()
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): FilterFragment {
            val args = Bundle()
            val fragment = FilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
