package app.permission;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Caches a single detection result, keyed by the last application context seen.
 */
public class InstantAppDetector {

    private static Context cachedContext;
    private static Boolean cachedResult;

    /**
     * Utility method that detects whether an app is running as an instant app.
     */
    public static synchronized boolean isInstantApp(Context context) {
        // Tracks the answer returned when no cache hit occurs; every path below sets it before it
        // is cached.
        boolean result = false;

        // Get the application context
        Context applicationContext = context.getApplicationContext();

        // The detection result is cached for the last application context only.
        if (cachedContext != null && cachedResult != null) {
            // Compared by reference, so a different application context always triggers a fresh
            // check.
            if (cachedContext == applicationContext) {
                return cachedResult.booleanValue();
            }
        }
        // Cleared before detection so a failure below leaves no stale result paired with the old
        // context.
        cachedResult = null;

        if (PlatformVersion.isAtLeastO()) {
            // In Android O+, we can get instant app state from PM
            result = applicationContext.getPackageManager().isInstantApp();
        } else {
            // Before Android O, check whether the instant apps runtime class can be loaded.
            try {
                // Uses the caller's class loader, not the application context's; the runtime class
                // is present only inside the instant apps environment.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                result = true;
            } catch (ClassNotFoundException e) {
                result = false;
            }
        }

        // Result and context are stored together under the class lock, so later calls see a
        // matching pair.
        cachedResult = Boolean.valueOf(result);
        cachedContext = applicationContext;
        return cachedResult.booleanValue();
    }
}
