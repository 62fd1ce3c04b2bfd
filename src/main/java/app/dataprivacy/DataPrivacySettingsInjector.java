/*
 * Static setters for DataPrivacySettingsFragment: injectRepository assigns its analyticsPreference
 * field and injectPresenter assigns its consent field, with no null checks.
 */
package app.dataprivacy;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment;

public final class DataPrivacySettingsInjector {

    public static void injectRepository(DataPrivacySettingsFragment instance, AnalyticsPreference analyticsPreference) {
        instance.analyticsPreference = analyticsPreference;
    }

    public static void injectPresenter(DataPrivacySettingsFragment instance, DataPrivacyConsent consent) {
        instance.consent = consent;
    }
}
