/*
 * Declares an AndroidInjector for ConversationHistoryFragment; its nested Builder is typed as the
 * matching AndroidInjector.Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.voices.converstation.ConversationHistoryFragment;

public interface ConversationHistorySubcomponent extends AndroidInjector<ConversationHistoryFragment> {
    interface Builder extends AndroidInjector.Factory<ConversationHistoryFragment> { }
}
