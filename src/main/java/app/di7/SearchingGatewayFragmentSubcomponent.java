/*
 * Members injector for SearchingGatewayFragment; its AndroidInjector.Factory produces one bound to
 * each fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.gateway.search.SearchingGatewayFragment;

public interface SearchingGatewayFragmentSubcomponent extends AndroidInjector<SearchingGatewayFragment> {

    interface Factory extends AndroidInjector.Factory<SearchingGatewayFragment> {
    }

}
