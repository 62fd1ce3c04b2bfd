package app.core

import androidx.fragment.app.FragmentTransaction

/**
 * Gives a fragment transaction the app's default screen change animation, the slide that its
 * activities use as well.
 */
object FragmentTransactionHelper {
    @JvmStatic
    fun prepare(transaction: FragmentTransaction): FragmentTransaction =
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
}
