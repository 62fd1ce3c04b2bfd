package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animations.collapse
import animations.expand
import animations.rotateIcon
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitcommons.utils.NetworkUtils
import com.welvotra.sdks.smartvoicekitui.databinding.FragmentConversationSvkuiBinding
import com.welvotra.sdks.smartvoicekitui.screens.feedback.FeedbackConsentViewModel
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import di.Injector
import filters.FiltersViewModel
import io.reactivex.disposables.CompositeDisposable
import recycler.HistoryScrollListener
import recycler.SwipeCallback
import viewmodel.ViewModelFactory

/**
 * Shows the paged conversation history and reacts to the states emitted by HistoryViewModel. It
 * keeps the text input locked or unlocked to match each state.
 */
internal class ConversationFragment : BaseFragment() {

    /**
     * Lets the host follow each history load as it refreshes, finishes or fails. Each state emits
     * one callback.
     */
    interface Listener {
        fun onHistoryRefreshing()

        fun onHistoryLoaded()

        fun onHistoryError()
    }

    var conversationListener: Listener? = null

    private val conversationAdapter: ConversationEntriesAdapter by unsafeLazy { ConversationEntriesAdapter(this) }

    private val disposables by unsafeLazy { CompositeDisposable() }

    private val historyViewModel by unsafeLazy {
        ViewModelProvider(
            this,
            ViewModelFactory {
                HistoryViewModel(
                    requireActivity().application,
                    Injector.component().historyRepository(),
                    Injector.component().devicesRepository(),
                    Injector.component().historyCache()
                )
            }
        ).get(HistoryViewModel::class.java)
    }

    private val binding by viewBinding(FragmentConversationSvkuiBinding::bind)

    private var itemTouchHelper: ItemTouchHelper? = null

    private val feedbackConsentViewModel by unsafeLazy { ViewModelProvider(this, ViewModelFactory { FeedbackConsentViewModel(requireActivity().application, Injector.component().termsRepository()) }).get(FeedbackConsentViewModel::class.java) }

    private val filtersViewModel by unsafeLazy { ViewModelProvider(this, ViewModelFactory { FiltersViewModel(requireActivity().application, Injector.component().devicesRepository()) }).get(FiltersViewModel::class.java) }

    private val historyLayoutManager by unsafeLazy { LinearLayoutManager(requireContext()) }

    /**
     * The scroll listener loads the next page when asked. When the list reaches the bottom it
     * hides the go-to-bottom button and tells the host; when it scrolls away from the bottom it
     * shows the button. Every vertical delta is also forwarded to the host.
     */
    private val historyScrollListener by unsafeLazy {
        HistoryScrollListener(
            { loadMoreHistory() },
            { isAtBottom ->
                if (isAtBottom) {
                    historyScrollCallback?.onBottomReached()
                    hideGoToBottom()
                } else {
                    showGoToBottom()
                }
            },
            { dy -> historyScrollCallback?.onScrolled(dy) },
            historyLayoutManager
        )
    }

    private var historyScrollCallback: HistoryScrollCallback? = null

    private var isStartInListenMode: Boolean = false

    /**
     * True until the first RefreshEvent arrives.
     */
    private var isInitialLoad: Boolean = true

    // region lifecycle callbacks overrides ==============================================================
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity gets scroll callbacks only if it implements HistoryScrollCallback.
        // Otherwise this stays null and the scroll events are dropped.
        historyScrollCallback = context as? HistoryScrollCallback
    }

    override fun onDestroy() {
        super.onDestroy()

        // The subscriptions are cleared in onDestroy, not when the view is destroyed. A state that
        // arrives in between would still reach the view binding.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHistory()
        setupFilters()
        observeData()
    }
    // endregion

    fun startListening() {
        viewModelOf<UserInputViewModel>().startListening()
    }

    private fun loadMoreHistory() {
        historyViewModel.loadNextPage()
    }

    private fun observeData() {
        with(historyViewModel) {
            disposables.add(
                observeStates.subscribe({ state ->
                    when (state) {
                        is RefreshEvent -> {
                            // Any refresh ends the initial-load phase, even if that refresh later
                            // fails.
                            isInitialLoad = false

                            showLoadingIndicator()
                            hideErrorContainer()
                            hideFiltersInfo()
                            hideEmptyHistory()

                            // While a start in listen mode is pending, input stays as it was
                            // during a refresh. It is unlocked only for a normal refresh.
                            if (!isStartInListenMode)
                                unlockUserInput()

                            conversationListener?.onHistoryRefreshing()
                        }
                        is ContentState -> {
                            // Entries are deduplicated by id before submission, so a repeated id
                            // in the loaded history shows only its first occurrence in the list.
                            conversationAdapter.submitEntries(state.history.distinctBy { it.id })
                            binding.historyRefreshLayout.setIsRefreshing(false)

                            when {
                                canSendRequests() -> unlockUserInput()
                                !canSendRequests() -> lockUserInput()
                                else -> {
                                    if (NetworkUtils.isNetworkAvailable(requireContext()))
                                        unlockUserInput()
                                    else if (!isStartInListenMode)
                                        lockUserInput()
                                }
                            }

                            hideLoadingIndicator()
                            hideErrorContainer()

                            // The pending listen start runs once, after the first successful load.
                            // The flag is cleared before startListening so a later state cannot
                            // trigger it again.
                            if (isStartInListenMode) {
                                isStartInListenMode = false
                                startListening()
                            }

                            conversationListener?.onHistoryLoaded()
                        }
                        is ResetState -> {
                            hideLoadingIndicator()
                            hideErrorContainer()
                            hideEmptyHistory()
                            hideFiltersInfo()
                            hideGoToBottom()
                        }
                        is ErrorState -> {
                            conversationAdapter.clearEntries()
                            binding.historyRefreshLayout.setIsRefreshing(false)
                            showErrorContainer()
                            hideLoadingIndicator()
                            hideGoToBottom()
                            hideEmptyHistory()
                            hideFiltersInfo()
                            // Input is locked when there is no network or a listen start is still
                            // pending, and unlocked otherwise.
                            updateUserInputState()

                            // A failed load also consumes the pending listen start, so listening
                            // begins whether or not the history arrived.
                            if (isStartInListenMode) {
                                isStartInListenMode = false
                                startListening()
                            }

                            conversationListener?.onHistoryError()
                        }
                        else -> FailureReporter.reportUnexpectedState()
                    }
                }) {
                    // Stream errors are only logged. After an error the subscription ends and no
                    // further states are shown.
                    Log.d("SmartVoiceKit", it.toString())
                }
            )
        }
    }

    private fun setupHistory() = with(binding.rvHistory) {
        layoutManager = historyLayoutManager

        adapter = conversationAdapter

        addOnScrollListener(historyScrollListener)

        // Swiping a row does not remove it. The request text of that row is sent again as new
        // input.
        itemTouchHelper = ItemTouchHelper(object : SwipeCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Re-attach the helper so the swiped item goes back to its place
                itemTouchHelper?.attachToRecyclerView(null)
                itemTouchHelper?.attachToRecyclerView(binding.rvHistory)

                // The position is read after the helper has been re-attached. The entry is cast
                // with as?, so a row that is not a ConversationEntry yields null and nothing is
                // resent.
                val currentEntry = conversationAdapter.entries[viewHolder.adapterPosition] as? ConversationEntry
                val currentItemText = currentEntry?.request?.text
                // Entries whose request has no text, or only whitespace, are ignored, so an empty
                // request is never sent again.
                if (currentItemText.isNullOrBlank()) return

                // Resend the request text after a short delay
                postDelayed(
                    {
                        viewModelOf<UserInputViewModel>().sendText(
                            text = currentItemText
                        )
                    },
                    200
                )
            }
        })
        // Attached after the adapter and layout manager are set, so swipes act on the populated
        // list.
        itemTouchHelper?.attachToRecyclerView(this)
    }

    private fun setupFilters() = with(binding) {
        ivFiltersTime.setOnClickListener {
            // Both the icon rotation and the expand or collapse animation last 200 ms. When the
            // time filters are toggled, the source filters are hidden.
            ivFiltersTime.rotateIcon(200)
                .t(
                    if (rvFiltersTime.visibility == View.GONE)
                        rvFiltersTime.expand(200)
                    else
                        rvFiltersTime.collapse(200)
                )
                .doOnSubscribe { rvFiltersSources.visibility = View.GONE }
                .z()
        }
    }

    private fun showGoToBottom() {
        binding.btnGoToBottom.visibility = View.VISIBLE
    }

    private fun hideGoToBottom() {
        binding.btnGoToBottom.visibility = View.GONE
    }

    private fun hideErrorContainer() {
        // INVISIBLE keeps the error view's space in the layout, unlike the other views here, which
        // are hidden with GONE.
        binding.tvError.visibility = View.INVISIBLE
    }

    private fun showErrorContainer() {
        binding.tvError.visibility = View.VISIBLE
    }

    private fun showLoadingIndicator() {
        binding.historyRefreshLayout.setIsRefreshing(true)
    }

    private fun hideLoadingIndicator() {
        binding.historyRefreshLayout.setIsRefreshing(false)
    }

    private fun hideEmptyHistory() = with(binding.emptyHistory) {
        // Alpha is reset to 0 as well as hiding the view, so the empty-history view starts fully
        // transparent the next time it is shown.
        alpha = 0f

        visibility = View.GONE
    }

    private fun hideFiltersInfo() {
        binding.rvFiltersSources.visibility = View.GONE
    }

    // region user input state stuff ==============================================================
    private fun updateUserInputState() {
        if (!NetworkUtils.isNetworkAvailable(requireContext()) || isStartInListenMode)
            lockUserInput()
        else
            unlockUserInput()
    }

    private fun lockUserInput() {
        // Focus is cleared before the field is disabled, so no cursor or keyboard stays on a
        // locked field.
        binding.etInput.clearFocus()
        binding.etInput.isEnabled = false
        binding.etInput.isCursorVisible = false
    }

    private fun unlockUserInput() {
        binding.etInput.isEnabled = true
        binding.etInput.isCursorVisible = true
    }
    // endregion

    // region toast stuff =========================================================================
    private fun toast(text: String, _action: ((Any?) -> Unit)? = null) {
        ToastPresenter(requireContext())
            .apply {
                setText(text)
                // The action listener is set only when an action is given. The toast's payload is
                // passed to the action when it is clicked.
                _action?.let { setOnActionClickListener { _action(payload) } }
            }
            .show()
    }
    // endregion
}
