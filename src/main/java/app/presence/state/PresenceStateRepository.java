/*
 * Keeps presence states in memory, keyed by name in first-insertion order, and publishes a copy of
 * the whole map through LiveData after each save or clear. The write and the copy happen under the
 * map's lock, so each posted map is consistent.
 */
package app.presence.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PresenceStateRepository {

    private final Map<String, PresenceState> states = Collections.synchronizedMap(new LinkedHashMap<>());
    private final MutableLiveData<Map<String, PresenceState>> liveStates = new MutableLiveData<>();

    public void save(PresenceState presenceState) {
        synchronized (states) {
            // A state whose name already exists replaces the old one and keeps its original
            // position.
            this.states.put(presenceState.getName(), presenceState);
            // Observers get a copy taken under the lock; each later change posts a new one.
            liveStates.postValue(new LinkedHashMap<>(this.states));
        }
    }

    public void clear() {
        synchronized (states) {
            states.clear();
            liveStates.postValue(new LinkedHashMap<>(this.states));
        }
    }

    public List<PresenceState> getAll() {
        synchronized (states) {
            // A new list, so later saves or clears leave it unchanged.
            return new ArrayList<>(states.values());
        }
    }

    public PresenceState getState(String name) {
        return states.get(name);
    }

    public LiveData<Map<String, PresenceState>> observeStates() {
        synchronized (states) {
            return this.liveStates;
        }
    }

}
