/*
 * Fills the preferences, utilities and title resolver fields of an InfoMenuHelpPageFragment.
 * create keeps the three providers; injectMembers calls get() on each once per fragment and writes
 * the results through the static inject methods in the order preferences, utilities, resolver. The
 * field named preferencesProviderProvider holds the provider of the PreferencesProvider object,
 * not a second PreferencesProvider.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LegalUrlTitleResolver;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class InfoMenuHelpPageMembersInjector implements MembersInjector<InfoMenuHelpPageFragment> {

    public static MembersInjector<InfoMenuHelpPageFragment> create(
        Provider<PreferencesProvider> preferencesProviderProvider,
        Provider<Utils> utilsProvider,
        Provider<LegalUrlTitleResolver> titleResolverProvider
    ) {
        return new InfoMenuHelpPageMembersInjector(preferencesProviderProvider,utilsProvider,titleResolverProvider);
    }

    /**
     * Writes the field directly with no checks; it needs no injector instance, for example when
     * only this one field must be set.
     */
    public static void injectPreferencesProvider(InfoMenuHelpPageFragment instance,
        PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectUtils(InfoMenuHelpPageFragment instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectTitleResolver(InfoMenuHelpPageFragment instance,
        LegalUrlTitleResolver titleResolver) {
        instance.titleResolver = titleResolver;
    }

    Provider<PreferencesProvider> preferencesProviderProvider;

    Provider<Utils> utilsProvider;

    Provider<LegalUrlTitleResolver> titleResolverProvider;

    private InfoMenuHelpPageMembersInjector(Provider<PreferencesProvider> preferencesProviderProvider,
        Provider<Utils> utilsProvider, Provider<LegalUrlTitleResolver> titleResolverProvider
    ){
        this.preferencesProviderProvider=preferencesProviderProvider;
        this.utilsProvider=utilsProvider;
        this.titleResolverProvider=titleResolverProvider;
        
    }

    @Override
    public void injectMembers(InfoMenuHelpPageFragment instance) {

        // Each provider is asked at injection time, so two fragments injected by one injector get
        // whatever the providers return on two separate calls.
        injectPreferencesProvider(instance, preferencesProviderProvider.get());
        injectUtils(instance, utilsProvider.get());
        injectTitleResolver(instance, titleResolverProvider.get());;
  }
}
