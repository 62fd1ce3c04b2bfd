/*
 * Shows the conversation history in a child container under a floating button, and reacts to
 * success events from a shared event bus. The history is placed into the child container only on a
 * fresh start; after recreation the child fragment manager restores it. setupListeners wires the
 * button to the delete-all action on the activity and subscribes to SuccessMessage events, running
 * each event's action and then showing a confirmation toast over this view. The subscription lives
 * exactly as long as the view.
 */
package de.meldalio.smarthomeb2c.voices.converstation

import navigation.HistoryActions
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.FabFragmentBinding
import com.welvotra.sdks.smartvoicekitcommons.rx.EventBus
import com.welvotra.sdks.smartvoicekitcommons.rx.SuccessMessage
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable

/**
 * Shows the conversation history in its container, under a floating button that starts the
 * history actions from the hosting activity.
 */
class ConversationHistoryFragment : Fragment() {

    companion object {
        @JvmStatic
        fun create() = ConversationHistoryFragment()

        private fun onClearClicked(fragment: ConversationHistoryFragment, view: View){
            HistoryActions.openHistoryDeleteAll(fragment.requireActivity())
        }
    }

    private var _binding: FabFragmentBinding? = null

    /**
     * Held so the bus subscription can be disposed with the view.
     */
    private var successMessages: Disposable? = null

    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing before clearing _binding ensures no later event reaches the toast code, which
        // reads binding.root.
        successMessages?.dispose()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With saved state present, the restored child fragment is already there; adding again
        // would stack a second history.
        if (savedInstanceState == null) {
            HistoryActions.showHistory(childFragmentManager, binding.fragmentContainer.id)
        }
        setupListeners()
    }

    //region Setup
    private fun setupListeners() {
        binding.fab.setOnClickListener { view -> onClearClicked(this, view) }
        // A new subscription is made on every view creation; the previous one was disposed in
        // onDestroyView.
        successMessages = EventBus.listen(SuccessMessage::class.java).subscribe { success ->
            success.action()
            ToastPresenter.make(binding.root, success.message, icon = StandardToastIcon.resolveDrawable(StandardToastIcon.CONFIRMATION, requireContext())).show()
        }


    }
    //endregion

}
