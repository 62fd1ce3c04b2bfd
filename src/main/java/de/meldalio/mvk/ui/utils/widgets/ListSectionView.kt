/*
 * A vertical section widget that shows a title and then one row per item of a ListSectionDTO. bind
 * picks a plain or clickable row for each item, records it in itemViews, adds it as a child and
 * fills it. updatePaddingOfLast later reaches the bottom row through that list. The click callback
 * must be set before bind, because each row keeps the value it saw when it was created.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import extensions.setTextOrGone
import de.meldalio.mvk.core.source.remote.model.response.history.ListSectionDTO
import de.meldalio.mvk.core.source.remote.model.response.history.SectionItemDTO
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class ListSectionView : LinearLayout {
    fun bind (data: ListSectionDTO, position: Int) {

        // Set title
        tvTitle.setTextOrGone (data.title)
        // With position 0 the title's top margin becomes 0; other positions keep the margin from
        // the layout.
        if (position == 0) {
            (tvTitle.layoutParams as LayoutParams).topMargin = 0
            // Reassigning the same params object makes the view request a new layout, so the
            // changed margin takes effect.
            tvTitle.layoutParams = tvTitle.layoutParams
        }

        // Build list
        data.items.forEach { item ->

            // Create view
            val itemView: LinearLayout = if (item.itemAction == null) {
                ListItemView(context)
            } else {
                val itemActionView = ListItemWithActionView(context)
                // Copies the callback as it is now; setting onListItemClickCallback later does not
                // reach rows already built.
                itemActionView.onItemClickCallback = onListItemClickCallback
                itemActionView
            }
            // Both row types must implement ListSectionItem, or this cast throws
            // ClassCastException.
            val sectionItem = itemView as ListSectionItem
            // Rows are only appended, so rows from earlier bind calls stay both as children and in
            // itemViews.
            itemViews.add(sectionItem)

            // Add view
            addView(itemView)

            // Bind item data to view
            sectionItem.bind(item)
        }
    }

    var onListItemClickCallback: ((action: String) -> Unit)? = null
    fun updatePaddingOfLast () {
        // Sets bottom padding 0 on the most recently added row; does nothing when there are no
        // rows.
        itemViews.lastOrNull()?.updatePaddingOfLast(0)
    }

    interface ListSectionItem {
        fun bind (data: SectionItemDTO)
        fun updatePaddingOfLast(bottom: Int)
    }
    private val itemViews = ArrayList<ListSectionItem>()
    val tvTitle: TextView

    /**
     * Each constructor inflates the section layout into this view before looking up tvTitle, which
     * only exists after inflation.
     */
    constructor(context: Context) : super(context) {
        inflate (this.context, LayoutIds.listSection, this)
        tvTitle = findViewById(ViewIds.tvTitle)
        orientation = VERTICAL
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate (this.context, LayoutIds.listSection, this)
        tvTitle = findViewById(ViewIds.tvTitle)
        orientation = VERTICAL
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate (this.context, LayoutIds.listSection, this)
        tvTitle = findViewById(ViewIds.tvTitle)
        orientation = VERTICAL
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {}
}
