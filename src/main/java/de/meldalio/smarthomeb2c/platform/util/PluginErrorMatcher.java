package de.meldalio.smarthomeb2c.platform.util;

import de.meldalio.networking.exceptions.BackendException;

/**
 * One rule for recognizing a known plugin error; implementations must not throw for any
 * BackendException.
 */
interface PluginErrorMatcher {

    /**
     * Check if exception matches.
     *
     * @param exception any {@link BackendException}
     * @return True if exception matched.
     */
    boolean matches(BackendException exception);
}
