/*
 * Shows the user's agreements as a vertical list and sends each checkbox change back through
 * UserAgreement. onViewCreated asks the activity-scoped GdprViewModel to load agreements, and
 * onActivityCreated later attaches the adapter to the RecyclerView. Both the initial load and
 * every toggle report to the single agreementListener. Load failures and an empty list become
 * toasts on GdprActivity, while failures to set an agreement are only logged.
 */
package com.welvotra.sdks.smartvoicekitui.screens.gdpr

import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import com.welvotra.sdks.smartvoicekitcommons.data.model.tnc.UserAgreementListItem
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitui.api.gdpr.UserAgreement
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.viewBinding
import databinding.FragmentGdprAgreementsSvkuiBinding
import logging.Logger2

/**
 * Create a fragment to display the user agreements
 *
 */
class GdprAgreementsFragment : BaseFragment(LayoutResources.fragment_gdpr_agreements_svkui) {

    private val binding: FragmentGdprAgreementsSvkuiBinding by viewBinding(FragmentGdprAgreementsSvkuiBinding::bind)
    private val adapter = GdprAgreementsAdapter()
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance. The
     * `!!` throws if this is first read while the fragment has no activity.
     */
    private val gdprViewModel: GdprViewModel by lazy {
        activity?.let {
            ViewModelProvider(it, ViewModelFactory {
                GdprViewModel()
            }).get(GdprViewModel::class.java)
        }!!
    }

    private val agreementListener = object : UserAgreement.AgreementsCallback {
        // A throwable with a null message shows nothing, and so does a host that is not a
        // GdprActivity.
        override fun onGetAgreementsError(it: Throwable) {
            it.message?.let { errorString ->
                (activity as? GdprActivity)?.showErrorToast(errorString)
            }
        }

        override fun onAgreementsLoaded(agreementsList: List<UserAgreementListItem>) {
            // The adapter is updated before the empty check, so an empty result both clears the
            // list and shows the empty-list toast.
            adapter.updateItems(agreementsList)
            if (agreementsList.isEmpty()) (activity as? GdprActivity)?.let { it.showErrorToast(it.getString(StringResources.gdpr_empty_agreements_list_svkcommons)) }
        }

        override fun onAgreementSet() {
            //not required
        }

        // Unlike load errors, a failed toggle produces no toast and is only logged.
        override fun onSetAgreementError(throwable: Throwable) {
            Logger2.d(throwable)
        }
    }

    companion object {

        /**
         * to create a new instance
         */
        fun newInstance() = GdprAgreementsFragment()
    }

    override fun onStopCleanup() = FailureReporter.report()

    private fun setupView() {
        val layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.gdprAgreementsRv.apply {
            this.layoutManager = layoutManager
        }

        // Each toggle sends the agreement's id and its new checked state, and the result comes
        // back to agreementListener.
        adapter.setOnAgreementCheckedListener { tncId, checked ->
            UserAgreement.setAgreement(tncId, checked, agreementsCallback = agreementListener)
        }

        binding.gdprAgreementsRv.adapter = adapter
    }

    /**
     * This runs after onViewCreated, so the load may already be in flight. The adapter exists from
     * construction, so updateItems still works before it is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gdprViewModel.loadAgreements(agreementListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
