/*
 * Static setters that write dependencies straight into public fields of
 * DataPrivacyDetailsFragment, one field per method. Each method's name differs from the field it
 * sets: injectRepository sets analyticsPreference, injectPresenter sets consent,
 * injectDetailsPresenter sets zip, injectUtils sets versionProvider and injectDetailsModel sets
 * marketingPreference. No method checks for null, and any order of calls gives the same result.
 */
package app.dataprivacy;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.VersionProvider;
import de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment;
import privacypolicy.DataPrivacyZip;

public final class DataPrivacyDetailsInjector {

    public static void injectRepository(DataPrivacyDetailsFragment instance, AnalyticsPreference analyticsPreference) {
        instance.analyticsPreference = analyticsPreference;
    }

    public static void injectPresenter(DataPrivacyDetailsFragment instance, DataPrivacyConsent consent) {
        instance.consent = consent;
    }

    public static void injectDetailsPresenter(DataPrivacyDetailsFragment instance,
            DataPrivacyZip zip) {
        instance.zip = zip;
    }

    public static void injectUtils(DataPrivacyDetailsFragment instance,
            VersionProvider versionProvider) {
        instance.versionProvider = versionProvider;
    }

    public static void injectDetailsModel(DataPrivacyDetailsFragment instance,
            MarketingPreference marketingPreference) {
        instance.marketingPreference = marketingPreference;
    }
}
