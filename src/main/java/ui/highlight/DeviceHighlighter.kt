/*
 * Plays a one-time background colour highlight on a dashboard row's views and reports when it
 * ends. A highlight request records the row and starts a two-second animation from the item
 * background colour to the highlight colour. Each animation frame paints the root, container and
 * divider. The frame that reaches the highlight colour restores the captured original look and
 * notifies the listener. The recorded rows persist across calls, so a row is highlighted at most
 * once per instance.
 */
package ui.highlight

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import app.dashboard.DeviceRow
import app.resources.ResourceIds
import app.ui.binding.AbstractScheduleBinding

class DeviceHighlighter {
    /**
     * Rows that have ever been highlighted. Nothing in this class removes entries.
     */
    private val devices: MutableList<DeviceRow> = ArrayList()
    private var listener: DeviceHighlightListener? = null

    private fun animateHighlight(device: DeviceRow, binding: AbstractScheduleBinding) {
        val rootView = binding.root
        val switchView = binding.container
        val separatorView = binding.divider
        // Captured before any frame repaints the container, so its original drawable can be put
        // back at the end.
        val background = switchView.background
        val separatorColor = ContextCompat.getColor(rootView.context, ResourceIds.ColorIds.divider)
        val rootColor = ContextCompat.getColor(rootView.context, ResourceIds.ColorIds.itemBackground)
        val highlightColor = ContextCompat.getColor(rootView.context, ResourceIds.ColorIds.highlight)
        // Interpolates packed ARGB ints, for example from the item background to the highlight
        // colour over 2000 ms.
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), rootColor, highlightColor)
        animator.duration = 2000
        animator.addUpdateListener { updatedAnimator ->
            updateColors(
                rootView, switchView, separatorView, highlightColor, rootColor,
                background, separatorColor, this, device, updatedAnimator
            )
        }
        animator.start()
    }

    private fun updateColors(
        rootView: View,
        switchView: View,
        separatorView: View,
        highlightColor: Int,
        rootColor: Int,
        background: Drawable?,
        separatorColor: Int,
        highlighter: DeviceHighlighter,
        device: DeviceRow,
        animator: ValueAnimator
    ) {
        // ArgbEvaluator yields a packed ARGB Int, so this cast matches the animator built above.
        val intValue = animator.animatedValue as Int
        rootView.setBackgroundColor(intValue)
        switchView.setBackgroundColor(intValue)
        separatorView.setBackgroundColor(intValue)
        // Once the highlight color is reached, restore the original look and notify the listener
        if (intValue == highlightColor) {
            // Dropping the update listeners stops later frames from repainting the views after the
            // restore below.
            animator.removeAllUpdateListeners()
            rootView.setBackgroundColor(rootColor)
            switchView.background = background
            separatorView.setBackgroundColor(separatorColor)
            // The listener is read when the animation finishes, so a listener set or cleared
            // mid-animation is the one used.
            if (highlighter.listener != null) {
                highlighter.listener!!.onHighlightFinished(device)
            }
        }
    }

    fun highlight(device: DeviceRow, binding: AbstractScheduleBinding) {
        // A repeated request for a row already in the list does nothing, even after its animation
        // has finished.
        if (!devices.contains(device)) {
            devices.add(device)
            animateHighlight(device, binding)
        }
    }

    fun getDevices(): List<DeviceRow> {
        // Returns the live backing list behind a read-only type, so callers see rows added later.
        return devices
    }

    /**
     * Passing null stops finish notifications.
     */
    fun setListener(listener: DeviceHighlightListener?) {
        this.listener = listener
    }

    interface DeviceHighlightListener {
        fun onHighlightFinished(model: DeviceRow)
    }
}
