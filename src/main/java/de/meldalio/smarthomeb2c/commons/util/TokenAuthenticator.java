package de.meldalio.smarthomeb2c.commons.util;

/**
 * The Interface TokenAuthenticator.
 */
public interface TokenAuthenticator {

    /**
    * @return the access token.
    */
    String getAccessToken();

    /**
    * Gets the refresh token.
    *
    * @return the refresh token.
    */
    String getRefreshToken();

    /**
     * Gets the token type.
     *
     * @return the type of the token.
     */
    String getTokenType();

    /**
     * Gets the scope.
     *
     * @return the scope.
     */
    String getScope();
}
