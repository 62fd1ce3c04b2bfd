package app.request.context;

import io.sentry.SentryClient;
import io.sentry.context.Context;
import io.sentry.event.Breadcrumb;
import io.sentry.event.EventBuilder;
import io.sentry.event.User;

import io.sentry.event.interfaces.UserInterface;

import java.util.List;
import java.util.Map;

/**
 * Copies the current Context from the SentryClient into an EventBuilder. Empty lists
 * and maps add nothing.
 */
public class ContextDataPopulator implements ContextDataSource {

    private SentryClient provider;

    public ContextDataPopulator(final SentryClient provider) {
        this.provider = provider;
    }

    private UserInterface toPrincipal(final User data) {
        return new UserInterface(data.getId(), data.getUsername(), data.getIpAddress(), data.getEmail(), data.getData());
    }

    @Override
    public void populate(final EventBuilder builder) {
        final Context requestContext = provider.getContext();
        final List<Breadcrumb> attributes = requestContext.getBreadcrumbs();
        if (!attributes.isEmpty()) {
            builder.withBreadcrumbs(attributes);
        }
        if (requestContext.getHttp() != null) {
            builder.withSentryInterface(requestContext.getHttp());
        }
        // Runs after the HTTP step; the UserInterface built from the user data is kept under its
        // own interface name, beside the HTTP one.
        if (requestContext.getUser() != null) {
            final UserInterface userPrincipal = toPrincipal(requestContext.getUser());
            builder.withSentryInterface(userPrincipal);
        }
        final Map<String, String> parameters = requestContext.getTags();
        if (!parameters.isEmpty()) {
            // Entries are added in the map's iteration order, and parameters go in before values.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                builder.withTag(entry.getKey(), entry.getValue());
            }
        }
        final Map<String, Object> values = requestContext.getExtra();
        if (!values.isEmpty()) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                builder.withExtra(entry.getKey(), entry.getValue());
            }
        }
    }
}
