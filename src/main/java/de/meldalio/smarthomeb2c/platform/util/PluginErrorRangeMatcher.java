package de.meldalio.smarthomeb2c.platform.util;

import de.meldalio.networking.exceptions.BackendException;

final class PluginErrorRangeMatcher implements PluginErrorMatcher {

    /**
     * Matches plugin error codes of a fixed range.
     *
     * @param exception any {@link BackendException}
     * @return True if errorCode in range -32010 until -32002.
     */
    @Override
    public boolean matches(BackendException exception) {
        // Both bounds are inclusive, so -32010 and -32002 match while -32011 and -32001 do not.
        return exception.getPluginErrorCode() >= -32010L && exception.getPluginErrorCode() <= -32002L;
    }
}
