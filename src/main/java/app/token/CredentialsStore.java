/*
 * Holds one KeyValuePair of credentials in memory behind synchronized accessors, so threads see
 * each other's updates. It starts with an empty pair, and after clearView, getView returns null.
 */
package app.token;

import app.pairs.KeyValuePair;
import app.pairs.PairRepository;

public class CredentialsStore implements PairRepository {

    private KeyValuePair credentials = new KeyValuePair();

    @Override
    public synchronized void clearView() {
        credentials = null;
    }

    @Override
    public synchronized KeyValuePair getView() {
        return credentials;
    }

    @Override
    public synchronized void setView(KeyValuePair inputCredentials) {
        credentials = inputCredentials;
    }
}
