/*
 * dagger.android injector for NoWifiConnectionFragment, built per fragment instance by its nested
 * Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.connection.NoWifiConnectionFragment;

public interface NoWifiConnectionFragmentSubcomponent extends AndroidInjector<NoWifiConnectionFragment> {

    interface Factory extends AndroidInjector.Factory<NoWifiConnectionFragment> {
    }

}
