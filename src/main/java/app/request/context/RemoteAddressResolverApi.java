package app.request.context;

import javax.servlet.http.HttpServletRequest;

/**
 * Lets callers change how the client address is taken from an HttpServletRequest.
 */
public interface RemoteAddressResolverApi {

    String getRemoteAddress(final HttpServletRequest request);
}
