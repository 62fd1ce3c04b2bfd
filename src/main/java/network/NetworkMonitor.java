package network;

import android.content.Context;

import extensions.ContextExtensionsKt;

/**
 * Tells whether the device currently has a network with internet access.
 */
public class NetworkMonitor {
    public boolean isNetworkAvailable(Context context) {
        return ContextExtensionsKt.isNetworkAvailable(context);
    }
}
