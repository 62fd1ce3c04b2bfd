/*
 * Declares the dagger-android injector for PushMessageIntentService; its nested Factory creates an
 * injector for each service instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageIntentService;

public interface PushMessageIntentServiceSubcomponent extends AndroidInjector<PushMessageIntentService> {

    interface Factory extends AndroidInjector.Factory<PushMessageIntentService> {}
}
