package app.core;

import android.app.Activity;

import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Registry of the activities that are alive, in creation order. The application registers each
 * activity when it is created and removes it when it is destroyed.
 */
public class ErrorState {
    private final Deque<Activity> activities = new ArrayDeque<>();

    public void register(Activity activity) {
        activities.addLast(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * True while another activity lies below the newest one, so leaving the newest one returns
     * into the app instead of closing it.
     */
    public boolean isActive() {
        return activities.size() > 1;
    }

    /**
     * True while one of the main screens, which only a signed-in user reaches, is alive.
     */
    public boolean isLoggedIn() {
        for (Activity activity : activities) {
            if (activity instanceof BaseMainActivity) {
                return true;
            }
        }
        return false;
    }
}
