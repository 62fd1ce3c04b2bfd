/*
 * Supplies a list widget with option rows, each showing an icon and a label, and falls back to
 * defaults when an item has neither. The constructor copies the given items into a private list.
 * getView renders each row from that copy and reuses convertView when one is offered.
 */
package ui.conversation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import de.meldalio.mvk.ui.model.context.OptionsMenuItem
import de.meldalio.mvk.ui.model.context.OptionsMenuItem.Companion.defaultIcon
import de.meldalio.mvk.ui.model.context.OptionsMenuItem.Companion.defaultNiceName
import de.meldalio.mvk.ui.model.context.OptionsMenuItem.Delete
import res.ColorIds
import res.LayoutIds
import res.ViewIds

class OptionsMenuAdapter(
    private val context: Context,
    items: ArrayList<OptionsMenuItem>,
) : BaseAdapter() {
    /**
     * A separate list, so later changes to the caller's list do not alter the rows shown.
     */
    private val items = ArrayList<OptionsMenuItem>()

    init {
        this.items.addAll(items)
    }

    override fun getItem(position: Int): OptionsMenuItem {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0; getView stores item.position as the view id instead.
        return 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val item = getItem(position)
        var v = convertView

        if (v == null) {
            v = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.optionsMenuItem, parent, false)
        }
        // The row view's id is taken from the item's own position field, not from the adapter
        // position passed in.
        v?.run { id = item.position }
        val nameTextView = v?.findViewById<View>(ViewIds.optionName) as TextView
        val iconImageView = v?.findViewById<View>(ViewIds.optionIcon) as ImageView
        if (item.icon != null) {
            //noinspection ConstantConditions
            iconImageView.setImageDrawable(item.icon)
        } else {
            iconImageView.setImageDrawable(defaultIcon(item, context))
        }
        if (!item.niceName.isNullOrEmpty()) {
            nameTextView.text = item.niceName
        } else {
            nameTextView.text = defaultNiceName(item, context)
        }
        // Delete rows always show the default name in the delete colour, replacing any niceName
        // set just above.
        if (item is Delete) {
            nameTextView.setTextColor(context.resources.getColor(ColorIds.deleteText))
            nameTextView.text = defaultNiceName(item, context)
        }
        // The divider is hidden below the last entry
        (v?.findViewById<View>(ViewIds.optionDivider) as View).run {
            // With three items, position 2 is the last row, so its divider is hidden and the other
            // two stay visible.
            if (position == count - 1) visibility = View.GONE
            else visibility = View.VISIBLE
        }
        return v
    }
}
