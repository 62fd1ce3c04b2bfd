/*
 * Sets the presenter and icon repository fields of an AddToWidgetFragment. create stores the two
 * providers; each injectMembers call takes one object from each, presenter first, and assigns it
 * through the static inject methods, which can also be used alone.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetMvpContract;

import javax.inject.Provider;

public final class AddToWidgetMembersInjector implements MembersInjector<AddToWidgetFragment> {

    public static MembersInjector<AddToWidgetFragment> create(
        Provider<AddToWidgetMvpContract.Presenter> presenterProvider,
        Provider<IconRepository> iconRepositoryProvider
    ) {
        return new AddToWidgetMembersInjector(presenterProvider,iconRepositoryProvider);
    }

    /**
     * Plain field assignment with nothing checked, so a null presenter is stored as given.
     */
    public static void injectPresenter(AddToWidgetFragment instance,
        AddToWidgetMvpContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectIconRepository(AddToWidgetFragment instance,
        IconRepository iconRepository) {
        instance.iconRepository = iconRepository;
    }

    Provider<AddToWidgetMvpContract.Presenter> presenterProvider;

    Provider<IconRepository> iconRepositoryProvider;

    private AddToWidgetMembersInjector(Provider<AddToWidgetMvpContract.Presenter> presenterProvider,
        Provider<IconRepository> iconRepositoryProvider){
            this.presenterProvider=presenterProvider;
            this.iconRepositoryProvider=iconRepositoryProvider;
            
    }
    

    @Override
    public void injectMembers(AddToWidgetFragment instance) {

        // Objects come from get() at injection time, not at create, so each provider's binding
        // decides what every new fragment receives.
        injectPresenter(instance, presenterProvider.get());
        injectIconRepository(instance, iconRepositoryProvider.get());;
  }
}
