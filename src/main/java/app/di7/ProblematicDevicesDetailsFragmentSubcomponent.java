/*
 * Declares the dagger-android injector for ProblematicDevicesDetailsFragment, whose nested Factory
 * creates an injector for each given fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment;

public interface ProblematicDevicesDetailsFragmentSubcomponent extends AndroidInjector<ProblematicDevicesDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<ProblematicDevicesDetailsFragment> {}
}
