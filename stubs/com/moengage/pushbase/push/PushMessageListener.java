// Stand-in for the MoEngage SDK (no registry serves it): the app subclasses it to route the
// clicks on MoEngage notifications.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.os.Bundle;

public class PushMessageListener {

    /**
     * Returns true when the click was handled; the stand-in's default handles nothing.
     */
    public boolean onNotificationClick(Activity activity, Bundle payload) {
        return false;
    }
}
