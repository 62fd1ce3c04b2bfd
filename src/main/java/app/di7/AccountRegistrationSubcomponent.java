/*
 * Declares the subcomponent that runs member injection on an AccountRegistrationFragment, built
 * through its nested AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.account.AccountRegistrationFragment;

@Subcomponent
public interface AccountRegistrationSubcomponent extends AndroidInjector<AccountRegistrationFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountRegistrationFragment> {
    }
}
