/*
 * Shows a clickable list row with an icon and a title, filled from a SectionItemDTO by bind. The
 * constructors inflate the row layout and resolve the child views. bind fills the views and also
 * installs a click listener on the whole row, which passes the item's itemAction string to
 * onItemClickCallback. updatePaddingOfLast adjusts only the bottom padding of the inner container.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.meldalio.mvk.core.source.remote.model.response.history.SectionItemDTO
import extensions.dimenToPixelSize
import extensions.setTextValue
import com.welvotra.sdks.smartvoicekitwidgets.DimenIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class ListItemWithActionView : LinearLayout,
    ListSectionView.ListSectionItem {
    val container: LinearLayout
    val tvTitle: TextView
    val ivIcon: ImageView

    /**
     * Receives itemAction when the row is clicked. It is read at click time, so it may be set
     * before or after bind; while it is null, clicks are ignored.
     */
    var onItemClickCallback: ((String) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(context, LayoutIds.view_list_item_with_action, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, LayoutIds.view_list_item_with_action, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, LayoutIds.view_list_item_with_action, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {}

    override fun bind(data: SectionItemDTO) {
        // Each bind replaces the previous listener, so a reused row reports the action of the item
        // bound last; a null itemAction makes the click do nothing.
        setOnClickListener { data.itemAction?.let { onItemClickCallback?.invoke(it) } }

        // itemText is used whenever it is non-null; title is used only when itemText is null.
        tvTitle.setTextValue(data.itemText ?: data.title)

        // The icon is hidden only when neither URL has content. Otherwise itemIconUrl is passed
        // whenever it is not blank, ahead of iconUrl.
        if (data.itemIconUrl.isNullOrBlank() && data.iconUrl.isNullOrEmpty()) {
            ivIcon.visibility = GONE
        } else {
            // The icon size comes from the list_item_with_action_icon_size dimension, resolved to
            // pixels.
            ivIcon.loadImage(
                data.itemIconUrl?.takeIf { it.isNotBlank() } ?: data.iconUrl, context.dimenToPixelSize(DimenIds.list_item_with_action_icon_size)
            )
        }
    }

    /**
     * Only the bottom padding changes; the left, top and right padding keep their current values.
     */
    override fun updatePaddingOfLast(bottom: Int) {
        container.setPadding(
            container.paddingLeft,
            container.paddingTop, container.paddingRight, bottom
        )
    }
}
