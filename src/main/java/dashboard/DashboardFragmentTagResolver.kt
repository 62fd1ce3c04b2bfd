/*
 * Chooses the last fragment in the manager as the visible one, notifies it if it is a
 * BaseFragment, and returns its tag.
 */
package dashboard

import androidx.fragment.app.FragmentManager
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment

class DashboardFragmentTagResolver {

    fun resolveVisibleFragmentTag(fragmentManager: FragmentManager): String {
        val fragments = fragmentManager.fragments
        // With no fragments or an empty back stack the new-dashboard tag is returned and no
        // fragment is notified.
        if (fragments.isEmpty()) return "tag_new_dashboard_fragment"

        if (fragmentManager.backStackEntryCount == 0) {
            return "tag_new_dashboard_fragment"
        }

        val visibleFragment = fragments[fragments.size - 1]
        val tag = visibleFragment.tag ?: "tag_new_dashboard_fragment"
        if (visibleFragment is BaseFragment) {
            visibleFragment.onFragmentVisible(tag)
        }

        return tag
    }
}
