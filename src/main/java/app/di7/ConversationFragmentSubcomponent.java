/*
 * Declares an AndroidInjector for ConversationFragment, with a nested Builder that is its
 * AndroidInjector.Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.voices.converstation.ConversationFragment;

public interface ConversationFragmentSubcomponent extends AndroidInjector<ConversationFragment> {
    interface Builder extends AndroidInjector.Factory<ConversationFragment> { }
}
