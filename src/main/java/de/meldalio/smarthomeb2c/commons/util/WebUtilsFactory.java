/*
 * Supplies WebUtils objects for dependency injection. It holds a provider for each of the four
 * constructor arguments. On each get() call it takes a value from every provider and builds a new
 * WebUtils from them. create wraps the providers, and newInstance builds an instance from ready
 * values.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

/**
 * {@link WebUtils} factory.
 *
 */
@SuppressWarnings("all")
public final class WebUtilsFactory implements dagger.internal.Factory<WebUtils> {
    /**
     * One provider per WebUtils constructor argument; they are read only in get().
     */
    private final Provider<Context> contextProvider;
    private final Provider<DialogPresenter> dialogPresenterProvider;
    private final Provider<FeatureFlags> featureFlagsProvider;
    private final Provider<LegalUrlTitleResolver> legalUrlTitleResolverProvider;

    public WebUtilsFactory(Provider<Context> contextProvider,
                           Provider<DialogPresenter> dialogPresenterProvider,
                           Provider<FeatureFlags> featureFlagsProvider,
                           Provider<LegalUrlTitleResolver> legalUrlTitleResolverProvider) {
        this.contextProvider = contextProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.legalUrlTitleResolverProvider = legalUrlTitleResolverProvider;
    }

    public static WebUtilsFactory create(Provider<Context> contextProvider,
                                         Provider<DialogPresenter> dialogPresenterProvider,
                                         Provider<FeatureFlags> featureFlagsProvider,
                                         Provider<LegalUrlTitleResolver> legalUrlTitleResolver) {
        return new WebUtilsFactory(contextProvider, dialogPresenterProvider, featureFlagsProvider, legalUrlTitleResolver);
    }

    public static WebUtils newInstance(Context context, DialogPresenter dialogPresenter,
                                       FeatureFlags featureFlags, LegalUrlTitleResolver legalUrlTitleResolver) {
        return new WebUtils(context, dialogPresenter, featureFlags, legalUrlTitleResolver);
    }

    @Override
    public WebUtils get() {
        // Nothing is cached: every call builds a new WebUtils from whatever the four providers
        // return at that moment.
        return newInstance(contextProvider.get(), dialogPresenterProvider.get(),
                featureFlagsProvider.get(), legalUrlTitleResolverProvider.get());
    }
}
