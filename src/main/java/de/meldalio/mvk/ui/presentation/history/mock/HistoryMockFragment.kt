/*
 * Drives the history list from the state stream of a BradeNorLoader shared across the host
 * activity. Loaded entries fill the adapter, and an error hides the spinner and shows the error
 * view. A cleared state empties the list, and any other state shows the spinner. onViewCreated
 * subscribes first, then hands the loader a context and calls reload.
 */
package de.meldalio.mvk.ui.presentation.history.mock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.HistoryClearedState
import app.history.HistoryErrorState
import app.history.HistoryLoadedState
import bradenor.BradeNorLoader
import de.meldalio.mvk.sample.presentation.base.MVKBaseFragment
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_history_v2.conversationList
import kotlinx.android.synthetic.main.fragment_history_v2.errorContainer
import kotlinx.android.synthetic.main.fragment_history_v2.loadingIndicator
import mvk.R
import ui.conversation.ConversationAdapter

/**
 * The history screen in mock mode: shows the conversation entries that BradeNorLoader reads from
 * the mock data file instead of the server's history, in the same layout and list as the history.
 */
internal class HistoryMockFragment : MVKBaseFragment(R.layout.fragment_history_v2) {
    /**
     * Scoped to the activity, so every fragment of that activity gets the same loader.
     */
    private val mockLoader by activityViewModels<BradeNorLoader>()

    /**
     * Lazy because requireContext works only once the fragment is attached.
     */
    private val conversationAdapter: ConversationAdapter by lazy {
        ConversationAdapter(requireContext())
    }

    companion object {
        fun newInstance() = HistoryMockFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reversed like the history list, so the newest entry sits at the bottom.
        conversationList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        conversationList.adapter = conversationAdapter

        // mainThreadScheduler and disposables come from MVKBaseFragment.
        mockLoader.state
            .observeOn(mainThreadScheduler)
            .subscribe { state ->
                when (state) {
                    is HistoryLoadedState -> {
                        conversationAdapter.setEntries(state.entries)
                        loadingIndicator.visibility = View.GONE
                    }
                    is HistoryErrorState -> {
                        // An error keeps whatever entries the adapter already holds.
                        loadingIndicator.visibility = View.GONE
                        errorContainer.visibility = View.VISIBLE
                    }
                    is HistoryClearedState -> conversationAdapter.clearEntries()
                    else -> loadingIndicator.visibility = View.VISIBLE
                }
            }
            .addTo(disposables)

        mockLoader.context = requireContext()
        // Called on every onViewCreated, so a rebuilt view asks for the data again.
        mockLoader.reload()
    }
}
