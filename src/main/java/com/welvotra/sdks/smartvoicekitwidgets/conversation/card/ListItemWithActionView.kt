/*
 * Renders one tappable row of a list section: a title, an optional remote icon and, under the
 * orange skin, a default icon. ListSectionView creates it for items that carry an itemAction, sets
 * onItemClickCallback and then calls bind, which wires the click, fills the text and picks which
 * icon shows. The three constructors inflate the same layout and look up the same child views, so
 * every field is set before bind runs.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.SectionItem
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import extensions.contextColour
import qg.bindText
import qg.load

/**
 * Implements ListItemBinder so the section can hold it next to plain rows and trim the last row's
 * padding.
 */
internal class ListItemWithActionView : LinearLayout, ListSectionView.ListItemBinder {
    val container: LinearLayout
    val tvTitle: TextView
    val ivIcon: ImageView
    private val ivDefaultIcon: ImageView
    /**
     * Receives the item's itemAction string on tap; the listener reads it at click time, so it can
     * be set any time before the user taps.
     */
    var onItemClickCallback: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(context, Layouts.view_list_item_with_action, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        ivDefaultIcon = findViewById(ViewIds.iv_default_orange_icon)
        initView(attrs = null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, Layouts.view_list_item_with_action, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        ivDefaultIcon = findViewById(ViewIds.iv_default_orange_icon)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, Layouts.view_list_item_with_action, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        ivDefaultIcon = findViewById(ViewIds.iv_default_orange_icon)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
    }

    override fun bind(data: SectionItem) {
        // An item with a null itemAction still gets a listener, but tapping it calls nothing.
        setOnClickListener {
            data.itemAction?.let {
                onItemClickCallback?.invoke(it)
            }
        }
        // itemText wins; title is shown only when itemText is null.
        tvTitle.bindText(data.itemText ?: data.title)
        val skin = SdkConfig.skin
        if (skin == Skin.ORANGE) {
            // Combines the underline flag with the existing paint flags using or, so flags already
            // set stay on.
            tvTitle.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        }
        // A null or blank itemIconUrl falls back to iconUrl.
        if (data.itemIconUrl.isNullOrBlank() && data.iconUrl.isNullOrEmpty()) {
            // GONE rather than INVISIBLE, so the row keeps no space for the icon; the default-icon
            // check below reads this visibility, so it must be set first.
            ivIcon.visibility = GONE
        } else {
            ivIcon.visibility = VISIBLE
            // Example: itemIconUrl " " with iconUrl "x" skips the blank value and loads "x"; the
            // placeholder colour is passed along with the URL.
            ivIcon.load(data.itemIconUrl?.takeUnless { it.isBlank() } ?: data.iconUrl, context.contextColour(Colors.placeholder))
        }
        // The orange skin shows a default icon when the item has none
        ivDefaultIcon.visibility =
            if (SdkConfig.skin == Skin.ORANGE && ivIcon.visibility == GONE) VISIBLE else GONE
    }

    /**
     * Changes only the bottom padding of the inner container; ListSectionView calls this with 0 on
     * its last row.
     */
    override fun updatePaddingOfLast(bottom: Int) {
        container.setPadding(
            container.paddingLeft,
            container.paddingTop,
            container.paddingRight,
            bottom
        )
    }
}
