package profiles

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.heating.profile.ProfileViewModel
import resources.StringIds
import app.ui.binding.CheckBoxItemBinding2
import heating.ui.DateLabelFormatter
import java.util.Locale

/**
 * Profile list adapter
 * @param listener the click listener to process item operations
 */
class ProfileAdapter(private val listener: ProfileListListener, private val dateTimeHelper: DateLabelFormatter) :
    RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    /**
     * Set in onCreateViewHolder; formatTimestamp reads it, which works because a holder is always
     * created before it is bound.
     */
    private lateinit var context: Context
    private val profiles: MutableList<ProfileViewModel> = mutableListOf()

    /**
     * Deletes a profile at a certain position
     * @param position into the data set that holds the element we want to delete
     */
    fun deleteProfileAt(position: Int) {
        // Only notifies the listener and the view. The profiles list itself changes only through
        // setProfiles.
        listener.onDeletionInitiated(getProfile(position).id)

        notifyItemRemoved(position)
    }

    /**
     * Returns the selected profile
     * @param position into the data set that holds the element we want
     */
    fun getProfile(position: Int): ProfileViewModel {
        return profiles[position]
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item: ProfileViewModel = getProfile(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        context = parent.context
        val binding: CheckBoxItemBinding2 =
            CheckBoxItemBinding2.inflate(LayoutInflater.from(context), parent, false)
        return ProfileViewHolder(binding)
    }

    /**
     * Set the profile list
     * @param profiles the list of profiles to add to the adapter
     */
    fun setProfiles(profiles: List<ProfileViewModel>) {
        // Copies the elements into this adapter's own list, so later changes to the caller's list
        // do not show here.
        this.profiles.clear()
        this.profiles.addAll(profiles)
        // The whole list is replaced, so every row is refreshed.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    /**
     * The unique ID of an item.
     * @param position in the data set to return the ID for
     * @return the Long with the unique ID
     */
    override fun getItemId(position: Int): Long {
        // Uses the String id's hashCode, so the same id always gives the same item id.
        return profiles[position].id.hashCode().toLong()
    }

    /**
     * The view holder for the profile
     * @property binding the data binding for the view
     */
    inner class ProfileViewHolder(private val binding: CheckBoxItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds the profile to the item binding
         * @param item {@link ProfileViewModel} to bind
         */
        fun bind(item: ProfileViewModel) {
            binding.setViewModel(item)

            // Holders are recycled, so the listeners are set again on every bind to capture the
            // current item.
            binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed && buttonView.isChecked) {
                    listener.onProfileActivated(item.id, null)
                }
            }

            // click listener on the whole item
            binding.root.setOnClickListener {
                listener.onItemClicked(item.id, item.name)
            }

            // A zero or negative time hides the label.
            if (item.lastExecutionTime > 0L) {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = formatTimestamp(item.lastExecutionTime)
            } else {
                // INVISIBLE keeps the label's space, so row height stays the same.
                binding.titleText.visibility = View.INVISIBLE
            }
        }

        /**
         * Formats time as relative using dateTimeHelper
         */
        private fun formatTimestamp(timestamp: Long): String {
            val time = dateTimeHelper.formatTime(timestamp)
            val date = when {
                dateTimeHelper.isToday(timestamp) -> {
                    // Lowercased with the default locale before being inserted into the
                    // profile_last_execution text.
                    context.getString(StringIds.global_today).lowercase(Locale.getDefault())
                }
                dateTimeHelper.isTomorrow(timestamp) -> {
                    context.getString(StringIds.global_tomorrow).lowercase(Locale.getDefault())
                }
                else -> {
                    dateTimeHelper.formatDate(timestamp)
                }
            }

            // The date is the first format argument and the time is the second.
            return context.getString(StringIds.profile_last_execution, date, time)
        }
    }
}
