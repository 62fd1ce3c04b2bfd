/*
 * RecyclerView adapter that lists heating profiles, one row each with the profile's name, a
 * checkbox for the selected profile, and an optional presence label. updateProfiles swaps in a new
 * list and selected id and then redraws every row. onBindViewHolder maps each profile to a view
 * model and marks its row checked when its id equals the selected id. A row click only reports the
 * profile id through the callback; the checkmark moves only when updateProfiles is called again.
 */
package app.automation.heating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.heating.data.HeatingProfile2
import app.heating.profile.ProfileViewModel
import app.heating.profile.ProfileViewModelMapper
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.view.ResultCallback

class ProfileAdapter(
  private val profileMapper: ProfileViewModelMapper,
  private val clickListener: ResultCallback<String>,
  private val presenceAwayProfileId: String,
  private val presenceAtHomeProfileId: String
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {
  private var mProfiles: List<HeatingProfile2> = ArrayList()
  private var mSelectedProfileId: String? = ""

  inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(profileViewModel: ProfileViewModel, isSelected: Boolean) {
      itemView.findViewById<TextView>(ResourceIds.profileName).text = profileViewModel.name
      itemView.findViewById<CheckBox>(ResourceIds.profileCheckbox).isChecked = isSelected
      val tvLabel = itemView.findViewById<TextView>(ResourceIds.profileLabel)
      // One profile can match both presence ids at once, so the combined label is checked first.
      val showAwayLabel = profileViewModel.id == presenceAwayProfileId
      val showAtHomeLabel = profileViewModel.id == presenceAtHomeProfileId
      // The label is made visible again on every bind because a recycled row may have been hidden
      // by an earlier bind.
      tvLabel.visibility = View.VISIBLE
      if (showAwayLabel && showAtHomeLabel) {
        tvLabel.text = itemView.context.getString(ResourceIds2.presenceAwayAndAtHome)
      } else if (showAwayLabel) {
        tvLabel.text = itemView.context.getString(ResourceIds2.presenceAway)
      } else if (showAtHomeLabel) {
        tvLabel.text = itemView.context.getString(ResourceIds2.presenceAtHome)
      } else {
        tvLabel.visibility = View.GONE
      }
      // The listener is reset on each bind, so a recycled row reports the id of the profile it now
      // shows.
      itemView.setOnClickListener { clickListener.onResult(profileViewModel.id) }
    }
  }

  fun updateProfiles(profiles: List<HeatingProfile2>, selectedProfileId: String?) {
    mProfiles = profiles
    mSelectedProfileId = selectedProfileId
    // Every row is rebound, because a new selected id can uncheck one row and check a different
    // one.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
    // Each bind maps the profile to a fresh view model, and the selection flag comes from
    // comparing raw ids.
    holder.bind(
      profileMapper.toViewModel(mProfiles[holder.bindingAdapterPosition]),
      mProfiles[holder.bindingAdapterPosition].id == mSelectedProfileId
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
    // attachToRoot is false because RecyclerView adds the row view to the list itself.
    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.profileListItem, parent, false)
    return ProfileViewHolder(view)
  }

  override fun getItemCount(): Int {
    return mProfiles.size
  }
}
