/*
 * Puts the presenter straight into the fragment's package-private field through a static setter.
 */
package de.meldalio.smarthomeb2c.levelb.plug;

import app.plug.PlugStatePresenter;

import dagger.MembersInjector;

public final class PlugDetailsFragmentInjector {
    public static void injectPresenter(PlugDetailsFragment instance, PlugStatePresenter presenter) {
        instance.presenter = presenter;
    }
}
