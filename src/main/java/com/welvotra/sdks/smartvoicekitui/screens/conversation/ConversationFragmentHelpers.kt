package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.view.View
import androidx.lifecycle.ViewModelProvider
import core.Injector
import viewmodel.ViewModelFactory
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilterSource
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilterTime
import com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters.HistoryFilters
import com.welvotra.sdks.smartvoicekitcommons.utils.TasksScheduler
import databinding.ConversationFragmentBinding
import animation.ViewAnimations

class FiltersToggleClickListener(private val binding: ConversationFragmentBinding) :
    View.OnClickListener {

    // Rotates the arrow, then shows or hides the source filters; the time filters are hidden on subscribe.
    override fun onClick(v: View) {
        // The arrow and the list both animate over 200 ms, so the two stay in step when chained.
        val animateArrow = ViewAnimations.rotateArrow(binding.ivFiltersSource, 200L)
        // The list's current visibility picks the direction: GONE expands it, anything else
        // collapses it.
        val animateRecyclerView = if (binding.rvFiltersSources.visibility == View.GONE) {
            ViewAnimations.expand(binding.rvFiltersSources, 200L)
        } else {
            ViewAnimations.collapse(binding.rvFiltersSources, 200L)
        }

        // Chained so the time filters are hidden only after the arrow and list animations are set
        // up, and the chain starts on subscribe.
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
     * The argument order is source then time, but HistoryFilters takes time first; swapping them
     * here would mix the two up.
     */
    override fun apply(
        device: HistoryFilterSource,
        time: HistoryFilterTime
    ): HistoryFilters = HistoryFilters(time, device)
}

/**
 * Cancels a scheduled task by its id through TasksScheduler.
 */
object CancelTaskAction : Function1<Int, Unit> {

    override fun invoke(taskId: Int) {
        TasksScheduler.cancel(taskId)
    }
}

/**
 * Scoped to the fragment, so the same view model comes back for as long as that fragment's store
 * lives.
 */
class UserInputViewModelLookup(private val fragment: ConversationFragment) :
    Function0<UserInputViewModel> {

    override fun invoke(): UserInputViewModel = ViewModelProvider(
        fragment, ViewModelFactory(UserInputViewModelFactoryAction(fragment))
    ).get(UserInputViewModel::class.java)
}

/**
 * Needs an attached fragment: requireActivity throws if the fragment has no activity yet.
 */
class UserInputViewModelFactoryAction(private val fragment: ConversationFragment) :
    Function0<UserInputViewModel> {

    override fun invoke(): UserInputViewModel = UserInputViewModel(
        fragment.requireActivity().application,
        Injector.getSmartVoiceKitComponent().textConversationService,
        Injector.getSmartVoiceKitComponent().smartCardsService,
        Injector.getSmartVoiceKitComponent().textToSpeechController,
        Injector.getSmartVoiceKitComponent().settingsRepository
    )

}

/**
 * Runs the given block each time it is invoked.
 */
class ShowToastAction(private val runnable: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        runnable()
    }

}
