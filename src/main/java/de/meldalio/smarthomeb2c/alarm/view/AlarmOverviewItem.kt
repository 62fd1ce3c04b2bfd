/*
 * Builds one row of the alarm overview as a ConstraintLayout that inflates its binding into
 * itself. When XML attributes are given, it fills the time text, subtitle, icon and right-hand
 * element from them, falling back to resource defaults. After construction, the setters replace
 * those values from code. setRightElement picks which of three trailing views shows, keyed by the
 * ordinal of the nested RightElementType enum. All state lives in the binding, which init creates
 * before any setter can run.
 */
package de.meldalio.smarthomeb2c.alarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StyleableAttrs
import de.meldalio.smarthomeb2c.databinding.AlarmOverviewItemBinding

/**
 * View for a single item of the alarm overview.
 */
class AlarmOverviewItem(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, de.meldalio.smarthomeb2c.R.attr.alarmOverviewItemStyle) {

    /**
     * Gives callers the card inside the inflated layout rather than this outer ConstraintLayout.
     */
    val root: CardView
        get() = binding.cardView

    private var _binding: AlarmOverviewItemBinding? = null
    /**
     * Non-null access to the binding; it is assigned first thing in init, so every later access
     * finds it set.
     */
    private val binding get() = _binding!!

    init {
        // Passing true attaches the inflated views as children of this item.
        _binding = AlarmOverviewItemBinding.inflate(LayoutInflater.from(context), this, true)

        // Without attributes, as when created from code, the views keep what the layout file gives
        // them until a setter is called.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AlarmOverviewItem)
            val titleId = typedArray.getResourceId(
                StyleableAttrs.AlarmOverviewItem_title,
                StringIds.alarmOverviewItemDefaultTitle
            )
            val subTitleId = typedArray.getResourceId(
                StyleableAttrs.AlarmOverviewItem_subtitle,
                StringIds.alarmOverviewItemDefaultSubtitle
            )
            val image = typedArray.getResourceId(
                StyleableAttrs.AlarmOverviewItem_icon,
                DrawableIds.alarmOverviewItemDefaultIcon
            )
            // The attribute holds the ordinal of a RightElementType
            val rightElementType = typedArray.getInt(
                StyleableAttrs.AlarmOverviewItem_rightElement,
                RightElementType.ARROW_ICON.ordinal
            )
            // Recycled only after every value is read; the resolved ids remain usable afterwards.
            typedArray.recycle()

            binding.timeText.setText(titleId)
            binding.subtitleText.setText(subTitleId)
            binding.icon.setImageResource(image)
            setRightElement(rightElementType)
        }
    }

    fun setIcon(iconId: Int) {
        binding.icon.setImageResource(iconId)
    }

    /**
     * Hides all three trailing views, then shows the one whose ordinal matches. For example, 1
     * (SETUP) shows titleText only, and any value outside 0..2 leaves all three hidden.
     */
    fun setRightElement(type: Int) {
        binding.statusIcon.visibility = GONE
        binding.titleText.visibility = GONE
        binding.actionIcon.visibility = GONE

        if (type == RightElementType.ARROW_ICON.ordinal) {
            binding.statusIcon.visibility = VISIBLE
        } else if (type == RightElementType.SETUP.ordinal) {
            binding.titleText.visibility = VISIBLE
        } else if (type == RightElementType.EXCLAMATION.ordinal) {
            binding.actionIcon.visibility = VISIBLE
        }
    }

    fun setSubTitle(subtitleId: Int) {
        binding.subtitleText.setText(subtitleId)
    }

    fun setSubTitleString(subtitle: String) {
        binding.subtitleText.text = subtitle
    }

    fun setTitleString(title: String) {
        binding.timeText.text = title
    }

    /**
     * The ordinals 0, 1 and 2 are what the rightElement attribute and setRightElement compare
     * against, so reordering these entries changes which view appears.
     */
    enum class RightElementType {
        ARROW_ICON,
        SETUP,
        EXCLAMATION
    }
}
