/*
 * Value key that pairs a cloud provider type with an authentication client, so two keys built from
 * the same pair compare equal and hash alike.
 */
package app.auth.cache;

import app.config3.CloudProvider;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;

public class AuthKey {

    CloudProvider type;
    AuthenticationClient client;

    public AuthenticationClient getClient() {
        return client;
    }

    public CloudProvider getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthKey authKey = (AuthKey) o;

        // Null-safe: two null types match, a null and a non-null type do not; the client is then
        // compared the same way.
        if (type != null ? !type.equals(authKey.type) : authKey.type != null) return false;
        return client != null ? client.equals(authKey.client) : authKey.client == null;

    }

    @Override
    public int hashCode() {
        // Hash is 31 * hash(type) + hash(client), using 0 for a null field, so two null fields
        // give 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (client != null ? client.hashCode() : 0);
        return result;
    }
}
