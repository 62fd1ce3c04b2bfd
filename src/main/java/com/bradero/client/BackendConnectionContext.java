/*
 * Declares a single generic call to a backend REST service, chosen by service path, input and
 * resource, with the result typed by a reflective Type.
 */
package com.bradero.client;

import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.RemoteInvocationException;

import java.lang.reflect.Type;

public interface BackendConnectionContext {

	public <T> T callBackendRestService(Type returnType,
			String servicePath, String input, String resource)
			throws ConnectorException, RemoteInvocationException, AuthException;

}
