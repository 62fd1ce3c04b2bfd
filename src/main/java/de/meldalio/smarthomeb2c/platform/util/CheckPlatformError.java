package de.meldalio.smarthomeb2c.platform.util;

import de.meldalio.networking.exceptions.BackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decides whether a backend failure is one the app handles itself, by asking each plugin error
 * matcher in turn.
 */
public class CheckPlatformError {

    /**
     * Fixed at construction and read-only; the first matcher that returns true ends the search.
     */
    private final List<PluginErrorMatcher> matchers = Collections.unmodifiableList(new ArrayList<PluginErrorMatcher>() {{
        add(new MethodNotFoundMatcher());
        add(new PluginErrorRangeMatcher());
    }});

    /**
     * Package-private so that instances come from CheckPlatformErrorProvider.
     */
    CheckPlatformError() {
    }

    /**
     * Check if backend exception is managed by application.
     *
     * @param throwable any Throwable or null.
     * @return True if throwable is a known BackendException.
     */
    public boolean isKnownBackendError(Throwable throwable) {
        // A null or any non-BackendException throwable fails this check and yields false.
        if (throwable instanceof BackendException) {
            BackendException exception = (BackendException) throwable;
            for (PluginErrorMatcher matcher : matchers) {
                if (matcher.matches(exception)) {
                    return true;
                }
            }
        }
        return false;
    }
}
