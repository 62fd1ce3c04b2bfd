package app.core;

import androidx.fragment.app.FragmentTransaction;

/**
 * Gives fragment transactions the app's screen-change animation: the new screen fades in over the
 * old one, also when the back stack is popped. Callers apply it before they add or replace, since
 * a transaction uses the animations set before each operation. The four names are the forms the
 * callers use.
 */
public final class FragmentTransactionHelper {

    private FragmentTransactionHelper() {
    }

    public static void setDefaultAnimations(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out);
    }

    public static void applyDefaultAnimations(FragmentTransaction transaction) {
        setDefaultAnimations(transaction);
    }

    public static void prepare(FragmentTransaction transaction) {
        setDefaultAnimations(transaction);
    }

    public static void configure(FragmentTransaction transaction) {
        setDefaultAnimations(transaction);
    }
}
