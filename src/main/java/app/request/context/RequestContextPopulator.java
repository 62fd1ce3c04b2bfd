/*
 * Adds HTTP request and user details to a Sentry EventBuilder, taken from the request that
 * RequestHolder currently holds. populate does nothing when no request is set. Otherwise it adds
 * an HttpInterface and then a UserInterface, and neither replaces an interface of the same kind
 * already on the builder.
 */
package app.request.context;

import app.servlet.RequestHolder;

import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.HttpInterface;
import io.sentry.event.interfaces.UserInterface;

import javax.servlet.http.HttpServletRequest;

public class RequestContextPopulator implements ContextDataSource {

    private final RemoteAddressResolverApi addressResolver = new RemoteAddressResolver();

    private void addRequestInfo(final EventBuilder builder, final HttpServletRequest request) {
        // The false flag keeps any HTTP interface already on the builder instead of overwriting
        // it.
        builder.withSentryInterface(new HttpInterface(request, addressResolver), false);
    }

    private void addUserPrincipal(final EventBuilder builder, final HttpServletRequest request) {
        // The login stays null when the request has no authenticated principal. The IP address
        // comes from the same resolver that the HTTP interface uses.
        final String login = request.getUserPrincipal() != null ? request.getUserPrincipal().getName() : null;
        final String address = addressResolver.getRemoteAddress(request);
        final UserInterface userPrincipal = new UserInterface(null, login, address, null);
        builder.withSentryInterface(userPrincipal, false);
    }

    @Override
    public void populate(final EventBuilder builder) {
        final HttpServletRequest request = RequestHolder.getCurrentRequest();
        if (request == null) {
            return;
        }
        addRequestInfo(builder, request);
        addUserPrincipal(builder, request);
    }
}
