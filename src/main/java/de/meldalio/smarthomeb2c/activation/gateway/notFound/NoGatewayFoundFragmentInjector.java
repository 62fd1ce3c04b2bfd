/*
 * Static setters that each assign one of the fragment's three package-private @Inject fields
 * directly, so same-package code can fill the presenter, navigator and web helper by hand.
 */
package de.meldalio.smarthomeb2c.activation.gateway.notFound;

import backend.connection.BackendConnectionPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

public final class NoGatewayFoundFragmentInjector {

    public static void injectPresenter(NoGatewayFoundFragment fragment, BackendConnectionPresenter presenty) {
        fragment.presenter = presenty;
    }

    public static void injectNavigator(NoGatewayFoundFragment fragment, AppScreenNavigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectWebUtils(NoGatewayFoundFragment fragment, WebUtils webUtils) {
        fragment.webUtils = webUtils;
    }
}
