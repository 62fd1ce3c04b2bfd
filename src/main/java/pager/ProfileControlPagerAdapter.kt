package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.heating.data.LorneVia
import de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment

/**
 * One page per room of the heating profile: the room's schedule in that profile. Page order is the
 * order of the rooms list, which the tabs read too.
 */
class ProfileControlPagerAdapter(
    parent: Fragment,
    private val profileId: String?,
    private val rooms: List<LorneVia>
) : FragmentStateAdapter(parent) {

    override fun getItemCount(): Int = rooms.size

    override fun createFragment(position: Int): Fragment =
        LorneViaFragment.newInstance(profileId, rooms[position].roomUuid)
}
