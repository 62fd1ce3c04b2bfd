/*
 * Keeps one PermissionChecker per process and creates it on the first request.
 */
package app.permission;

import android.content.Context;

public class PermissionCheckerProvider {

    private static final PermissionCheckerProvider INSTANCE = new PermissionCheckerProvider();
    private PermissionChecker checker = null;

    public static PermissionChecker getChecker(Context context) {
        return INSTANCE.getOrCreateChecker(context);
    }

    /**
     * Only the first caller's context is used, and later contexts are ignored; the application
     * context is preferred when present, so the cached checker holds it instead of the caller's
     * context.
     */
    public final synchronized PermissionChecker getOrCreateChecker(Context context) {
        if (checker == null) {
            Context ctx = (context.getApplicationContext() != null) ? context.getApplicationContext() : context;
            checker = new PermissionChecker(ctx);
        }
        return checker;
    }
}
