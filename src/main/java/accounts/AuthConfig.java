package accounts;

/**
 * Holds the AccountStore of the cloud login.
 */
public interface AuthConfig {
    void clear();

    AccountStore getAccountStore();

    void setAccountStore(AccountStore accountStore);

    /** Stores the given account store as the current one. */
    default void saveAccountStore(AccountStore accountStore) {
        setAccountStore(accountStore);
    }
}
