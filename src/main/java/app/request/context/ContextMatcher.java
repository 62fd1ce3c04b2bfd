package app.request.context;

import model.ContextEntry;

/**
 * Decides for one ContextEntry whether it applies, with true meaning a match.
 */
public interface ContextMatcher {

    boolean matches(final ContextEntry entry);
}
