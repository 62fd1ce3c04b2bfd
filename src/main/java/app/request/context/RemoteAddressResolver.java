/*
 * Reports the address the servlet container gives for the request's immediate peer, without
 * reading any forwarding headers.
 */
package app.request.context;

import javax.servlet.http.HttpServletRequest;

public class RemoteAddressResolver implements RemoteAddressResolverApi {

    @Override
    public String getRemoteAddress(final HttpServletRequest request) {
        return request.getRemoteAddr();
    }

}
