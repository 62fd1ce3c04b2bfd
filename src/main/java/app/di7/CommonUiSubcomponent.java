/*
 * Declares the subcomponent that injects a FeedbackBaseActivity, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.ui.FeedbackBaseActivity;

@Subcomponent
public interface CommonUiSubcomponent extends AndroidInjector<FeedbackBaseActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FeedbackBaseActivity> {}
}
