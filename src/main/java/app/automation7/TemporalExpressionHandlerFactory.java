/*
 * Dagger-style factory that builds a new TemporalExpressionHandler on each get(), taking
 * HomeStrings from its provider every time. newInstance builds one from a given HomeStrings, and
 * newFactory wraps the constructor.
 */
package app.automation7;

import app.resources.HomeStrings;
import dagger.internal.Provider;

public final class TemporalExpressionHandlerFactory implements 
    dagger.internal.Factory<TemporalExpressionHandler>
{
    private final Provider<HomeStrings> repositoryProvider;

    public TemporalExpressionHandlerFactory(Provider<HomeStrings> repositoryProvider) {
        this.repositoryProvider=repositoryProvider;
    }

    @Override
    public TemporalExpressionHandler get() {
        return newInstance(repositoryProvider.get());
    }

    public static TemporalExpressionHandlerFactory newFactory(
        Provider<HomeStrings> repositoryProvider) {
        
        return new TemporalExpressionHandlerFactory(repositoryProvider);
    }

    public static TemporalExpressionHandler newInstance(HomeStrings repository) {
        return new TemporalExpressionHandler(repository);
    }
}
