/*
 * Shows two buttons of the GDPR flow and forwards each tap to the hosting GdprActivity, which
 * opens either the delete-all-history screen or the delete-user-profile screen. The layout id goes
 * to BaseFragment's constructor. The binding is created lazily through viewBinding, so it is first
 * read in onViewCreated, after the view exists.
 */
package deleteagreements

import android.os.Bundle
import android.view.View
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.screens.gdpr.GdprActivity
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.viewBinding
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import databinding.FragmentGdprDeleteAgreementsSvkuiBinding

/**
 * The GDPR screen's delete options: deleting the whole history or the user's profile, each opened
 * by the hosting GdprActivity over the agreements.
 */
class GdprDeleteAgreementsFragment : BaseFragment(Layouts.fragment_gdpr_delete_agreements_svkui) {

    companion object {
        fun newInstance() = GdprDeleteAgreementsFragment()
    }

    private val binding by viewBinding(FragmentGdprDeleteAgreementsSvkuiBinding::bind)

    /**
     * Clears FailureReporter whenever BaseFragment runs its stop cleanup.
     */
    override fun onStopCleanup() = FailureReporter.clear()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast makes a tap do nothing, rather than throw, when the fragment's activity is
        // absent or is not a GdprActivity.
        binding.deleteHistoryButton.setOnClickListener {
            (activity as? GdprActivity)?.showDeleteAllHistoryFragment()
        }
        binding.deleteAccountButton.setOnClickListener {
            (activity as? GdprActivity)?.showDeleteUserProfileFragment()
        }
    }
}
