/*
 * Shows a themed list of consent agreements and saves each change through a view model scoped to
 * the activity. In onCreate it may instead track an offline-mode event, show a toast and finish
 * the activity. Otherwise onViewCreated asks the view model to load agreements and
 * onActivityCreated wires the list to the adapter. Loading state, results and errors come back
 * through the inner listener, which fills the adapter or finishes the activity.
 */
package de.meldalio.mvk.ui.presentation.userconsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.StyleIds as StyleRes
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import app.conversation.showFragmentToast
import extensions.usesDarkTheme
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO
import de.meldalio.mvk.sample.presentation.base.MVKBaseFragment
import app.state2.OfflineModeDisabledEvent
import app.state2.OfflineModeEnabledEvent
import tnc.ConsentAdapter
import tnc.ConsentCallbacks
import tnc.TncAgreementViewModel

class UserConsentFragment : MVKBaseFragment() {

    companion object {
        fun createInstance(): UserConsentFragment {
            return UserConsentFragment()
        }
    }

    /**
     * Read only in onCreate and setupRecyclerView and defaults to false, so setOfflineMode affects
     * them only if it is called before they run.
     */
    private var offline: Boolean = false

    private val adapter = ConsentAdapter()
    /**
     * Scoped to the host activity rather than this fragment, so it outlives recreation of the
     * fragment and its view.
     */
    private val viewModel: TncAgreementViewModel by activityViewModels()

    private val listener = ConsentListener()


    /**
     * Inner class so its callbacks can reach the fragment's view, adapter and view model; the one
     * instance is handed to the load and toggle-save requests.
     */
    private inner class ConsentListener : ConsentCallbacks {
        override fun onLoadingChanged(isLoading: Boolean) {
            // Goes through the nullable view, so a callback that arrives after the view is
            // destroyed does nothing instead of throwing.
            view?.findViewById<View>(ViewIds.loading_view)?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        override fun onLoadError(error: Throwable) {
            error.message?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
            // The activity finishes whether or not the error carried a message to toast.
            requireActivity().finish()
        }

        override fun onAgreementsLoaded(agreementsList: List<GetAgreementsListItemDTO>) {
            adapter.agreements = agreementsList
            if (agreementsList.isEmpty()) {
            }
        }

        override fun onFinished() {
        }

        // Throws if tncId is null, or if both userAgreement and defaultAgreement are null;
        // otherwise the user's choice wins over the default, and no listener is passed.
        fun onItemSelected(item: GetAgreementsListItemDTO) {
            viewModel.saveAgreement(
                item.tncId!!,
                item.userAgreement
                    ?: item.defaultAgreement!!
            )

        }

        override fun onFailure(error: Throwable) {
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.consent_list).layoutManager = layoutManager
        // Each toggle in the list saves at once and reports back through listener.
        adapter.toggleListener = { tncId, userAgreement ->
            viewModel.saveAgreement(tncId, userAgreement, listener)
        }
        adapter.setOffline(offline)
        requireView().findViewById<RecyclerView>(ViewIds.consent_list).adapter = adapter
    }

    fun selectMatchingAgreements() {
        // Compares every agreement with every configured consent item, so 3 agreements and 2 items
        // give 6 checks, and an id that matches two items is saved twice.
        adapter.agreements.forEach { agreementItem ->
            AppConfig.consentItems().forEach { remoteMessage ->
                if (agreementItem.tncId.equals(remoteMessage.value)) {
                    listener.onItemSelected(agreementItem)
                }
            }
        }
    }

    fun setOfflineMode(offline: Boolean) {
        this.offline = offline
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the view exists, which setupRecyclerView needs for requireView.
        setupRecyclerView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireActivity()
        // Offline, the screen is never shown: one event is tracked, a toast is shown and the
        // activity finishes.
        if (!usesDarkTheme(ctx)) {
             // The tracked event depends on offline, which is still false unless setOfflineMode
             // ran before onCreate.
             AppConfig.eventTracker().apply {
                if (offline) track(OfflineModeEnabledEvent)
                else track(OfflineModeDisabledEvent)
            }
            showFragmentToast(resources.getString(StringResources.message_offline_mode_mvk), Toast.LENGTH_SHORT)
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contextThemeWrapper = ContextThemeWrapper(
            activity,
            StyleRes.user_consent_theme
        )
        val fragment = inflater.cloneInContext(contextThemeWrapper)
        // Inflating through the cloned inflater applies user_consent_theme to the layout;
        // attachToRoot is false because the fragment manager adds the view itself.
        return fragment.inflate(LayoutIds.fragment_user_consent, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts a fresh load each time a view is created; results arrive through listener.
        viewModel.refreshAgreements(listener)
    }
}
