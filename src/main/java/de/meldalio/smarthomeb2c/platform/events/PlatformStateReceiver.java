/*
 * Opens CheckPlatformStateActivity for every broadcast received, without reading the intent's
 * action or extras.
 */
package de.meldalio.smarthomeb2c.platform.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.meldalio.smarthomeb2c.platform.CheckPlatformStateActivity;

public final class PlatformStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, CheckPlatformStateActivity.class);
        // NEW_TASK lets a non-activity context start an activity, and SINGLE_TOP reuses one
        // already on top; the two bits are distinct, so + gives the same value as |.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }
}
