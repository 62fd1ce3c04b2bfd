/*
 * Shows heating profiles as checkbox rows for picking a profile in an automation action.
 * updateProfiles replaces the list and the selected id, then rebinds every row. A row is checked
 * when its profile id equals the selected id, and it shows a subtitle when the profile is the away
 * or at-home presence profile. Tapping a row reports its profile id to the ItemClickListener.
 */
package de.meldalio.smarthomeb2c.automations.actions.heating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.view.ItemClickListener

import org.jetbrains.anko.sdk27.coroutines.onClick

import app.heating.data.HeatingProfile2

import app.heating.profile.ProfileViewModel
import app.heating.profile.ProfileViewModelMapper

class AutomationSelectHeatingProfileAdapter (
        private val profileViewModelMapper: ProfileViewModelMapper,
        private val clickListener: ItemClickListener<String>,
        private val presenceAwayProfileId: String,
        private val presenceAtHomeProfileId: String
) : RecyclerView.Adapter<AutomationSelectHeatingProfileAdapter.SelectProfileViewHolder>() {

    private var profiles: List<HeatingProfile2> = ArrayList()
    private var selectedProfileId: String? = ""

    /**
     * Keeps a reference to the given list, so later changes to that list show on the next bind.
     * notifyDataSetChanged then rebinds every row.
     */
    fun updateProfiles(newProfiles: List<HeatingProfile2>, selectedId: String?) {
        profiles = newProfiles
        selectedProfileId = selectedId
        notifyDataSetChanged()
    }

    /**
     * Reads the profile at holder.adapterPosition and maps it through ProfileViewModelMapper for
     * display. The checkbox is set by comparing the raw profile id with selectedProfileId.
     */
    override fun onBindViewHolder(holder: SelectProfileViewHolder, position: Int) =
            holder.bind(profileViewModelMapper.toViewModel(profiles[holder.adapterPosition]), profiles[holder.adapterPosition].id == selectedProfileId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectProfileViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.option_list_checkbox_item, parent, false)
        return SelectProfileViewHolder(view)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    inner class SelectProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(profileViewModel: ProfileViewModel, selected: Boolean) {
            itemView.findViewById<TextView>(R.id.option_name).text = profileViewModel.name
            itemView.findViewById<CheckBox>(R.id.option_check_box).isChecked = selected

            val subOptionNameText = itemView.findViewById<TextView>(R.id.sub_option_name)
            val isAwayActive = profileViewModel.id == presenceAwayProfileId
            val isAtHomeActive = profileViewModel.id == presenceAtHomeProfileId
            // Visibility is reset first because a recycled row may still be GONE from a profile
            // with no presence role.
            subOptionNameText.visibility = View.VISIBLE
            // can be active for 2 presence mode at once
            if (isAwayActive && isAtHomeActive) {
                // One id can match both presence ids, as when the same profile is used both away
                // and at home; that row gets the combined text.
                subOptionNameText.text = itemView.context.getString(R.string.heating_profile_active_both)
            } else if (isAwayActive) {
                subOptionNameText.text = itemView.context.getString(R.string.heating_profile_active_away)
            } else if (isAtHomeActive) {
                subOptionNameText.text = itemView.context.getString(R.string.heating_profile_active_athome)
            } else {
                subOptionNameText.visibility = View.GONE
            }

            // Each bind replaces the row's click listener, so a recycled row reports the id of the
            // profile it now shows.
            itemView.onClick {
                clickListener.onItemClick(profileViewModel.id)
            }
        }
    }
}
