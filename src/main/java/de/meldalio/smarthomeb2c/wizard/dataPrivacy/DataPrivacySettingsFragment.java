/*
 * Shows only the analytics switch, a text that opens the details, and the accept button, in the
 * layout shared with DataPrivacyDetailsFragment. The switch writes the analytics preference at
 * once. The text asks DataPrivacyActivity to push the details page, and the button stores the
 * consent and closes that activity with a success result.
 */
package de.meldalio.smarthomeb2c.wizard.dataPrivacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.dataprivacy.AnalyticsPreference;
import app.dataprivacy.DataPrivacyConsent;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.ui.binding.PrivacySettingsBinding3;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The consent page: the analytics switch, a link to the details and the button that accepts.
 */
public class DataPrivacySettingsFragment extends Fragment {

    @Inject
    public AnalyticsPreference analyticsPreference;
    @Inject
    public DataPrivacyConsent consent;

    public DataPrivacySettingsFragment() {
        super(LayoutIds.data_privacy_settings);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injected before super.onAttach, so analyticsPreference and consent are set by
        // onViewCreated.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PrivacySettingsBinding3 binding = PrivacySettingsBinding3.bind(view);
        // Blocks until the analytics preference emits its first value, then shows it. The listener
        // is added afterwards, so this doesn't write the value back.
        binding.firstPrivacySetting.setTitleAndDescriptions(getString(StringIds.data_privacy_analytics_title),
                getString(StringIds.data_privacy_analytics_description),
                getString(StringIds.data_privacy_analytics_details),
                analyticsPreference.observeEnabled().blockingFirst());
        binding.firstPrivacySetting.setOnCheckChangedListener((button, checked) -> analyticsPreference.setEnabled(checked));
        // Only the first of the four slots is used here.
        binding.secondPrivacySetting.setVisibility(View.GONE);
        binding.thirdPrivacySetting.setVisibility(View.GONE);
        binding.fourthPrivacySetting.setVisibility(View.GONE);
        binding.privacyInfoText.setText(StringIds.data_privacy_more);
        // The details page goes on the back stack, so back returns to this page.
        binding.privacyInfoText.setOnClickListener(v -> ((DataPrivacyActivity) requireActivity()).showDetails());
        binding.privacyActionButton.setText(StringIds.data_privacy_accept);
        binding.privacyActionButton.setOnClickListener(v -> {
            consent.acceptConsent();
            ((DataPrivacyActivity) requireActivity()).onConsentAccepted();
        });
    }
}
