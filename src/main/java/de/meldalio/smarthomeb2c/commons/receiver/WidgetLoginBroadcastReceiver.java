package de.meldalio.smarthomeb2c.commons.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity;

/**
 * Login click on a widget that shows no session: opens the app at its start as the widget's caller, which leads to the
 * registration, or to the login where the migration flag asks for it.
 */
public class WidgetLoginBroadcastReceiver extends BroadcastReceiver {

    static final String LOGIN_CLICK_BROADCAST = "de.meldalio.smarthome.WIDGET_LOGIN_CLICK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LOGIN_CLICK_BROADCAST.equals(intent.getAction())) {
            Intent start = new Intent(context, SplashScreenActivity.class);
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            start.putExtra("extra_go_to_register", true);
            context.startActivity(start);
        }
    }
}
