/*
 * Keeps the authorized connection and the push registration manager it is built with, both fixed
 * for its lifetime; the push registration channel interface it implements declares no methods.
 */
package pushchannel;

import com.bradero.client.AuthorizedConnection;

import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;

public class AuthorizedPushChannelImpl implements AuthorizedPushChannel {

    private final AuthorizedConnection connection;
    private final PushRegistrationManager pushRegistrationManager;

    public AuthorizedPushChannelImpl(AuthorizedConnection connection, PushRegistrationManager pushRegistrationManager) {
        this.connection = connection;
        this.pushRegistrationManager = pushRegistrationManager;
    }
}
