/*
 * Static setters that assign the options fragment's package-private navigator and web helper
 * fields directly, one method per injected field.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

public final class GatewayRegistrationOptionsFragmentInjector {

    public static void injectNavigator(GatewayRegistrationOptionsFragment fragment, AppScreenNavigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectWebUtils(GatewayRegistrationOptionsFragment fragment, WebUtils webUtils) {
        fragment.webUtils = webUtils;
    }
}
