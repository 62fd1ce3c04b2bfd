package app.request.context;

import io.sentry.event.Event;

/**
 * Decides for one Event whether it applies, with true meaning a match.
 */
public interface ContextMatcher {

    boolean matches(final Event entry);
}
