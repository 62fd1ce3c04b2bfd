/*
 * Dagger Android injector for ActivateLocalAccessActivity; its nested Builder creates one injector
 * for a given activity.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.openid.localaccess.ActivateLocalAccessActivity;

public interface ActivateLocalAccessActivitySubcomponent
    extends AndroidInjector<ActivateLocalAccessActivity> {
  interface Builder extends AndroidInjector.Factory<ActivateLocalAccessActivity> {}
}
