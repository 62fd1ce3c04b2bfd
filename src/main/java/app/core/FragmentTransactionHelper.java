package app.core;

import androidx.fragment.app.FragmentTransaction;

/**
 * Gives a fragment transaction the app's screen change animations (the slide the activities use
 * too). Callers apply it before they add or replace, since a transaction uses the animations set
 * before each operation.
 */
public final class FragmentTransactionHelper {

    private FragmentTransactionHelper() {
    }

    public static FragmentTransaction prepare(FragmentTransaction transaction) {
        return transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
