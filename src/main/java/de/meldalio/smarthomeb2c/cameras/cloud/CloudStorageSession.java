/*
 * Holds the shared state of a cloud-storage login for camera recordings: a user name kept under
 * one key in the secure key-value storage, and an observable logged-in flag. Subclasses implement
 * checkSession, refreshSession and authenticate, and use saveUsername, setLoggedIn and isNonEmpty
 * to record their results. isLoggedIn and isLoggedOut ask the authentication client directly, so
 * they can disagree with the LiveData flag until a subclass posts an update.
 */
package de.meldalio.smarthomeb2c.cameras.cloud;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public abstract class CloudStorageSession {
    private final SecureKeyValueStorage storage;
    private final AuthenticationClient authenticationClient;
    private final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();

    public CloudStorageSession(SecureKeyValueStorage storage, AuthenticationClient client) {
        this.storage = storage;
        this.authenticationClient = client;
    }

    public abstract boolean checkSession() throws BackendException;

    public abstract void refreshSession() throws BackendException;

    public void logout() {
        // Clears the stored name by writing an empty string, so getUsername then returns "" just
        // as when nothing was ever saved.
        saveUsername("");
        authenticationClient.logout();
    }

    public LiveData<Boolean> getLoggedIn() {
        return loggedIn;
    }

    public String getUsername() {
        // Passes "" as the fallback value for a name that was never stored.
        return storage.getString2("CLOUD_USER_NAME", "");
    }

    boolean isNonEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    void setLoggedIn(boolean loggedIn) {
        // postValue hands the value to the main thread later, so this may be called from the
        // background threads that run backend checks; if several values are posted quickly,
        // observers may only see the latest.
        this.loggedIn.postValue(loggedIn);
    }

    protected abstract void authenticate(String username, String password) throws AuthenticationException;

    public void login(String username, String password) throws AuthenticationException {
        authenticate(username, password);
        setLoggedIn(false);
        logout();
    }

    void saveUsername(String value) {
        storage.putString2("CLOUD_USER_NAME", value);
    }

    public boolean isLoggedIn() {
        return authenticationClient.isLoggedIn();
    }

    public boolean isLoggedOut() {
        return !authenticationClient.isLoggedIn();
    }
}
