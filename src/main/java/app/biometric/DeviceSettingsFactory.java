/*
 * Produces BiometricErrorHandler objects. get() reads a BiometricStatus, an AppDialogController
 * and a PreferencesProvider from the three providers stored at construction, then passes them to
 * newInstance, which calls the handler's constructor in that order. create() only wraps the
 * providers in a new factory.
 */
package app.biometric;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;

public final class DeviceSettingsFactory
        implements dagger.internal.Factory<BiometricErrorHandler> {
    /**
     * The field names don't follow the types: presenterProvider yields the BiometricStatus and
     * utilsProvider yields the AppDialogController.
     */
    private final Provider<BiometricStatus> presenterProvider;
    private final Provider<AppDialogController> utilsProvider;
    private final Provider<PreferencesProvider> preferencesProvider;

    public DeviceSettingsFactory(Provider<BiometricStatus> presenterProvider,
                                 Provider<AppDialogController> utilsProvider,
                                 Provider<PreferencesProvider> preferencesProvider) {
        this.presenterProvider = presenterProvider;
        this.utilsProvider = utilsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public BiometricErrorHandler get() {
        // Every call queries all three providers again, so whether handlers share these objects
        // depends on how the providers scope them.
        return newInstance(presenterProvider.get(), utilsProvider.get(), preferencesProvider.get());
    }

    public static DeviceSettingsFactory create(
            Provider<BiometricStatus> presenterProvider,
            Provider<AppDialogController> utilsProvider,
            Provider<PreferencesProvider> preferencesProvider) {
        return new DeviceSettingsFactory(presenterProvider, utilsProvider, preferencesProvider);
    }

    public static BiometricErrorHandler newInstance(BiometricStatus biometrics,
                                                    AppDialogController dialogUtils,
                                                    PreferencesProvider preferencesProvider) {
        return new BiometricErrorHandler(biometrics, dialogUtils, preferencesProvider);
    }
}
