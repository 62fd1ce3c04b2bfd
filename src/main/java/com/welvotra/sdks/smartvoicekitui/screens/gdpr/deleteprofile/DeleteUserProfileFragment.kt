/*
 * Shows a confirmation screen for deleting the user's profile. When the view is created, setupUi
 * sets the toolbar title (only if the host is a GdprActivity), restyles the footer buttons for the
 * current SDK skin, and wires both buttons. Confirm asks the activity-scoped view model to delete
 * the profile. On success the session is cleared, RESULT_OK is returned and the activity finishes;
 * on failure an error toast appears. Cancel pops the back stack, and onStopCleanup clears the
 * failure reporter.
 */
package com.welvotra.sdks.smartvoicekitui.screens.gdpr.deleteprofile

import com.welvotra.sdks.smartvoicekitwidgets.AttrIds
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import auth.session.AuthenticationManager
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitcommons.utils.ThemeHelper
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.screens.gdpr.GdprActivity
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.ViewBindingDelegates
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import dg.DeleteUserProfileBinding
import gf.dp
import gf.resolveColor

class DeleteUserProfileFragment : BaseFragment(Layouts.fragment_delete_user_profile_svkui) {

    companion object {
        fun newInstance() = DeleteUserProfileFragment()
    }

    /**
     * The view model is scoped to the host activity, not the fragment, so it outlives fragment
     * recreation. It is resolved lazily on first use, which here is the confirm click; the !!
     * throws if that happens while the fragment is detached from its activity.
     */
    private val viewModelLazy = lazy {
        activity?.let {
            ViewModelProvider(it, ViewModelFactory { DeleteUserProfileViewModel() })
                .get(DeleteUserProfileViewModel::class.java)
        }!!
    }
    private val viewModel by viewModelLazy

    private val binding: DeleteUserProfileBinding by ViewBindingDelegates.viewBinding(this, DeleteUserProfileBinding::bind)

    private fun showErrorToast() {
        ToastPresenter.make(
            anchorView = binding.scrollview,
            message = getString(StringResources.profile_deletion_failed_message),
            icon = StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, requireContext())
        ).show()
    }

    /**
     * Clears the session first, then returns an empty RESULT_OK intent and finishes the activity.
     * If the fragment has no activity, only the session is cleared.
     */
    private fun resetAndFinish() {
        AuthenticationManager.clearSession()
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent())
            it.finish()
        }
    }

    private fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun setupUi() {
        setActivityTitle(getString(StringResources.gpdr_delete_account_svkcommons))

        binding.containerFooter.also {
            // In ORANGE, the negative button tint and text become white in dark mode and black
            // otherwise. The MAGENTA skins instead add 24dp padding and take their colors from
            // resources and theme attributes. Any other skin keeps the layout's defaults.
            when (SdkConfig.skin) {
                Skin.ORANGE -> {
                    if(ThemeHelper.getInstance(requireContext().applicationContext).isDarkModeEnabled()) {
                        it.confirmationButtonsGroup.negativeButton.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                        it.confirmationButtonsGroup.negativeButton.setTextColor(Color.WHITE)
                    } else {
                        it.confirmationButtonsGroup.negativeButton.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
                        it.confirmationButtonsGroup.negativeButton.setTextColor(Color.BLACK)
                    }
                }
                Skin.MAGENTA, Skin.MAGENTATV -> {
                    binding.content.setPadding(24.dp, 24.dp, 24.dp, 24.dp)
                    it.confirmationButtonsGroup.negativeButton.setTextColor(requireContext().resolveColor(colorRes = Colors.negative_button_text))
                    it.footerBackground = requireContext().resolveColor(colorAttr = AttrIds.footer_background)
                }
                else -> {}
            }
            // The first lambda passed to deleteUserProfile handles success and the second handles
            // failure; swapping them would finish the activity on error.
            it.positiveButtonClickCallback = { viewModel.deleteUserProfile({ resetAndFinish() }, { showErrorToast() }) }
            it.negativeButtonClickCallback = { navigateBack() }
        }
    }

    private fun setActivityTitle(title: String) {
        (activity as? GdprActivity)?.setToolbarTitle(title)
    }

    override fun onStopCleanup() = FailureReporter.clear()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
    }


}
