/*
 * Shows the analytics and marketing switches with their stored values, the privacy policy text
 * with the app's version, and an accept button. Each switch writes its preference as soon as it
 * flips. The button records the consent and asks DataPrivacyActivity to close with a success
 * result, so the fragment works only inside that activity.
 */
package de.meldalio.smarthomeb2c.wizard.dataPrivacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.dataprivacy.AnalyticsPreference;
import app.dataprivacy.DataPrivacyConsent;
import app.dataprivacy.MarketingPreference;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.ui.binding.PrivacySettingsBinding3;

import dagger.android.support.AndroidSupportInjection;

import de.meldalio.smarthomeb2c.commons.util.VersionProvider;

import javax.inject.Inject;

import privacypolicy.DataPrivacyZip;

/**
 * The details page: analytics and marketing switches one by one, the privacy policy's address, and the
 * button that accepts.
 */
public class DataPrivacyDetailsFragment extends Fragment {

    @Inject
    public AnalyticsPreference analyticsPreference;
    @Inject
    public DataPrivacyConsent consent;
    @Inject
    public DataPrivacyZip zip;
    @Inject
    public VersionProvider versionProvider;
    @Inject
    public MarketingPreference marketingPreference;

    /**
     * Uses the same layout as DataPrivacySettingsFragment; the third and fourth setting slots are
     * hidden below.
     */
    public DataPrivacyDetailsFragment() {
        super(LayoutIds.data_privacy_settings);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Fields are injected before super.onAttach, so they are set before onViewCreated reads
        // them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PrivacySettingsBinding3 binding = PrivacySettingsBinding3.bind(view);
        // blockingFirst waits on the calling thread for the preference's first value, so the
        // switch starts from the stored state.
        binding.firstPrivacySetting.setTitleAndDescriptions(getString(StringIds.data_privacy_analytics_title),
                getString(StringIds.data_privacy_analytics_description),
                getString(StringIds.data_privacy_analytics_details),
                analyticsPreference.observeEnabled().blockingFirst());
        // The listener is registered after the initial value is set, so filling the switch doesn't
        // write the preference back.
        binding.firstPrivacySetting.setOnCheckChangedListener((button, checked) -> analyticsPreference.setEnabled(checked));
        binding.secondPrivacySetting.setTitleAndDescriptions(getString(StringIds.data_privacy_marketing_title),
                getString(StringIds.data_privacy_marketing_description),
                getString(StringIds.data_privacy_marketing_details),
                marketingPreference.observeEnabled().blockingFirst());
        binding.secondPrivacySetting.setOnCheckChangedListener((button, checked) -> marketingPreference.setEnabled(checked));
        binding.thirdPrivacySetting.setVisibility(View.GONE);
        binding.fourthPrivacySetting.setVisibility(View.GONE);
        // getVersion is passed to getString, so it yields a string resource id; that resource's
        // text fills the policy text's placeholder.
        binding.privacyInfoText.setText(getString(StringIds.data_privacy_policy, getString(versionProvider.getVersion())));
        binding.privacyActionButton.setText(StringIds.data_privacy_accept);
        binding.privacyActionButton.setOnClickListener(v -> {
            // The consent is stored before the activity finishes.
            consent.acceptConsent();
            ((DataPrivacyActivity) requireActivity()).onConsentAccepted();
        });
    }
}
