package de.meldalio.smarthomeb2c.levelb.switchdevice.swipe;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the swipe rows of a list by key (rows are recycled, so a key may move to another layout)
 * and opens one row by its key.
 */
public class SwipeHelper {

    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean swipeEnabled = true;

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        for (SwipeRevealLayout layout : layouts.values()) {
            layout.setLockDrag(!swipeEnabled);
        }
    }

    /** Registers layout under key; a recycled layout is dropped from the key it had before. */
    public void addSwipeLayout(SwipeRevealLayout layout, String key) {
        layouts.values().remove(layout);
        layouts.put(key, layout);
        layout.setLockDrag(!swipeEnabled);
    }

    public void openSwipeLayout(String key) {
        SwipeRevealLayout layout = layouts.get(key);
        if (layout != null) {
            layout.open(true);
        }
    }
}
