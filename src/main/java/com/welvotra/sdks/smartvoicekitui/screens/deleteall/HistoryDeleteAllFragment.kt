/*
 * Shows a screen that confirms deleting the stored history and hands the deletion to a
 * SpeakerDeleteViewModel. The SDK theme is applied before the layout is inflated. onViewCreated
 * then records the screen, wires the footer buttons and starts watching the view model's loading
 * flag. Confirming while online posts a success message whose action performs the deletion, then
 * closes the host activity with RESULT_OK; offline it only shows an error toast. Cancelling closes
 * the activity without setting a result.
 */
package com.welvotra.sdks.smartvoicekitui.screens.deleteall

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.rx.EventBus
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.rx.SuccessMessage
import com.welvotra.sdks.smartvoicekitcommons.rx.addTo
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitcommons.utils.ThemeHelper
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.screens.gdpr.GdprActivity
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.viewBinding
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorResources
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import databinding.FragmentDeleteAllSvkuiBinding
import extensions.isOnline
import extensions.resolveColor
import app.config.AppConfig
import app.speakers.ui.SpeakerDeleteViewModel
import app.state2.ScreenOpened
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory

internal class HistoryDeleteAllFragment : BaseFragment(
    contentLayoutId = LayoutResources.fragment_delete_all_svkui,
) {

    companion object {
        private const val ARG_IS_FROM_OPTION_MENU = "ARG_IS_FROM_OPTION_MENU"

        /**
         * The flag selects the deletion path when the confirmation action runs. It travels in the
         * arguments bundle, so it survives re-creation of the fragment.
         */
        fun newInstance(fromOptionMenu: Boolean): HistoryDeleteAllFragment =
            HistoryDeleteAllFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FROM_OPTION_MENU, fromOptionMenu)
                }
            }
    }

    private val binding by viewBinding(FragmentDeleteAllSvkuiBinding::bind)

    /**
     * Created on first use and scoped to this fragment, so the refreshing-state subscription and
     * the deletion call share one instance.
     */
    private val historyDeleteViewModel by lazy {
        ViewModelProvider(
            this,
            // The view model reads its error message through the context it is handed.
            ViewModelFactory { SpeakerDeleteViewModel().apply { context = requireContext().applicationContext } }
        ).get(SpeakerDeleteViewModel::class.java)
    }

    override fun onStopCleanup() {
        FailureReporter.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The style is forced onto the context theme before super inflates the layout, so the
        // inflated views resolve their attributes from the SDK theme. With no context attached,
        // the style is skipped.
        context?.theme?.applyStyle(SdkConfig.themeResId(), true)
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfig.tracker().track(ScreenOpened)

        setupUi()
        observeLoadingState()
    }

    /**
     * Does nothing when the fragment is detached. Otherwise the host receives RESULT_OK with an
     * empty Intent before it finishes.
     */
    private fun finishWithResult() {
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent())
            it.finish()
        }
    }

    private fun setupUi() {
        val title = getString(StringResources.gpdr_delete_history_svkcommons)
        setToolbarTitle(title)

        val footer = binding.footerButtons
        // Only the ORANGE skin picks colours by dark mode: the negative button is tinted and
        // labelled white in dark mode and black otherwise, on the shared footer background
        // resource. Other skins take the button text colour from resources and set
        // footerBackground rather than the view background.
        when (SdkConfig.skin) {
            Skin.ORANGE -> {
                if (ThemeHelper.getInstance(requireContext().applicationContext).isDarkModeEnabled()) {
                    footer.setBackgroundColor(requireContext().resolveColor(colorRes = ColorResources.footer_background))
                    footer.confirmationButtonsGroup.negativeButton.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    footer.confirmationButtonsGroup.negativeButton.setTextColor(Color.WHITE)
                } else {
                    footer.setBackgroundColor(requireContext().resolveColor(colorRes = ColorResources.footer_background))
                    footer.confirmationButtonsGroup.negativeButton.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
                    footer.confirmationButtonsGroup.negativeButton.setTextColor(Color.BLACK)
                }
            }
            else -> {
                footer.confirmationButtonsGroup.negativeButton.setTextColor(requireContext().resolveColor(colorRes = ColorResources.negative_button_text))
                footer.footerBackground = requireContext().resolveColor(colorRes = ColorResources.footer_background)
            }
        }

        footer.positiveButtonClickCallback = {
            if (requireContext().isOnline()) {
                // The actual deletion runs from the success message's action, after this screen has closed
                EventBus.post(
                    SuccessMessage(getString(StringResources.history_delete_success_message_svkcommons)) {
                        arguments?.let {
                            // A missing flag reads as false, so a fragment built without
                            // newInstance takes the full deletion path, the whole history whatever
                            // speaker is selected.
                            if (!it.getBoolean(ARG_IS_FROM_OPTION_MENU)) {
                                historyDeleteViewModel.deleteSpeaker(ignoreSerialNumber = true)
                            } else {
                                // From the option menu, a connected and unrestricted session deletes
                                // the whole history; every other case falls back to the selected
                                // speaker's history.
                                if (SdkConfig.isConnected() && !SdkConfig.isRestricted())
                                    historyDeleteViewModel.deleteSpeaker(ignoreSerialNumber = true)
                                else
                                    historyDeleteViewModel.deleteSpeaker()
                            }
                        }
                    },
                )
                // The screen closes right after posting, without waiting for the deletion to start
                // or finish.
                finishWithResult()
            } else {
                // Offline, nothing is posted and the screen stays open, with the error toast
                // anchored to the scroll view.
                ToastPresenter.make(
                    anchorView = binding.scrollview,
                    message = getString(StringResources.delete_history_offline_mode_svkcommons),
                    icon = StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, requireContext()),
                )
                    .show()
            }
        }

        // Closes without calling setResult, so the caller sees the activity's default cancelled
        // result.
        footer.negativeButtonClickCallback = { finishActivity() }
    }

    private fun observeLoadingState() {
        // The subscription runs on the io scheduler and delivers on the main thread because the
        // callback changes views. It is added to autoDisposable so it is released with the
        // fragment's disposables.
        historyDeleteViewModel.refreshingState
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { isLoading ->
                binding.loadingIndicator.isVisible = isLoading
                // Dim and disable the buttons while the deletion is in progress
                binding.footerButtons.run {
                    isEnabled = !isLoading
                    // For example, isLoading true disables the footer and sets alpha to 0.6; false
                    // re-enables it at full opacity 1.
                    alpha = when (isEnabled) {
                        true -> 1f
                        false -> 0.6f
                    }
                }
            }
            .also { it.addTo(autoDisposable) }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Only a GdprActivity host receives the title; any other host leaves its toolbar unchanged.
     */
    private fun setToolbarTitle(title: String) {
        (activity as? GdprActivity)?.setToolbarTitle(title)
    }
}
