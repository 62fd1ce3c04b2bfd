/*
 * Injects SmarthomeJobIntentService through dagger.android; the nested Factory creates an injector
 * for the given service instance.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.service.SmarthomeJobIntentService;

public interface SmarthomeJobIntentServiceSubcomponent extends AndroidInjector<SmarthomeJobIntentService> {

    interface Factory extends AndroidInjector.Factory<SmarthomeJobIntentService> {
    }

}
