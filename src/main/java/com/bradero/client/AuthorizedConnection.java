package com.bradero.client;

import com.google.gson.JsonElement;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.types.RemoteMethod;

/**
 * A backend connection that has to be authorized before remote methods can be called.
 */
public interface AuthorizedConnection {

    /**
     * Calls a remote method using this connection
     *
     * @param method the {@link RemoteMethod} to call
     * @return the result of the method call wrapped in a JsonElement
     * @throws ConnectorException when an error occurs while establishing connection with backend
     * @throws AuthException      when authentication is missing or invalid
     */
    JsonElement call(RemoteMethod method) throws ConnectorException, AuthException;

    /**
     * Checks whether this connection is authorized
     */
    boolean isAuthorized();

    /**
     * Authorizes this connection without user credentials
     *
     * @throws AuthException when authorization fails
     */
    void authorize() throws AuthException;

    /**
     * Authorizes this connection with given user credentials
     *
     * @throws AuthException when given user credentials are wrong
     */
    void authorize(String user, String pass) throws AuthException;

    /**
     * Unauthorizes this connection
     */
    void logout();

}
