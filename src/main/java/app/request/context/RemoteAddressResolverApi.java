/*
 * Sentry's remote-address resolver contract, redeclared so RequestContextPopulator can call it
 * directly.
 */
package app.request.context;

import javax.servlet.http.HttpServletRequest;

public interface RemoteAddressResolverApi extends io.sentry.event.helper.RemoteAddressResolver {

    String getRemoteAddress(final HttpServletRequest request);
}
