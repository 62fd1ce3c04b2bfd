/*
 * Shows a feedback screen where the user picks a vote from a list and then submits it or closes
 * the screen. When the view is created, a JSON conversation entry is read from the arguments and
 * passed to the view model, which also receives the entry's vote. After that the skin-dependent UI
 * is built and the view-model streams are observed. The adapter pushes each selection into the
 * view model's voteType. The voteType, loading, errorMessage and finishActivity streams drive the
 * row highlight, the footer state, the loading indicator, an error toast and closing the activity,
 * and every subscription is registered with compositeDisposable.
 */
package com.welvotra.sdks.smartvoicekitui.screens.feedback

import analytics.AnalyticsEvents
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.Injector
import app.R
import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcommons.rx.autoDispose
import com.welvotra.sdks.smartvoicekitcommons.utils.ThemeHelper
import com.welvotra.sdks.smartvoicekitcommons.utils.noOp
import com.welvotra.sdks.smartvoicekitui.databinding.FragmentFeedbackSvkuiBinding
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.viewBinding
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.ToastPresenter
import extensions.dpToPx
import extensions.getFont
import extensions.getThemedColor
import io.reactivex.rxkotlin.Observables
import viewmodel.ViewModelFactory
import views.applyMargin

class FeedbackFragment : BaseFragment(R.layout.fragment_feedback_svkui) {

    private val binding by viewBinding(FragmentFeedbackSvkuiBinding::bind)
    /**
     * Created lazily and scoped to this fragment, so the factory only runs when this fragment's
     * store holds no FeedbackViewModel yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory {
                FeedbackViewModel(
                    Injector.getInteractorFactory(),
                    Injector.getSchedulersContainer().getMain()
                )
            }
        ).get(FeedbackViewModel::class.java)
    }
    /**
     * Built when the fragment is constructed, but the callback reaches viewModel only when a row
     * is selected, so the lazy view model is not forced early.
     */
    private val adapter: FeedbackAdapter = FeedbackAdapter().apply {
        setOnFeedbackSelected { feedback ->
            viewModel.voteType.onNext(feedback)
        }
    }

    override fun onStopCleanup() {
        noOp()
    }

    companion object {
        /**
         * The bundle is expected to carry the entry as a JSON string under "FEEDBACK_ENTRY_EXTRA",
         * which onViewCreated reads.
         */
        fun newInstance(argumentsBundle: Bundle): FeedbackFragment {
            return FeedbackFragment().apply {
                arguments = argumentsBundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val entryString = arguments?.getString("FEEDBACK_ENTRY_EXTRA")
        // With no entry string, no entry is set and no vote is pushed here. A present entry with a
        // null vote pushes Feedback.NONE.
        entryString?.let {
            val entry = Gson().fromJson<ConversationEntry>(it, ConversationEntry::class.java)
            viewModel.setEntry(entry)
            viewModel.voteType.onNext(entry.vote ?: Feedback.NONE)
        }

        setupUi()
        observeViewModel()
    }

    private fun observeViewModel() = with(viewModel) {
        adapter.submitItems(items)

        // combineLatest emits only after both voteType and loading have emitted once. Only loading
        // decides the result, so the footer is enabled only while not loading and drops to 0.6
        // alpha when disabled.
        Observables.combineLatest(voteType, loading)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { (_, loading) ->
                binding.footerButtons.isEnabled = !loading
                binding.footerButtons.alpha = if (binding.footerButtons.isEnabled) 1.0f else 0.6f
            }.autoDispose(compositeDisposable)

        voteType
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                // Rebinding every row clears the highlight on the previously selected row.
                adapter.setSelectedFeedback(it)
                adapter.notifyDataSetChanged()
            }.autoDispose(compositeDisposable)

        loading
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                // While loading, the list is dimmed to 0.6 alpha and the RecyclerView itself is
                // set non-clickable.
                binding.loadingIndicator.visibility = if (it) View.VISIBLE else View.GONE
                binding.rvFeedback.alpha = if (it) 0.6f else 1.0f
                binding.rvFeedback.isClickable = !it
            }.autoDispose(compositeDisposable)

        errorMessage
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe {
                // The emitted error value is ignored, and the same string resource is always shown
                // with an alert icon.
                showToast(
                    getString(R.string.feedback_sent_error_svkcommons),
                    StandardToastIcon.resolveDrawable(StandardToastIcon.ALERT, requireContext())
                )
            }.autoDispose(compositeDisposable)

        // activity can be null once the fragment is detached, so finish is skipped in that case.
        finishActivity
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe { shouldClose ->
                if (shouldClose) activity?.finish()
            }.autoDispose(compositeDisposable)
    }

    /**
     * Logs the end-session event and finishes the activity without submitting, whatever vote is
     * selected.
     */
    private fun closeFeedback() {
        SdkConfig.analyticsModule.sendEvent(AnalyticsEvents.FeedbackEndSessionClick)
        requireActivity().finish()
    }

    private fun submitFeedback() {
        // The first five votes log the negative submit event, and the next two log the positive
        // end-session event. Any other value, including NONE or null, logs nothing, and submit
        // runs in every case.
        when (viewModel.voteType.value) {
            Feedback.INAPPROPRIATE,
            Feedback.IMPOSSIBLE,
            Feedback.INACCURATE,
            Feedback.OTHER,
            Feedback.TOO_SLOW ->
                SdkConfig.analyticsModule.sendEvent(AnalyticsEvents.FeedbackNegativeSubmitClick)
            Feedback.UN_HELPFUL,
            Feedback.HELPFUL ->
                SdkConfig.analyticsModule.sendEvent(AnalyticsEvents.FeedbackPositiveEndSessionClick)
            else -> Feedback.NONE
        }
        viewModel.submit()
    }

    private fun setupUi() = with(binding) {
        // LIVE_CHAT and LITE center an 18sp regular-font title and inset the list by 32dp on each
        // side. STANDARD keeps the layout defaults.
        when (SdkConfig.skin) {
            Skin.LIVE_CHAT, Skin.LITE -> {
                tvTitle.gravity = Gravity.CENTER
                tvTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
                tvTitle.textSize = 18f
                tvTitle.typeface = requireContext().getFont(fontNameResId = R.attr.font_regular)
                rvFeedback.applyMargin(horizontal = dpToPx(32))
            }
            Skin.STANDARD -> noOp()
        }

        rvFeedback.layoutManager = LinearLayoutManager(rvFeedback.context)
        rvFeedback.adapter = adapter

        footerButtons.apply {
            // LITE always uses a medium_grey footer and gives the negative button white (dark
            // mode) or black tint and text. Every other skin uses white negative text on a blue
            // footer.
            when (SdkConfig.skin) {
                Skin.LITE -> {
                    if (ThemeHelper.getInstance(requireContext().applicationContext).isDarkModeEnabled()) {
                        setBackgroundColor(requireContext().getThemedColor(R.color.medium_grey))
                        confirmationButtonsGroup.negativeButton.backgroundTintList =
                            ColorStateList.valueOf(Color.WHITE)
                        confirmationButtonsGroup.negativeButton.setTextColor(Color.WHITE)
                    } else {
                        setBackgroundColor(requireContext().getThemedColor(R.color.medium_grey))
                        confirmationButtonsGroup.negativeButton.backgroundTintList =
                            ColorStateList.valueOf(Color.BLACK)
                        confirmationButtonsGroup.negativeButton.setTextColor(Color.BLACK)
                    }
                }
                else -> {
                    confirmationButtonsGroup.negativeButton.setTextColor(
                        requireContext().getThemedColor(R.color.white)
                    )
                    setFooterBackground(requireContext().getThemedColor(attrResId = R.attr.blue))
                }
            }

            // The positive button routes through submitFeedback so analytics are sent before the
            // view model submits.
            setPositiveButtonClickCallback { submitFeedback() }
            setNegativeButtonClickCallback { closeFeedback() }
        }
    }

    /**
     * The toast is anchored to containerBody, so it can only be shown while the view binding is
     * alive.
     */
    private fun showToast(
        message: String,
        icon: Drawable? = null,
        actionLabel: String? = null
    ) {
        ToastPresenter.make(
            parent = binding.containerBody,
            textMessage = message,
            actionLabelText = actionLabel,
            icon = icon
        ).show()
    }
}
