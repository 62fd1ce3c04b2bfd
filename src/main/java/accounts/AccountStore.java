/*
 * Keeps the login's accounts in a map keyed by string. Every read and write is synchronized on the
 * store, so calls from several threads see one map.
 */
package accounts;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloud login's accounts by key ("tbs_for_hidrive", "tbs_for_bradero", "hi_drive").
 */
public class AccountStore {
    private final Map<String, Account> accounts = new HashMap<>();

    public synchronized Account getAccount(String key) {
        // Null when no account is stored under the key.
        return accounts.get(key);
    }

    public synchronized void putAccount(String key, Account account) {
        accounts.put(key, account);
    }

    public synchronized boolean containsAccount(String key) {
        return accounts.containsKey(key);
    }

    public synchronized void clear() {
        accounts.clear();
    }
}
