package app.request.context;

import app.servlet.RequestHolder;

import info.RequestInfo;
import info.UserPrincipal;

import model.ContextBuilder;

import javax.servlet.http.HttpServletRequest;

/**
 * Adds request info and a user principal taken from the current servlet request.
 */
public class RequestContextPopulator implements ContextDataSource {

    private final RemoteAddressResolverApi addressResolver = new RemoteAddressResolver();

    private void addRequestInfo(final ContextBuilder builder, final HttpServletRequest request) {
        builder.addEntry(new RequestInfo(request, addressResolver), false);
    }

    private void addUserPrincipal(final ContextBuilder builder, final HttpServletRequest request) {
        // The login is null for unauthenticated requests, and id and email are left null.
        final String login = request.getUserPrincipal() != null ? request.getUserPrincipal().getName() : null;
        final String address = addressResolver.getRemoteAddress(request);
        final UserPrincipal userPrincipal = new UserPrincipal(null, login, address, null);
        builder.addEntry(userPrincipal, false);
    }

    @Override
    public void populate(final ContextBuilder builder) {
        final HttpServletRequest request = RequestHolder.getCurrentRequest();
        // Outside a request the builder is left untouched.
        if (request == null) {
            return;
        }
        addRequestInfo(builder, request);
        addUserPrincipal(builder, request);
    }
}
