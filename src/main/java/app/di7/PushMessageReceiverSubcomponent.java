/*
 * dagger.android injector for PushMessageReceiver, created per receiver instance by the nested
 * Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushMessageReceiver;

public interface PushMessageReceiverSubcomponent extends AndroidInjector<PushMessageReceiver> {

    interface Factory extends AndroidInjector.Factory<PushMessageReceiver> {
    }

}
