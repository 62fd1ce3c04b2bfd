/*
 * Injector contract for NoGatewayFoundFragment: the nested Factory creates it from the fragment,
 * and inject supplies the fragment's dependencies.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.gateway.notFound.NoGatewayFoundFragment;

public interface NoGatewayFoundFragmentSubcomponent extends AndroidInjector<NoGatewayFoundFragment> {

    interface Factory extends AndroidInjector.Factory<NoGatewayFoundFragment> {
    }

}
