package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app: the launcher activity is started in a fresh task and the current process ends,
 * so everything read at process start (feature flags, profile) is read again.
 */
public class AppRestarter {

    public void restart(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            return;
        }
        ComponentName launcher = launchIntent.getComponent();
        context.startActivity(Intent.makeRestartActivityTask(launcher));
        Runtime.getRuntime().exit(0);
    }
}
