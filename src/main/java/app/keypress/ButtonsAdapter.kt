/*
 * Shows a list of VirtualButton items as buttons whose backgrounds are looked up in a
 * state-key-to-drawable map, using keys built by DeviceCommandMapper.buildButtonKey. The adapter
 * keeps one selected position and two press flags. A tap or a call to selectButton updates them
 * and asks RecyclerView to rebind the affected rows. During bind, the row whose uuid matches
 * selectedButtonUid starts a delayed cross-fade between two drawables. The delayed finish step
 * calls notifyDataSetChanged, so every row rebinds with its resting background. selectedButtonUid
 * is cleared in that same bind, so each selection animates once.
 */
package app.keypress

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.remotecontrol2.DeviceCommandMapper
import app.resources.DrawableIds
import app.ui.binding.AppButtonBinding
import de.meldalio.networking.enums.PressType
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton
import kotlin.jvm.internal.Ref

class ButtonsAdapter(private val keyDeviceClickListener: VirtualButtonListener) :
    ListAdapter<VirtualButton, ButtonsAdapter.KeyDeviceViewHolder>(KeyDeviceDiffCallback()) {

    /**
     * Index into currentList of the highlighted row, or -1 for none; getSelectedItem and the
     * rebinding in selectButton and onItemClicked all read it.
     */
    private var selectedPosition: Int = -1
    /**
     * Uuid whose next bind starts the press animation; bind clears it right after, so later
     * rebinds of that row do not replay it.
     */
    private var selectedButtonUid: String = ""
    /**
     * Set together with isLongPress by selectButton; bind and onItemClicked pass both into
     * startAnimation to pick timing and repetition.
     */
    private var isDoublePress: Boolean = false
    private var isLongPress: Boolean = false

    // Button state key -> background drawable resource
    private val stateResourceMap = hashMapOf(
        "one_one_assigned_active" to DrawableIds.oneOneAssignedActive,
        "one_one_assigned_selected" to DrawableIds.oneOneAssignedSelected,
        "one_one_assigned_inactive" to DrawableIds.oneOneAssignedInactive,
        "one_one_unassigned_active" to DrawableIds.oneOneUnassignedActive,
        "one_one_unassigned_selected" to DrawableIds.oneOneUnassignedSelected,
        "one_one_unassigned_inactive" to DrawableIds.oneOneUnassignedInactive,
        "one_multiple_assigned_active" to DrawableIds.oneMultipleAssignedActive,
        "one_multiple_assigned_selected" to DrawableIds.oneMultipleAssignedSelected,
        "one_multiple_assigned_inactive" to DrawableIds.oneMultipleAssignedInactive,
        "one_multiple_unassigned_active" to DrawableIds.oneMultipleUnassignedActive,
        "one_multiple_unassigned_selected" to DrawableIds.oneMultipleUnassignedSelected,
        "one_multiple_unassigned_inactive" to DrawableIds.oneMultipleUnassignedInactive,
        "two_one_assigned_active" to DrawableIds.twoOneAssignedActive,
        "two_one_assigned_selected" to DrawableIds.twoOneAssignedSelected,
        "two_one_assigned_inactive" to DrawableIds.twoOneAssignedInactive,
        "two_one_unassigned_active" to DrawableIds.twoOneUnassignedActive,
        "two_one_unassigned_selected" to DrawableIds.twoOneUnassignedSelected,
        "two_one_unassigned_inactive" to DrawableIds.twoOneUnassignedInactive,
        "two_multiple_assigned_active" to DrawableIds.twoMultipleAssignedActive,
        "two_multiple_assigned_selected" to DrawableIds.twoMultipleAssignedSelected,
        "two_multiple_assigned_inactive" to DrawableIds.twoMultipleAssignedInactive,
        "two_multiple_unassigned_active" to DrawableIds.twoMultipleUnassignedActive,
        "two_multiple_unassigned_selected" to DrawableIds.twoMultipleUnassignedSelected,
        "two_multiple_unassigned_inactive" to DrawableIds.twoMultipleUnassignedInactive
    )

    /**
     * Linear scan that returns the first index with a matching uuid, so with duplicate uuids the
     * earliest row wins; -1 when nothing matches.
     */
    private fun indexOfUid(buttonUid: String): Int {
        currentList.forEachIndexed { index, virtualButton ->
            if (buttonUid == virtualButton.uuid)
                return index
        }
        return -1
    }

    /**
     * Null is returned only for -1; any other value is used directly as an index into currentList.
     */
    fun getSelectedItem(): VirtualButton? {
        return if (selectedPosition != -1)
            currentList[selectedPosition]
        else
            null
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onBindViewHolder(holder: KeyDeviceViewHolder, position: Int) {
        // Passes an empty payload list so both bind entry points run the same full bind.
        onBindViewHolder(holder, position, emptyList<Any>().toMutableList())
    }

    override fun onBindViewHolder(holder: KeyDeviceViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored; each bind redraws the whole row from currentList.
        holder.bind(position)
    }

    /**
     * attachToParent is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyDeviceViewHolder {
        return KeyDeviceViewHolder(
            AppButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class KeyDeviceViewHolder(private val binding: AppButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Cross-fades the button background; a double press plays the fade twice
        private fun startAnimation(
            animationLayout: Drawable?,
            backgroundLayout: Drawable?,
            button: AppCompatButton,
            isDoublePress: Boolean,
            isLongPress: Boolean
        ) {
            // Both drawables must be non-null here; every caller checks the two elements before
            // calling.
            val transitionDrawables =
                TransitionDrawable(arrayOf(animationLayout!!, backgroundLayout!!))
            // With cross-fade on, the first layer fades out while the second fades in, instead of
            // the second being drawn over an opaque first layer.
            transitionDrawables.isCrossFadeEnabled = true
            button.background = transitionDrawables
            // Long press waits 1000 ms, then runs a 1000 ms transition. Short and double press
            // wait 500 ms, then run a 500 ms transition.
            if (isLongPress) {
                Handler(Looper.getMainLooper()).postDelayed({
                    finishLongPressTransition(transitionDrawables, this@ButtonsAdapter)
                }, 1000)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    finishShortPressTransition(
                        transitionDrawables,
                        this@ButtonsAdapter,
                        isDoublePress,
                        this,
                        animationLayout,
                        backgroundLayout,
                        button
                    )
                }, 500)
            }
        }

        private fun finishLongPressTransition(
            transitionDrawables: TransitionDrawable,
            adapter: ButtonsAdapter
        ) {
            // After the transition starts, notifyDataSetChanged rebinds every row, and bind sets
            // each button background from stateResourceMap again.
            transitionDrawables.startTransition(1000)
            adapter.notifyDataSetChanged()
        }

        private fun finishShortPressTransition(
            transitionDrawables: TransitionDrawable,
            adapter: ButtonsAdapter,
            isDoublePress: Boolean,
            holder: KeyDeviceViewHolder,
            animationLayout: Drawable?,
            backgroundLayout: Drawable?,
            button: AppCompatButton
        ) {
            transitionDrawables.startTransition(500)
            adapter.notifyDataSetChanged()
            // A double press repeats the sequence once with both flags false. The total is 500 ms
            // wait, fade, another 500 ms wait, then a second fade.
            if (isDoublePress)
                holder.startAnimation(
                    animationLayout,
                    backgroundLayout,
                    button,
                    false,
                    false
                )
        }

        private fun onItemClicked(
            adapter: ButtonsAdapter,
            position: Int,
            item: VirtualButton,
            startAnimationBackground: Ref.ObjectRef<Drawable?>,
            endAnimationBackground: Ref.ObjectRef<Drawable?>,
            holder: KeyDeviceViewHolder,
            view: View
        ) {
            // The previously selected row is rebound so it loses its selected background; tapping
            // the same row again skips this.
            if (adapter.selectedPosition != position)
                adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = position
            // The listener hears about the press before any animation starts, the same order
            // selectButton uses.
            adapter.keyDeviceClickListener.onVirtualButtonPressed(item)
            // The animation runs only when both state keys exist in the map and both drawables
            // resolved.
            if (startAnimationBackground.element != null && endAnimationBackground.element != null) {
                holder.startAnimation(
                    startAnimationBackground.element,
                    endAnimationBackground.element,
                    holder.binding.button,
                    adapter.isDoublePress,
                    adapter.isLongPress
                )
            }
        }

        fun bind(position: Int) {
            with(binding) {
                // The item and position are read at bind time; the click listener below closes
                // over these values.
                val item = currentList[position]
                val stateResourceMap = this@ButtonsAdapter.stateResourceMap

                val startAnimationBackground =
                    Ref.ObjectRef<Drawable?>().apply {
                        // The start frame uses buildButtonKey(false, true) and the end frame uses
                        // buildButtonKey(true, false). That end key is also the selected row's
                        // resting background below, so the fade finishes on that look.
                        element =
                            stateResourceMap[with(DeviceCommandMapper) { item.buildButtonKey(false, true) }]?.let {
                                ContextCompat.getDrawable(
                                    root.context,
                                    it
                                )
                            }
                    }
                val endAnimationBackground =
                    Ref.ObjectRef<Drawable?>().apply {
                        element =
                            stateResourceMap[with(DeviceCommandMapper) { item.buildButtonKey(true, false) }]?.let {
                                ContextCompat.getDrawable(
                                    root.context,
                                    it
                                )
                            }
                    }
                // The selected row uses the (true, false) key and the others use (false, false).
                // If a key is missing from the map, the button keeps whatever background it
                // already had.
                stateResourceMap[if (selectedPosition == position) {
                    with(DeviceCommandMapper) { item.buildButtonKey(true, false) }
                } else
                    with(DeviceCommandMapper) { item.buildButtonKey(false, false) }]?.let { button.setBackgroundResource(it) }

                // The listener is replaced on every bind, so a recycled holder always reports its
                // current position and item.
                root.setOnClickListener {
                    onItemClicked(
                        this@ButtonsAdapter,
                        position,
                        item,
                        startAnimationBackground,
                        endAnimationBackground,
                        this@KeyDeviceViewHolder,
                        it
                    )
                }

                // The flag is cleared whether or not the drawables resolved, so a row with missing
                // drawables is not retried on later binds.
                if (selectedButtonUid == item.uuid) {
                    if (startAnimationBackground.element != null && endAnimationBackground.element != null)
                        startAnimation(
                            startAnimationBackground.element,
                            endAnimationBackground.element,
                            button,
                            isDoublePress,
                            isLongPress
                        )
                    selectedButtonUid = ""
                }
            }
        }
    }

    /**
     * Both checks compare only uuid, so DiffUtil treats two items with the same uuid as unchanged
     * whatever their other fields hold.
     */
    class KeyDeviceDiffCallback : DiffUtil.ItemCallback<VirtualButton>() {
        override fun areItemsTheSame(oldItem: VirtualButton, newItem: VirtualButton): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: VirtualButton, newItem: VirtualButton): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }

    /**
     * Each id equals the row position, so it follows position rather than the item's uuid.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * The count comes straight from currentList, the same list that bind and indexOfUid read.
     */
    override fun getItemCount() = currentList.size

    /**
     * Marks buttonUid as selected and records how it was pressed; the next bind of that row plays
     * the matching animation. An unknown triggerType keeps the previous press flags. If buttonUid
     * is not in currentList, selectedPosition becomes -1 and the listener is not called.
     */
    fun selectButton(buttonUid: String, triggerType: String) {
        when (triggerType) {
            PressType.SHORT_PRESS.type -> {
                isDoublePress = false
                isLongPress = false
            }
            PressType.DOUBLE_PRESS.type -> {
                isDoublePress = true
                isLongPress = false
            }
            PressType.LONG_PRESS.type -> {
                isDoublePress = false
                isLongPress = true
            }
        }
        // The old selected row is rebound before selectedPosition moves, so it switches back to
        // its unselected background.
        notifyItemChanged(selectedPosition)
        selectedPosition = indexOfUid(buttonUid)
        // Stored so that the bind caused by the notifyItemChanged below finds the uuid and starts
        // the animation.
        selectedButtonUid = buttonUid
        getSelectedItem()?.let { keyDeviceClickListener.onVirtualButtonPressed(it) }
        // Rebinding the new row reaches bind, which swaps in the selected background and plays the
        // press animation once.
        notifyItemChanged(selectedPosition)
    }
}
