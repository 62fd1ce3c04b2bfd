/*
 * Shows data privacy settings: an analytics switch, a marketing switch shown only when a feature
 * flag is on, and, when the voice usage gate is enabled, an agreement switch filled from the view
 * model's state. Dependencies are injected in onAttach before the view exists, and the view model
 * is created lazily from the injected factory. Switch changes are written straight to the
 * preferences or passed to the view model as an agreement toggle.
 */
package de.meldalio.smarthomeb2c.commons.dataPrivacy

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dataprivacy.AnalyticsPreference
import app.dataprivacy.MarketingPreference
import dagger.android.support.AndroidSupportInjection
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.ui.binding.HeaderBodyFooterBinding
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import features.FeatureGate
import javax.inject.Inject

class DataPrivacyInAppFragment : Fragment(LayoutIds.dataPrivacyLayout) {

    @Inject lateinit var analyticsPreference: AnalyticsPreference
    @Inject lateinit var viewModelFactory:  ViewModelFactory<AgreementViewModel>
    @Inject lateinit var featureFlags: FeatureFlags
    @Inject lateinit var marketingPreference: MarketingPreference
    @Inject lateinit var voiceUsage: FeatureGate

    /**
     * Lazy, so the factory is only read after onAttach has injected it.
     */
    private val viewModel : AgreementViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AgreementViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which reads every injected field.
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(
        rootView: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(rootView, savedInstanceState)
        // The HF label lets nested apply blocks refer to the outer binding.
        HeaderBodyFooterBinding.bind(rootView).apply HF@{
            header.apply {
                titleText.setText(ResourceIds2.dataPrivacyTitle)
                root.setNavigationOnClickListener { requireActivity().onBackPressed() }
            }

            body.apply {
                button.setVisibility(View.GONE)
                firstSetting.let {
                    // blockingFirst blocks the main thread until the preference emits; the state
                    // is set before the listener is attached, so the initial value is not written
                    // back.
                    val isAnalyticsEnabled = analyticsPreference.observeEnabled().blockingFirst()
                    it.setSwitchState(isAnalyticsEnabled)
                    it.setOnCheckChangedListener { _, isChecked ->
                        analyticsPreference.setEnabled(isChecked)
                    }
                }
                // With the gate off, the included button is hidden at once; with it on,
                // bindAgreements hides it when the list arrives.
                if (voiceUsage.isEnabled()) {
                    viewModel.loadAgreements()
                    observeAgreements(this@HF)
                } else {
                    this@HF.includedButton.includedBinding.let {
                        binding -> binding.setVisibility(View.GONE)
                    }
                }
                if (featureFlags.`is`("analytics.marketing.tools.enabled")) {
                    secondSetting.let {
                        val isMarketingToolsEnabled = marketingPreference.observeEnabled().blockingFirst()
                        it.setSwitchState(isMarketingToolsEnabled)
                        // body.secondSetting is the same view as it; it is only made visible on
                        // this branch.
                        body.secondSetting.setVisibility(View.VISIBLE)
                        it.setOnCheckChangedListener { _, isChecked ->
                            marketingPreference.setEnabled(isChecked)
                        }
                    }
                } else {
                    body.secondSetting.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Method to bind the agreement info to the UI
     */
    private fun bindAgreements(
        agreementList: List<GetAgreementsListItemDTO>?,
        headerBodyFooterBinding: HeaderBodyFooterBinding
    ) {
        headerBodyFooterBinding.body.apply {
            // A null list leaves the fourth setting unchanged, but the included button below is
            // still hidden.
            agreementList?.let { agreements ->
                fourthSetting.visibility = View.VISIBLE
                // Only the agreement with tncId "listenVoice" is used; if it is missing, the
                // setting is visible but gets no text and no listener.
                val agreementItem =  agreements.firstOrNull { it.tncId == "listenVoice"}
                agreementItem?.let { agreement ->
                    val agreementName = agreement.tncTexts?.firstOrNull()
                    agreementName?.let { agreementDetails ->
                        // Naive approach of splitting to 2 sentences
                        val agreementsText = agreementDetails.text
                        // Keeps the text up to and including the first period, e.g. "A. B." gives
                        // "A."; without a period, indexOf returns -1 and the result is an empty
                        // string.
                        val infoToShowInSwitch = agreementsText?.substring(0, agreementsText.indexOf('.') + 1)
                        // Skips the period and one following character, e.g. "A. B." yields "B.";
                        // text ending right after the first '.' yields an empty string, and text
                        // with no '.' is used whole.
                        val infoToShowAfterTappingIcon = agreementsText?.let { text ->
                            if (text.indexOf('.') < 0) text
                            else text.substring((text.indexOf('.') + 2).coerceAtMost(text.length))
                        }
                        fourthSetting.setTitleAndDescriptions(
                            agreementDetails.displayName,
                            shortDescription = infoToShowInSwitch,
                            longDescription = infoToShowAfterTappingIcon,
                            agreement.userAgreement
                        )
                    }
                    // The listener is attached even when the agreement has no texts; each toggle
                    // sends that agreement and the new state to the view model.
                    fourthSetting.setOnCheckChangedListener { switch, newState ->
                        viewModel.toggleAgreement(agreement, newState)
                    }
                }
            }
        }
        // Runs after every list update, whether or not an agreement was found.
        headerBodyFooterBinding.includedButton.includedBinding.apply {
            setVisibility(View.GONE)
        }
    }

    /**
     * This is to observe any new events happened
     */
    private fun observeAgreements(headerBodyFooterBinding: HeaderBodyFooterBinding) {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed;
        // SetAgreementStatus is ignored.
        viewModel.state.observe(viewLifecycleOwner) {
            when(it) {
                is AgreementState.AgreementList -> bindAgreements(it.agreementsList, headerBodyFooterBinding)
                is AgreementState.SetAgreementStatus -> {
                }
            }
        }
    }

    companion object
}
