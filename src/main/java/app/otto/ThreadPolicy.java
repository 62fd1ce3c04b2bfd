package app.otto;

import com.squareup.otto.Bus;

/**
 * Checks, on each register, unregister and post, that the bus is used from a thread it allows.
 */
public interface ThreadPolicy {
    void enforce(Bus bus);
}
