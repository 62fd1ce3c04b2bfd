package de.meldalio.smarthomeb2c.platform.util;

import de.meldalio.networking.exceptions.BackendException;

final class MethodNotFoundMatcher implements PluginErrorMatcher {

    /**
     * Matches if exception error code is -32601 or message is "not yet initialized".
     *
     * @param exception any {@link BackendException}
     * @return True if error code is -32601 or message is "not yet initialized".
     */
    @Override
    public boolean matches(BackendException exception) {
        // The message comparison is exact and case-sensitive, and a null message does not match.
        return -32601L == exception.getPluginErrorCode() || "not yet initialized".equals(exception.getMessage());
    }
}
