package app.request.context;

import client.ContextProvider;
import scope.RequestContext;
import model.ContextAttribute;
import model.ContextBuilder;
import model.PrincipalData;

import info.UserPrincipal;

import java.util.List;
import java.util.Map;

/**
 * Copies the current RequestContext from the ContextProvider into a ContextBuilder. Empty lists
 * and maps add nothing.
 */
public class ContextDataPopulator implements ContextDataSource {

    private ContextProvider provider;

    public ContextDataPopulator(final ContextProvider provider) {
        this.provider = provider;
    }

    private UserPrincipal toPrincipal(final PrincipalData data) {
        return new UserPrincipal(data.getId(), data.getName(), data.getAddress(), data.getEmail(), data.getRole());
    }

    @Override
    public void populate(final ContextBuilder builder) {
        final RequestContext requestContext = provider.getRequestContext();
        final List<ContextAttribute> attributes = requestContext.getAttributes();
        if (!attributes.isEmpty()) {
            builder.addAttributes(attributes);
        }
        if (requestContext.getPrincipal() != null) {
            builder.setPrincipal(requestContext.getPrincipal());
        }
        // Runs after the plain principal step, so when both are set, the UserPrincipal built from
        // principal data replaces it.
        if (requestContext.getPrincipalData() != null) {
            final UserPrincipal userPrincipal = toPrincipal(requestContext.getPrincipalData());
            builder.setPrincipal(userPrincipal);
        }
        final Map<String, String> parameters = requestContext.getParameters();
        if (!parameters.isEmpty()) {
            // Entries are added in the map's iteration order, and parameters go in before values.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                builder.addParameter(entry.getKey(), entry.getValue());
            }
        }
        final Map<String, Object> values = requestContext.getValues();
        if (!values.isEmpty()) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                builder.addAttribute(entry.getKey(), entry.getValue());
            }
        }
    }
}
