/*
 * Shows the conversation history as a selectable list so the user can pick entries to delete, then
 * asks for confirmation and closes the hosting activity. A view model loads the history and
 * publishes loading, empty-page, pull-down-hint and view-state streams, which this fragment
 * subscribes to on the main thread and turns into visibility changes and adapter updates. The
 * selection count from the adapter drives the toolbar title and whether the delete button is
 * enabled. A connectivity stream reloads the list after an error once the network returns, and
 * shows an offline toast when it drops.
 */
package com.welvotra.sdks.smartvoicekitui.screens.delete

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import viewmodel.ViewModelFactory

import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.managers.InternetConnectionManager
import com.welvotra.sdks.smartvoicekitcommons.rx.DeleteConfirmationEvent
import com.welvotra.sdks.smartvoicekitcommons.rx.EventBus
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.rx.addTo
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitcommons.utils.ThemeHelper
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.screens.conversation.ContentState
import com.welvotra.sdks.smartvoicekitui.screens.conversation.ErrorState
import com.welvotra.sdks.smartvoicekitui.screens.conversation.RefreshEvent
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.ViewBindingDelegates
import com.welvotra.sdks.smartvoicekitwidgets.PullToRefreshView
import com.welvotra.sdks.smartvoicekitwidgets.RefreshViewImpl
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter

import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorResources
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds as DrawableResources
import app.Injector
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

import analytics.PageEvent

import databinding.FragmentConversationDeleteSvkuiBinding

import extensions.copyToArrayList
import extensions.isNetworkAvailable
import extensions.resolve

import listeners.HistoryScrollListener

class HistoryDeleteFragment : BaseFragment(LayoutResources.fragmentConversationDeleteSvkui) {
    companion object {
        private const val ARG_SUPPRESS_ERROR_CONVERSATIONS = "ARG_SUPPRESS_ERROR_CONVERSATIONS"

        /**
         * Stores the flag in the arguments bundle; readArguments reads it back in onViewCreated,
         * before the first load.
         */
        fun newInstance(suppressErrorConversations: Boolean): HistoryDeleteFragment {
            val bundle = Bundle()
            val fragment = HistoryDeleteFragment()
            bundle.putBoolean(ARG_SUPPRESS_ERROR_CONVERSATIONS, suppressErrorConversations)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Click handler for btnGoToBottom. It scrolls smoothly when c2() on the fragment's layout
     * manager returns 15 or less, and jumps straight to position 0 otherwise; for example a value
     * of 10 animates, while 40 jumps.
     */
    class ScrollToTopListener(
        private val binding: FragmentConversationDeleteSvkuiBinding,
        private val fragment: HistoryDeleteFragment
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (fragment.linearLayoutManager.c2() <= 15) {
                binding.recyclerView.smoothScrollToPosition(0)
            } else {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Binds the fragment's inflated view through FragmentConversationDeleteSvkuiBinding::bind. It
     * is only usable between view creation and view destruction.
     */
    private val binding: FragmentConversationDeleteSvkuiBinding by ViewBindingDelegates.viewBinding(
        this,
        FragmentConversationDeleteSvkuiBinding::bind
    )

    private lateinit var refreshViewImpl: RefreshViewImpl
    /**
     * Only ever written, set to false when a RefreshEvent arrives.
     */
    private var refreshPending: Boolean = false
    /**
     * Stays false unless the arguments carry the flag. It is passed to both loadHistory and
     * loadConversation on the view model.
     */
    private var suppressErrorConversations = false
    /**
     * Lazy, so the view model is first created when observeViewModel subscribes. It is scoped to
     * this fragment, and the factory wires it to the repository and managers from Injector.
     */
    private val historyDeleteViewModel: DeleteViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            DeleteViewModel(
                Injector.conversationRepository(),
                Injector.managers().historyManager(),
                Injector.managers().connectionManager(),
                Injector.managers().preferencesManager()
            )
        })[DeleteViewModel::class.java]
    }
    /**
     * Lazy because requireContext() only works once the fragment is attached. The same instance is
     * shared with the scroll listener and ScrollToTopListener.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext()).apply {
            L2(true)
            J2(true)
            K2(true)
        }
    }
    /**
     * Gets three callbacks: the first requests more history, the second receives a Boolean (true
     * hides the go-to-bottom button, false shows it), and the third reports a failure.
     */
    private val historyScrollListener: HistoryScrollListener by lazy {
        HistoryScrollListener(
            { loadHistory() },
            {
                if (it) {
                    hideGoToBottom()
                } else {
                    showGoToBottom()
                }
            },
            { FailureReporter.report() },
            linearLayoutManager
        )
    }
    /**
     * The selection listener keeps the title and the delete button in step with the number of
     * selected entries.
     */
    private val conversationRecyclerAdapter: HistoryDeleteEntriesAdapter by lazy {
        HistoryDeleteEntriesAdapter(requireContext()).apply {
            setSelectionChangedListener { noOfSelectedEntries, _ ->
                val stringId =
                    if (noOfSelectedEntries == 1) StringResources.selectedEntrySingular
                    else StringResources.selectedEntriesPlural
                updateTitle(getString(stringId, noOfSelectedEntries))

                with(binding.footer.confirmationButtonsGroup.positiveButton) {
                    // With nothing selected the delete button is disabled and dimmed to 0.75
                    // alpha, the same state setFooterViews sets at start.
                    isEnabled = noOfSelectedEntries > 0
                    alpha = if (noOfSelectedEntries > 0) 1f else .75f
                }
            }
        }
    }


    /**
     * Cancels any running fade or scale animations on the hint text and the go-to-bottom button
     * when the fragment stops.
     */
    override fun onStopCleanup() {
        binding.tvPullDownInfo.animate().cancel()
        binding.btnGoToBottom.animate().cancel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebind the list once the new configuration has been applied
        binding.recyclerView.post {
            conversationRecyclerAdapter.z()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created before the view is inflated so that setupRecyclerView, called from
        // onViewCreated, can attach it; the field is lateinit and would throw if read earlier.
        refreshViewImpl = RefreshViewImpl(requireContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        SdkConfig.analytics().track(PageEvent.DeleteHistory)
        // Views are set up and observers subscribed before the arguments are read and the first
        // load is requested, so loadHistory already sees the suppress flag.
        setupViews()
        observeConnection()
        observeViewModel()
        readArguments(arguments)
        loadHistory()
    }

    /**
     * The entries parameter only goes into the confirmation event. The list actually deleted is a
     * separate copy of the adapter's selection, taken here.
     */
    private fun askToDeleteEntries(entries: List<ConversationEntry>) {
        // The plural confirmation text is used when more than one entry is selected; exactly one
        // uses the singular.
        val stringId =
            if (conversationRecyclerAdapter.selectedEntries.size() > 1) StringResources.deleteEntriesConfirmation
            else StringResources.deleteEntryConfirmation

        // Offline, nothing is published and the screen stays open with an error toast.
        if (requireContext().isNetworkAvailable()) {
            val entriesToDelete =
                conversationRecyclerAdapter.selectedEntries.copyToArrayList()

            EventBus.publishEvent(
                DeleteConfirmationEvent(
                    getString(stringId, conversationRecyclerAdapter.selectedEntries.size()),
                    entries
                ) {
                    // Runs only when the confirmation event's callback is invoked, and deletes the
                    // snapshot taken above rather than the live selection.
                    historyDeleteViewModel.deleteEntries(entriesToDelete)
                }
            )

            // Called right after publishing, without waiting for the confirmation callback, so the
            // activity is finished with RESULT_OK either way.
            finishWithResult()
        } else {
            ToastPresenter.make(
                binding.pullToRefresh,
                getString(StringResources.deleteOfflineMode),
                icon = StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, requireContext())
            )
                .show()
        }
    }

    private fun finishWithResult() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let {
            val intent = Intent()
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    private fun loadHistory() {
        historyDeleteViewModel.loadHistory(suppressErrorConversations)
    }

    private fun readArguments(bundle: Bundle?) {
        // A missing bundle or missing key leaves suppressErrorConversations false.
        bundle?.let {
            suppressErrorConversations = bundle.getBoolean(
                ARG_SUPPRESS_ERROR_CONVERSATIONS,
                false
            )
        }
    }

    private fun hideEmptyHistoryPage() {
        binding.emptyHistoryInfoContainer.isVisible = false
    }

    private fun hideError() {
        binding.errorContainer.isVisible = false
    }

    private fun hideGoToBottom() {
        // Shrinks the button to zero scale, then hides it in the end action, leaving it in the
        // gone state that showGoToBottom checks for.
        binding.btnGoToBottom.animate().scaleY(0f).scaleX(0f)
            .withEndAction { binding.btnGoToBottom.isVisible = false }
            .setDuration(200)
            .start()
    }

    private fun hideLoading() {
        binding.loadingIndicator.isVisible = false
    }

    private fun hidePullDownInfo() {
        // Fades the hint out while moving it up by its own current y, so it slides off the top
        // before being hidden.
        binding.tvPullDownInfo.animate()
            .alpha(0f)
            .translationY(-binding.tvPullDownInfo.y)
            .setDuration(200)
            .withEndAction {
                binding.tvPullDownInfo.isVisible = false
            }
            .start()
    }

    private fun createToast(
        title: String,
        icon: Drawable? = null,
        subtitle: String? = null
    ): ToastPresenter =
        ToastPresenter.make(binding.pullToRefresh, title, subtitle, icon)

    /**
     * Results are delivered on the main thread, and the subscription is added to autoDisposable.
     */
    private fun observeConnection() {
        InternetConnectionManager.observeInternetConnection(
            requireContext()
        ).subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ isNetworkConnected ->
                if (isNetworkConnected) {
                    // Reloads only when the error view is showing, so a regained connection does
                    // not reload a list that is already displayed.
                    if (isAdded && binding.errorContainer.isVisible) {
                        Handler(Looper.getMainLooper()).post { refreshEntries() }
                    }
                } else {
                    if (isAdded) {
                        // The isAdded check guards requireContext() and getString(), which need an
                        // attached fragment.
                        Handler(Looper.getMainLooper()).post {
                            createToast(
                                getString(StringResources.messageOfflineMode),
                                StandardToastIcon.resolveDrawable(StandardToastIcon.NO_WIFI, requireContext())
                            ).show()
                        }
                    }
                }
            }, {
                Log.e("Conversation Fragment:", "$it")
            })
            .addTo(autoDisposable)
    }

    /**
     * Each stream is subscribed on the io scheduler and observed on the main thread, because every
     * handler touches views.
     */
    private fun observeViewModel() {
        historyDeleteViewModel.loading.subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                binding.loadingIndicator.isVisible = it
            }
            .addTo(autoDisposable)

        historyDeleteViewModel.showEmptyHistoryPage
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                // Showing the empty page also hides the spinner; the false case leaves the loading
                // indicator as it is.
                if (it) {
                    showEmptyHistory()
                    hideLoading()
                } else {
                    hideEmptyHistoryPage()
                }
            }
            .addTo(autoDisposable)

        historyDeleteViewModel.showPullDownForMoreInfo
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                if (it) {
                    showPullDownInfo()
                } else {
                    hidePullDownInfo()
                }
            }
            .addTo(autoDisposable)

        historyDeleteViewModel.viewState
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                // RefreshEvent prepares for a reload, ContentState fills the adapter and stops the
                // pull-to-refresh spinner, and ErrorState clears the selection and leaves only the
                // error container visible.
                when (it) {
                    is RefreshEvent -> {
                        refreshPending = false
                        showLoading()
                        hideError()
                        hideEmptyHistoryPage()
                    }
                    is ContentState -> {
                        conversationRecyclerAdapter.setEntries(it.entries)
                        hidePullDownInfo()
                        hideError()
                        hideLoading()
                        binding.pullToRefresh.setIsRefreshing(false)
                    }
                    is ErrorState -> {
                        // Clearing the selection on error also resets the title and delete button
                        // through the adapter's selection listener, if clearSelection reports the
                        // change.
                        conversationRecyclerAdapter.clearSelection()
                        binding.pullToRefresh.setIsRefreshing(false)
                        hidePullDownInfo()
                        hideLoading()
                        hideGoToBottom()
                        hideEmptyHistoryPage()
                        showError()
                    }
                }
            }
            .addTo(autoDisposable)
    }

    private fun setFooterViews() {
        // Starts with the delete button disabled and dimmed, matching a count of zero selected
        // entries.
        binding.footer.apply {
            with(confirmationButtonsGroup.positiveButton) {
                isEnabled = false
                alpha = .75f
            }

            when (SdkConfig.skin) {
                // Both branches here set the same footer background color and black
                // negative-button tint and text.
                Skin.ORANGE -> {

                    if (ThemeHelper.getInstance(requireContext().applicationContext)
                            .isDarkModeEnabled()
                    ) {
                        setBackgroundColor(
                            requireContext().resolve(
                                colorRes = ColorResources.footerBackground
                            )
                        )
                        confirmationButtonsGroup.negativeButton.backgroundTintList =
                            ColorStateList.valueOf(Color.BLACK)
                        confirmationButtonsGroup.negativeButton.setTextColor(Color.BLACK)
                    } else {
                        setBackgroundColor(
                            requireContext().resolve(
                                colorRes = ColorResources.footerBackground
                            )
                        )
                        confirmationButtonsGroup.negativeButton.backgroundTintList =
                            ColorStateList.valueOf(Color.BLACK)
                        confirmationButtonsGroup.negativeButton.setTextColor(Color.BLACK)
                    }
                }
                else -> {
                    confirmationButtonsGroup.negativeButton.setTextColor(
                        requireContext().resolve(
                            colorRes = ColorResources.footerText
                        )
                    )

                    setFooterBackground(
                        requireContext().resolve(
                            drawableRes = DrawableResources.footerBackground,
                        )
                    )
                }
            }

            // Passes a copy of the current selection, so later changes to the adapter's selection
            // do not change the list handed over.
            setPositiveButtonClickCallback {
                askToDeleteEntries(
                    conversationRecyclerAdapter.selectedEntries.copyToArrayList()
                )
            }

            // Cancel finishes the activity with RESULT_OK, the same result that finishWithResult
            // sets after a delete.
            setNegativeButtonClickCallback {
                activity?.let {
                    val intent = Intent()
                    it.setResult(Activity.RESULT_OK, intent)
                    it.finish()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // refreshViewImpl serves as both the refresh indicator and a child of the refresh layout;
        // a pull calls refreshEntries.
        binding.pullToRefresh.apply {
            refreshView = refreshViewImpl
            refreshLayout.addView(refreshViewImpl)
            listener = object : PullToRefreshView.OnRefreshListener {
                override fun onRefresh() {
                    refreshEntries()
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = conversationRecyclerAdapter
            // Nested scrolling is turned off so the recycler view does not pass scroll events on
            // to its parents.
            isNestedScrollingEnabled = false
            addOnScrollListener(historyScrollListener)
        }

        binding.btnGoToBottom.setOnClickListener(ScrollToTopListener(binding, this))
    }

    private fun setupViews() {
        setupRecyclerView()

        // Sets the title for zero selected entries before any selection is made.
        updateTitle(getString(StringResources.selectedEntriesPlural, 0))
        setFooterViews()
    }

    private fun showEmptyHistory() {
        binding.emptyHistoryInfoContainer.isVisible = true
    }

    private fun showError() {
        binding.errorContainer.isVisible = true
    }

    private fun showGoToBottom() {
        // The check stops a second tap or scroll event from restarting the grow animation while
        // the button is already visible.
        if (binding.btnGoToBottom.isGone) {
            binding.btnGoToBottom.animate().scaleY(1f).scaleX(1f)
                .withStartAction { binding.btnGoToBottom.isVisible = true }
                .setDuration(200)
                .start()
        }
    }

    private fun showLoading() {
        binding.loadingIndicator.isVisible = true
    }

    private fun showPullDownInfo() {
        // The start action sets alpha to 0 before the fade to 1, so the hint always fades in from
        // transparent, even when it was partly visible.
        binding.tvPullDownInfo.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .withStartAction {
                binding.tvPullDownInfo.isVisible = true
                binding.tvPullDownInfo.alpha = 0f
            }.start()
    }

    /**
     * Does nothing unless the host is a HistoryDeleteActivity.
     */
    private fun updateTitle(title: String) {
        (activity as? HistoryDeleteActivity)?.setToolbarTitle(title)
    }

    /**
     * Public so it can be triggered from outside, and also used by pull-to-refresh and connection
     * recovery. It clears the selection and resets the scroll listener before asking the view
     * model for a full reload, unlike loadHistory.
     */
    fun refreshEntries() {
        conversationRecyclerAdapter.clearSelection()
        historyScrollListener.reset()
        historyDeleteViewModel.loadConversation(suppressErrorConversations)
    }
}
