package app.core;

import androidx.fragment.app.FragmentTransaction;

/**
 * Gives a fragment transaction the app's default screen animations. Callers hand the transaction
 * over before they add or replace a fragment, since a transaction uses the animations set before
 * each operation.
 */
public final class FragmentTransactionHelper {

    private FragmentTransactionHelper() {
    }

    public static FragmentTransaction setDefaultAnimations(FragmentTransaction transaction) {
        // The new screen fades in over the old one, both ways.
        return transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static FragmentTransaction prepare(FragmentTransaction transaction) {
        return setDefaultAnimations(transaction);
    }

    public static FragmentTransaction configure(FragmentTransaction transaction) {
        return setDefaultAnimations(transaction);
    }

    public static FragmentTransaction applyDefaultAnimations(FragmentTransaction transaction) {
        return setDefaultAnimations(transaction);
    }
}
