/*
 * Process-wide set of BroadcastReceiver objects, reached through one lazily created instance, so
 * callers can check a receiver before registering or unregistering it.
 */
package app.receiver;

import android.content.BroadcastReceiver;

import java.util.HashSet;
import java.util.Set;

public class ReceiverRegistry {
    private static ReceiverRegistry instance = null;

    /**
     * A HashSet, so registering twice keeps one entry and unregistering an absent receiver changes
     * nothing.
     */
    private Set<BroadcastReceiver> receivers = new HashSet<BroadcastReceiver>();

    private ReceiverRegistry() {
    }

    public static ReceiverRegistry getInstance() {
        if (instance == null) {
            instance = new ReceiverRegistry();
        }

        return instance;
    }

    public void register(BroadcastReceiver receiver) {
        receivers.add(receiver);
    }

    public boolean isRegistered(BroadcastReceiver receiver) {
        return receivers.contains(receiver);
    }

    public void unregister(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }


}
