package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tells whether the device has a network connection, and whether it runs over Wi-Fi (the gateway
 * is found and activated on the home's Wi-Fi).
 */
public class ConnectivityChecker {

    private final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        NetworkCapabilities capabilities = activeCapabilities();
        return capabilities != null
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public boolean isWifiConnected() {
        NetworkCapabilities capabilities = activeCapabilities();
        return capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Connected, but the network has not been validated as reaching the internet (e.g. the home Wi-Fi alone). */
    public boolean isLocalOnly() {
        NetworkCapabilities capabilities = activeCapabilities();
        return capabilities != null
                && !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    private NetworkCapabilities activeCapabilities() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }
}
