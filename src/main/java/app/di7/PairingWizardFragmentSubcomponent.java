/*
 * Declares the dagger-android injector for PairingWizardFragment; the nested Factory creates one
 * per fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment;

public interface PairingWizardFragmentSubcomponent extends AndroidInjector<PairingWizardFragment> {

    interface Factory extends AndroidInjector.Factory<PairingWizardFragment> {}
}
