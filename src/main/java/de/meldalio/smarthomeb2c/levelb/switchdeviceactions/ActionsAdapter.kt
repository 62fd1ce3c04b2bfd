/*
 * Shows a mixed list of header rows and selectable action rows (scene, device or resource-named)
 * and tracks one checked row by its index. Callers load the list with setActions, then update
 * single rows by id through the update methods, each of which also moves the check mark to that
 * row. getSelectedAction turns the checked row into a Command. Tapping a row's frame toggles its
 * check mark, while tapping the rest of the row reports the scene or device to the listener.
 */
package de.meldalio.smarthomeb2c.levelb.switchdeviceactions

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioCardItemBinding
import app.ui.binding.SingleTextBinding
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import app.commands.ListItem
import app.commands.Command
import resources.R

class ActionsAdapter(private val listener: ActionClickListener) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Holds headers and actions together, so each index is also the adapter position.
	 */
	private val actions = mutableListOf<ListItem>()
	/**
	 * Index of the one checked row, or NO_SELECTION (-1); bind, the update methods and
	 * getSelectedAction all read it.
	 */
	private var selectedPosition = NO_SELECTION
	private var clickedPosition = NO_SELECTION

	interface ActionClickListener {
		fun onDeviceClicked(deviceId: String?, position: Int)
		fun onSceneClicked(sceneId: String)
	}

	/**
	 * Scans in order and skips headers; for each action it tests sceneId before deviceUuid and
	 * returns the first index that matches, or -1.
	 */
	private fun indexOfAction(uid: String): Int {
		for ((index, item) in actions.withIndex()) {
			if (item is ListItem.Action) {
				if (item.sceneId == uid) {
					return index
				}
				if (item.deviceUuid == uid) {
					return index
				}
			}
		}
		return NO_SELECTION
	}

	/**
	 * Casts to the holder type chosen in getItemViewType for the same item class.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val action = actions[position]
		when (action) {
			is ListItem.Action -> {
				(holder as ActionViewHolder).bind(position)
			}
			is ListItem.Header -> {
				(holder as HeaderViewHolder).bindHeader(position)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == VIEW_TYPE_ACTION) {
			val binding = RadioCardItemBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
			ActionViewHolder(binding)
		} else {
			val text = SingleTextBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
			HeaderViewHolder(text)
		}
	}

	fun updateDeviceValue(deviceUid: String, value: String) {
		// Redraws the old row first so its radio is cleared on rebind. For example, with row 3
		// checked and the device at row 5, rows 3 and 5 are both rebound and row 5 shows the value
		// as its subtitle.
		notifyItemChanged(selectedPosition)
		selectedPosition = indexOfAction(deviceUid)
		(actions[selectedPosition] as ListItem.Action).descriptionString = value
		notifyItemChanged(selectedPosition)
	}

	/**
	 * "ON" maps to triggerOnScene; any other value, null included, maps to triggerOffScene, and
	 * bind reads this to pick the subtitle.
	 */
	fun updateSceneTrigger(command: String?, sceneId: String?) {
		notifyItemChanged(selectedPosition)
		selectedPosition = indexOfAction(sceneId!!)
		(actions[selectedPosition] as ListItem.Action).command =
			if (command == "ON") {
				"triggerOnScene"
			} else {
				"triggerOffScene"
			}
		notifyItemChanged(selectedPosition)
	}

	fun updateControl(uuid: String, currentControl: Syladex.PlaybackControl) {
		notifyItemChanged(selectedPosition)
		selectedPosition = indexOfAction(uuid)
		(actions[selectedPosition] as ListItem.Action).control = currentControl
		notifyItemChanged(selectedPosition)
	}

	/**
	 * Copies only command, homeState, sceneId and deviceUuid from the checked row.
	 */
	fun getSelectedAction(): Command? {
		return if (selectedPosition != NO_SELECTION) {
			val action = actions[selectedPosition] as ListItem.Action
			Command(
				command = action.command,
				homeState = action.homeState,
				sceneId = action.sceneId,
				deviceId = action.deviceUuid
			)
		} else {
			null
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setActions(assignedActions: List<ListItem>) {
		// Replaces the whole list, so the old selection index is cleared.
		if (actions.isNotEmpty()) {
			// Every row may change, so the whole list is redrawn.
			actions.clear()
		}
		selectedPosition = NO_SELECTION
		actions.addAll(assignedActions)
		notifyDataSetChanged()
	}

	/**
	 * Redraws the previously selected row and the new one, so only the new row shows as checked.
	 */
	fun selectItem(selectedItem: Int) {
		notifyItemChanged(selectedPosition)
		selectedPosition = selectedItem
		notifyItemChanged(selectedPosition)
	}

	override fun getItemCount(): Int {
		return actions.size
	}

	/**
	 * Only Action items get VIEW_TYPE_ACTION; every other item is drawn as a header.
	 */
	override fun getItemViewType(position: Int) = when (actions[position]) {
		is ListItem.Action -> VIEW_TYPE_ACTION
		else -> VIEW_TYPE_HEADER
	}

	inner class HeaderViewHolder(
		private val binding: SingleTextBinding
	) : RecyclerView.ViewHolder(binding.root) {
		fun bindHeader(position: Int) {
			val header = actions[position] as ListItem.Header

			// nameResource wins over nameString; if both are null, the view keeps whatever text it
			// already had.
			if (header.nameResource != null) {
				binding.text.setText(binding.root.context.getString(header.nameResource))
			} else if (header.nameString != null) {
				binding.text.setText(header.nameString)
			}
		}
	}

	inner class ActionViewHolder(
		private val binding: RadioCardItemBinding
	) : RecyclerView.ViewHolder(binding.root) {

		private fun toggleSelection(
			holder: ActionViewHolder,
			adapter: ActionsAdapter,
			position: Int,
			view: View
		) {
			// Moving the check here redraws only the previous row, and this row's radio is set
			// directly. Unchecking redraws this row and clears the selection.
			if (holder.binding.radioButton.isChecked) {
				holder.binding.radioButton.isChecked = false
				adapter.notifyItemChanged(adapter.selectedPosition)
				adapter.selectedPosition = NO_SELECTION
			} else {
				val previousSelectedPosition = adapter.selectedPosition
				adapter.selectedPosition = position
				holder.binding.radioButton.isChecked = true
				adapter.notifyItemChanged(previousSelectedPosition)
			}
		}

		private fun onRowClick(
			adapter: ActionsAdapter,
			position: Int,
			currentAction: ListItem.Action,
			view: View
		) {
			// A scene id takes priority over a device uuid; a row with neither only records
			// clickedPosition.
			adapter.clickedPosition = position
			if (currentAction.sceneId != null) {
				adapter.listener.onSceneClicked(currentAction.sceneId)
			} else if (currentAction.deviceUuid != null) {
				adapter.listener.onDeviceClicked(currentAction.deviceUuid, position)
			}
		}

		private fun getResourceString(resourceId: Int): String {
			return binding.root.context.getString(resourceId)
		}

		fun bind(position: Int) {
			val currentAction = actions[position] as ListItem.Action
			// handle the selection/deselection action for single action type
			binding.radioButton.isChecked = position == selectedPosition

			// Device rows replace this icon below with their own drawable.
			if (currentAction.icon != null) {
				binding.icon.setImageResource(currentAction.icon!!)
			}
			// Fill title, subtitle and icon depending on the kind of action
			if (currentAction.sceneId != null) {
				val description = if (currentAction.command == "triggerOnScene") {
					R.string.rule_header_scene_on
				} else {
					R.string.rule_header_scene_off
				}
				binding.subtitle.text = getResourceString(description)
				binding.title.text = currentAction.sceneName
			} else if (currentAction.deviceUuid != null) {
				binding.title.text = currentAction.deviceName
				// Prefers the bitmap and otherwise requires iconResource to be set.
				val icon: Drawable? = if (currentAction.iconBitmap != null) {
					BitmapDrawable(
						binding.root.context.resources, currentAction.iconBitmap
					)
				} else {
					ContextCompat.getDrawable(
						binding.root.context,
						currentAction.iconResource!!,
					)
				}
				binding.icon.setImageDrawable(icon)
				binding.subtitle.text = currentAction.descriptionString
			} else {
				// Rows with neither id take their title and subtitle from resource ids.
				binding.title.text = getResourceString(currentAction.nameResource!!)
				binding.subtitle.text = getResourceString(currentAction.descriptionResource!!)
			}
			// Both listeners capture the position as it was when this row was bound.
			binding.frame.setOnClickListener {
				toggleSelection(this, this@ActionsAdapter, position, it)
			}
			binding.root.setOnClickListener {
				onRowClick(this@ActionsAdapter, position, currentAction, it)
			}
		}
	}

	companion object {
		private const val VIEW_TYPE_HEADER = 2
		private const val VIEW_TYPE_ACTION = 1
		private const val NO_SELECTION = -1
	}
}
