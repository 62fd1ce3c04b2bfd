package tokens;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import accounts.Account;
import accounts.AuthConfig;
import app.cloud.hidrive.HiDriveRetryInterceptor;
import authentication.RestAuthenticationClient;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Renews the HiDrive session after a 401: the stored TBS token is refreshed through the REST
 * client, which stores the new tokens itself. Without a REST client (WebDAV) there is nothing to
 * renew.
 */
public class CloudTokenRefresher implements HiDriveRetryInterceptor.TokenRefresher {

    private static final Logger LOG = LoggerFactory.getLogger(CloudTokenRefresher.class);

    private final AuthConfig store;
    private final RestAuthenticationClient client;
    private final Utils utils;

    public CloudTokenRefresher(AuthConfig store, RestAuthenticationClient client, Utils utils) {
        this.store = store;
        this.client = client;
        this.utils = utils;
    }

    @Override
    public void refresh() {
        if (client == null) {
            return;
        }
        Account account = store.getAccountStore().getAccount("tbs_for_hidrive");
        try {
            client.refreshHiDriveToken(account != null ? account.getAccessToken() : null);
        } catch (Exception e) {
            LOG.warn("Refreshing the HiDrive token failed", e);
        }
    }
}
