/*
 * Keeps one AccountStore behind synchronized methods. clear empties the current store instead of
 * replacing it, and setAccountStore ignores null, so getAccountStore never returns null.
 */
package app.token;

import accounts.AccountStore;
import accounts.AuthConfig;

public class TokenStore implements AuthConfig {

    private AccountStore tokens = new AccountStore();

    @Override
    public synchronized void clear() {
        if (tokens != null) {
            tokens.clear();
        }
    }

    @Override
    public synchronized AccountStore getAccountStore() {
        return tokens;
    }

    @Override
    public synchronized void setAccountStore(AccountStore tokens) {
        if (tokens != null) {
            this.tokens = tokens;
        }
    }
}
