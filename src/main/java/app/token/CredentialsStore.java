package app.token;

import app.pairs.KeyValuePair;
import app.pairs.PairRepository;

/**
 * Holds one credential pair for WebDAV access; all access is synchronized.
 */
public class CredentialsStore implements PairRepository {

    private KeyValuePair credentials = new KeyValuePair();

    @Override
    public synchronized void clear() {
        credentials = null;
    }

    @Override
    public synchronized KeyValuePair getCredentials() {
        return credentials;
    }

    @Override
    public synchronized void setCredentials(KeyValuePair inputCredentials) {
        credentials = inputCredentials;
    }
}
