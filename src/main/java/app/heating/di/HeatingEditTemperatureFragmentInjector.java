/*
 * Member-injection helper that assigns the given view-model factory directly to the fragment's
 * viewModelFactory field, overwriting any earlier value, and touches nothing else.
 */
package app.heating.di;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingTriggerViewModel;

public final class HeatingEditTemperatureFragmentInjector {
    public static void injectViewModelFactory(HeatingEditTemperatureFragment instance, ViewModelFactory<HeatingTriggerViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
