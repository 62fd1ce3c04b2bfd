/*
 * Builds one titled section of a list card by turning each SectionItem into a row view stacked
 * vertically. bind sets the title, drops the title's top margin for the first section, and picks a
 * plain ListItemView or a tappable ListItemWithActionView for each item depending on whether it
 * has an itemAction. Rows are kept in itemViews so that updatePaddingOfLast can reach the last one
 * after binding.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.data.model.ListSection
import com.welvotra.sdks.smartvoicekitcommons.data.model.SectionItem
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import qg.bindText

internal class ListSectionView : LinearLayout {
    val tvTitle: TextView
    /**
     * Rows in the order they were added, which matches their order as children.
     */
    private val itemViews: ArrayList<ListItemBinder> = ArrayList()
    /**
     * Copied into each action row during bind, so it must be set before bind; a later change does
     * not reach rows already built.
     */
    var onListItemClickCallback: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(context, Layouts.view_list_section, this)
        tvTitle = findViewById(ViewIds.tv_title)
        orientation = VERTICAL
        initView(attrs = null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, Layouts.view_list_section, this)
        tvTitle = findViewById(ViewIds.tv_title)
        orientation = VERTICAL
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, Layouts.view_list_section, this)
        tvTitle = findViewById(ViewIds.tv_title)
        orientation = VERTICAL
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
    }

    fun bind(
        data: ListSection,
        position: Int
    ) {
        tvTitle.bindText(data.title)

        // Position 0 is the first section, whose title gets no gap above it.
        if (position == 0) {
            val params = tvTitle.layoutParams as LayoutParams
            params.topMargin = 0
            tvTitle.layoutParams = params
        }

        data.items.forEach {
            val listItemView: ListItemBinder =
                if (it.itemAction == null) {
                    ListItemView(context)
                } else {
                    ListItemWithActionView(context).apply {
                        onItemClickCallback = onListItemClickCallback
                    }
                }
            itemViews.add(listItemView)
            // ListItemBinder is not a View, so the row is cast before it is added as a child.
            addView(listItemView as View)
            listItemView.bind(it)
        }
    }

    fun updatePaddingOfLast() {
        // Does nothing when the section has no items; otherwise only the last row loses its bottom
        // padding.
        itemViews.lastOrNull()?.updatePaddingOfLast(bottom = 0)
    }

    /**
     * Lets the section treat both row types alike for binding and padding.
     */
    internal interface ListItemBinder {
        fun bind(data: SectionItem)
        fun updatePaddingOfLast(bottom: Int)
    }

}
