/*
 * Dagger.android injector for HeatingControlTabletFragment; the nested Factory builds one per
 * instance, and inject fills its members.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.view.HeatingControlTabletFragment;

public interface HeatingControlTabletFragmentSubcomponent extends AndroidInjector<HeatingControlTabletFragment> {

    interface Factory extends AndroidInjector.Factory<HeatingControlTabletFragment> {}

}
