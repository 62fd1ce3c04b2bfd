/*
 * Creates WizardPresenter instances for injection from three providers. All three are read on
 * every get, so each call builds a new presenter from whatever the providers return at that
 * moment. The field named repository carries DataPrivacyConsent and the one named analytics
 * carries DeviceRepository.
 */
package wizard.injection;

import app.dataprivacy.DataPrivacyConsent;
import app.devicemenu.DeviceRepository;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardPresenter;

import dagger.internal.Factory;

public final class WizardViewModelFactoryProvider implements Factory<WizardPresenter> {

    private final Provider<PreferencesProvider> preferences;
    private final Provider<DataPrivacyConsent> repository;
    private final Provider<DeviceRepository> analytics;

    public WizardViewModelFactoryProvider(final Provider<PreferencesProvider> preferences,
                                          final Provider<DataPrivacyConsent> repository,
                                          final Provider<DeviceRepository> analytics) {
        this.preferences = preferences;
        this.repository = repository;
        this.analytics = analytics;
    }

    public static WizardViewModelFactoryProvider create(final Provider<PreferencesProvider> preferences,
                                                        final Provider<DataPrivacyConsent> repository,
                                                        final Provider<DeviceRepository> analytics) {
        return new WizardViewModelFactoryProvider(preferences, repository, analytics);
    }

    public static WizardPresenter newInstance(final PreferencesProvider preferences,
                                              final DataPrivacyConsent repository, final DeviceRepository analytics) {
        // Arguments reach the WizardPresenter constructor by position: preferences, consent, then
        // the device repository. Any change in order here must match that constructor.
        return new WizardPresenter(preferences, repository, analytics);
    }

    @Override
    public WizardPresenter get() {
        // Each provider's get runs once per call, in field order.
        return newInstance(preferences.get(), repository.get(), analytics.get());
    }
}
