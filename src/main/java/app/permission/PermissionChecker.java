/*
 * Thin wrapper over a stored Context and its PackageManager for permission checks and package
 * metadata lookups. Each method forwards one call and returns its result unchanged.
 */
package app.permission;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public class PermissionChecker {

    protected final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public int checkPackagePermission(String permission, String packageName) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the named package.
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public int checkCallingPermission(String permission) {
        // Grants when either the current IPC caller or this app itself holds the permission.
        return context.checkCallingOrSelfPermission(permission);
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up the application info with no flags and then reads its label, so an unknown
        // package throws NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
