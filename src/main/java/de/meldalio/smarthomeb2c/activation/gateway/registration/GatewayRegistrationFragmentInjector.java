/*
 * Static setters that assign the registration fragment's package-private presenter and navigator
 * fields directly. The presenter's type argument must match the field's GatewayRegistrationView
 * type.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import gateway.registration.GatewayRegistrationPresenter;
import gateway.registration.GatewayRegistrationView;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

public final class GatewayRegistrationFragmentInjector {

    public static void injectPresenter(GatewayRegistrationFragment fragment, GatewayRegistrationPresenter<GatewayRegistrationView> presenter) {
        fragment.presenter = presenter;
    }

    public static void injectNavigator(GatewayRegistrationFragment fragment, AppScreenNavigator navigator) {
        fragment.navigator = navigator;
    }
}
