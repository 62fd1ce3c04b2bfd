/*
 * A dagger-android injector for ConversationActivity, whose nested AndroidInjector.Factory creates
 * one from each activity instance.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.voices.converstation.ConversationActivity;

public interface ConversationActivitySubcomponent extends AndroidInjector<ConversationActivity> {

    interface ConversationActivitySubcomponentBuilder extends AndroidInjector.Factory<ConversationActivity> {
    }
}
