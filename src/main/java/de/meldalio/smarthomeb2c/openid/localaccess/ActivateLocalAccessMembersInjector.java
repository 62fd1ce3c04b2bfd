/*
 * Sets the activity's package-private presenter field directly, which requires this class to sit
 * in the same package.
 */
package de.meldalio.smarthomeb2c.openid.localaccess;

import dagger.MembersInjector;

import localgateway.presenter.BoxPresenter;

public final class ActivateLocalAccessMembersInjector {

    public static void injectPresenter(ActivateLocalAccessActivity instance, BoxPresenter presenter) {
        instance.presenter = presenter;
    }
}
