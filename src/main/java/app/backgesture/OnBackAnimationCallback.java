/*
 * Declares the back-gesture stages a receiver handles: start and update carry a BackEventCompat,
 * while cancel and invoke carry nothing.
 */
package app.backgesture;

import androidx.activity.BackEventCompat;

public interface OnBackAnimationCallback {
    void cancelBackProgress();

    void handleBackInvoked();

    void startBackProgress(BackEventCompat backEventCompat);

    void updateBackProgress(BackEventCompat backEventCompat);
}
