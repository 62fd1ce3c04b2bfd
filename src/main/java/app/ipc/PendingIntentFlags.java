/*
 * Holds one flag value that is nonzero only on SDK level 23 and higher.
 */
package app.ipc;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int PENDING_INTENT_IMMUTABLE_FLAG = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;
}
