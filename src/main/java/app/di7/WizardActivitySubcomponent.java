/*
 * AndroidInjector contract for WizardActivity, built through the nested Builder factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.wizard.wizardActivity.WizardActivity;

/**
 * Subcomponent for {@link WizardActivity}
 */
public interface WizardActivitySubcomponent extends AndroidInjector<WizardActivity> {

    interface Builder extends AndroidInjector.Factory<WizardActivity> {
    }

}
