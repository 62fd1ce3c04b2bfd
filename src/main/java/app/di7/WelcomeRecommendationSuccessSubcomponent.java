/*
 * Declares the AndroidInjector for WelcomeRecommendationSuccessFragment; the nested Builder is the
 * AndroidInjector.Factory whose create takes the fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment;

/**
 * Subcomponent for {@link WelcomeRecommendationSuccessFragment}
 */
public interface WelcomeRecommendationSuccessSubcomponent
        extends AndroidInjector<WelcomeRecommendationSuccessFragment> {
    interface Builder extends AndroidInjector.Factory<WelcomeRecommendationSuccessFragment> {
    }
}
