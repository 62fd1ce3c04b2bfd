package app.request.context;

import model.ContextBuilder;

/**
 * Each source adds its own data to a shared ContextBuilder.
 */
public interface ContextDataSource {

    void populate(final ContextBuilder builder);
}
