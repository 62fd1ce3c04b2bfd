/*
 * Shows a feedback consent screen whose footer buttons either send the user's consent or decline
 * it, then close the hosting activity. Accepting first blocks focus on the content and checks
 * connectivity. If online, it runs the view model's acceptConsent on the IO scheduler and shows a
 * loading indicator until that finishes. Success finishes the activity and posts an acceptance
 * event. Failure or offline shows an error toast and gives focus back. Declining records a
 * tracking event and closes the screen.
 */
package com.welvotra.sdks.smartvoicekitui.screens.feedback

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import app.config.AppConfig
import app.state2.ConsentDeclined
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.rx.EventBus
import com.welvotra.sdks.smartvoicekitcommons.rx.RxBusEvent
import com.welvotra.sdks.smartvoicekitcommons.rx.addTo
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import databinding.FragmentFeedbackConsentSvkuiBinding
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.FragmentViewBindingDelegate
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.ViewBindingDelegates
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import extensions.isOnline
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory

class FeedbackConsentFragment : BaseFragment(LayoutResources.fragment_feedback_consent_svkui) {
    private val bindingDelegate: FragmentViewBindingDelegate<FragmentFeedbackConsentSvkuiBinding> =
        ViewBindingDelegates.bindFragment(this, FragmentFeedbackConsentSvkuiBinding::bind)

    /**
     * Resolved through the delegate from the fragment's view, so it can only be read after the
     * view exists; this is why setupUi runs from onViewCreated.
     */
    private val binding: FragmentFeedbackConsentSvkuiBinding by bindingDelegate

    /**
     * Built on first use and keyed to the activity, so fragments of the same activity get the same
     * FeedbackConsentViewModel instance.
     */
    private val feedbackConsentViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                FeedbackConsentViewModel(
                    activity!!.application
                )
            }
        )[FeedbackConsentViewModel::class.java]
    }

    companion object {
        /**
         * Always attaches an empty arguments Bundle.
         */
        fun create() = FeedbackConsentFragment().apply { arguments = Bundle() }
    }

    private fun setupUi() {
        // The action badge appears only for the ORANGE skin and is hidden for every other skin.
        binding.containerActionBadge.isVisible =
            SdkConfig.skin == Skin.ORANGE

        with(binding.linkText) {
            // The link handler is read from the config on each click, and the text and the icon
            // open the same link.
            setOnClickListener { SdkConfig.AnalyticsTracker.uiConfig().linkHandler()(context) }
        }

        with(binding.linkIcon) {
            setOnClickListener { SdkConfig.AnalyticsTracker.uiConfig().linkHandler()(context) }
        }

        with(binding.footerButtons) {
            positiveButtonClickCallback = {
                // Keeps focus off the content while the consent is being sent
                binding.root.descendantFocusability =
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS

                if (requireContext().isOnline()) {
                    // Work runs on the IO scheduler and results are delivered on the main thread,
                    // so the callbacks below can touch views. The loading indicator is shown on
                    // subscribe and hidden on success or error. The subscription is added to
                    // autoDisposable.
                    feedbackConsentViewModel.acceptConsent()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.loadingIndicator.isVisible = true }
                        .doFinally { binding.loadingIndicator.isVisible = false }
                        .subscribe({
                            activity?.finish()
                            // After closing the screen, posts RxBusEvent(true) to tell listeners
                            // on the event bus that consent was accepted.
                            EventBus.post(RxBusEvent(true))
                        }, {
                            ToastPresenter.make(
                                binding.scrollview,
                                getString(StringResources.feedback_acceptance_error),
                                icon = StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, requireContext())
                            ).show()
                            // Gives focus back after the error so the user can try again.
                            binding.root.descendantFocusability =
                                ViewGroup.FOCUS_AFTER_DESCENDANTS
                        })
                        .addTo(autoDisposable)
                } else {
                    // Offline, no request is made; the user only sees an error toast and focus is
                    // restored.
                    ToastPresenter.make(
                        binding.scrollview,
                        getString(StringResources.feedback_offline_mode),
                        icon = StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, requireContext())
                    ).show()
                    binding.root.descendantFocusability =
                        ViewGroup.FOCUS_AFTER_DESCENDANTS
                }
            }
            // Declining sends the ConsentDeclined event to the tracker before closing the
            // activity.
            negativeButtonClickCallback = {
                AppConfig.tracker().track(ConsentDeclined)
                activity?.finish()
            }
        }
    }

    override fun onStopCleanup() {
        // Clears any failures stored in FailureReporter when the fragment stops.
        FailureReporter.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

}
