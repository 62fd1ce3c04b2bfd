package connection;

import connectivity.ConnectivityChecker;

/**
 * Tells the login whether the app is offline from the remote side: the device has a network, but
 * only the local one (the gateway can be reached, the remote login cannot).
 */
public class AuthProvider {

    private final ConnectivityChecker connectivityChecker;

    public AuthProvider(ConnectivityChecker connectivityChecker) {
        this.connectivityChecker = connectivityChecker;
    }

    public boolean isOffline() {
        return connectivityChecker.isConnected() && connectivityChecker.isLocalOnly();
    }
}
