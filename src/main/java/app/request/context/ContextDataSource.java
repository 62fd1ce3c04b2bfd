package app.request.context;

import io.sentry.event.EventBuilder;

/**
 * Each source adds its own data to a shared EventBuilder.
 */
public interface ContextDataSource {

    void populate(final EventBuilder builder);
}
