/*
 * Static setters that fill the presenter dependencies its constructor does not take: the three use
 * cases, the feature flags, the two trackers and the NewUserStore. Each method writes one
 * package-private field directly, so callers must be in this package. A presenter from
 * GatewayRegistrationPresenterFactory needs these calls before registerGateway runs, because the
 * registration flow uses the use case, tracker and store fields without null checks.
 */
package gateway.registration;

import app.core.NewUserStore;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.RegisterGateway;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.GetApplicationInstallationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.activation.TriggerApplicationInstallation;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

/**
 * The class type parameter is not used by the static methods; each method declares its own T, so
 * one injector serves presenters bound to any GatewayRegistrationView subtype.
 */
public final class GatewayRegistrationMembersInjector<T extends GatewayRegistrationView> {

    /**
     * The GatewayEventTracker is stored as deviceModelStore, and the presenter uses it to track
     * the discovered device model once the plugin reports ready.
     */
    public static <T extends GatewayRegistrationView> void injectDeviceModelStore(GatewayRegistrationPresenterImpl<T> instance, GatewayEventTracker deviceModelStore) {
        instance.deviceModelStore = deviceModelStore;
    }

    public static <T extends GatewayRegistrationView> void injectFeatureFlags(GatewayRegistrationPresenterImpl<T> instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static <T extends GatewayRegistrationView> void injectInstallationStatusUseCase(GatewayRegistrationPresenterImpl<T> instance, GetApplicationInstallationStatus installationStatusUseCase) {
        instance.installationStatusUseCase = installationStatusUseCase;
    }

    public static <T extends GatewayRegistrationView> void injectPluginManager(GatewayRegistrationPresenterImpl<T> instance, NewUserStore pluginManager) {
        instance.pluginManager = pluginManager;
    }

    public static <T extends GatewayRegistrationView> void injectRegisterGatewayUseCase(GatewayRegistrationPresenterImpl<T> instance, RegisterGateway registerGatewayUseCase) {
        instance.registerGatewayUseCase = registerGatewayUseCase;
    }

    public static <T extends GatewayRegistrationView> void injectTracker(GatewayRegistrationPresenterImpl<T> instance, ActivationTracker tracker) {
        instance.tracker = tracker;
    }

    public static <T extends GatewayRegistrationView> void injectTriggerInstallationUseCase(GatewayRegistrationPresenterImpl<T> instance, TriggerApplicationInstallation triggerInstallationUseCase) {
        instance.triggerInstallationUseCase = triggerInstallationUseCase;
    }
}
