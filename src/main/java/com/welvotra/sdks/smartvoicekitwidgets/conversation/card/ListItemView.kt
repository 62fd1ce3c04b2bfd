/*
 * Shows one row of a list section: a title and an optional remote icon, with a default icon as
 * fallback under the Orange skin. Each constructor inflates the same layout and looks up the same
 * child views, which bind and updatePaddingOfLast need. Those two overrides meet ListSectionView's
 * ListItemBinder contract, so the section can fill each row and pad the last one.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.SectionItem
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.Colors
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import gf.getColorFromRes
import qg.bindText
import qg.loadImage

class ListItemView : LinearLayout, ListSectionView.ListItemBinder {
    lateinit var container: LinearLayout
        private set
    lateinit var tvTitle: TextView
        private set
    lateinit var ivIcon: ImageView
        private set
    private lateinit var ivDefaultIcon: ImageView

    constructor(context: Context) : super(context) {
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below can find them.
        inflate(context, Layouts.view_list_item, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        ivDefaultIcon = findViewById(ViewIds.iv_default_orange_icon)
        initView(null)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, Layouts.view_list_item, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        ivDefaultIcon = findViewById(ViewIds.iv_default_orange_icon)
        initView(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, Layouts.view_list_item, this)
        container = findViewById(ViewIds.container)
        tvTitle = findViewById(ViewIds.tv_title)
        ivIcon = findViewById(ViewIds.iv_icon)
        ivDefaultIcon = findViewById(ViewIds.iv_default_orange_icon)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {

    }

    override fun bind(data: SectionItem) {
        // use itemText here if exists, else use values accordingly (default)
        tvTitle.bindText(data.itemText ?: data.title)
        // The icon is hidden only when both URLs are missing. For example, itemIconUrl " " with
        // iconUrl null is hidden, while itemIconUrl " " with iconUrl "x" loads iconUrl.
        if (data.itemIconUrl.isNullOrBlank() && data.iconUrl.isNullOrEmpty()) {
            ivIcon.visibility = View.GONE
        } else {
            // itemIconUrl wins when not blank; otherwise iconUrl is loaded.
            ivIcon.visibility = View.VISIBLE
            ivIcon.loadImage(data.itemIconUrl?.takeIf { it.isNotBlank() } ?: data.iconUrl, context.getColorFromRes(Colors.list_item_icon))
        }
        // Must follow the icon step because it reads ivIcon's visibility; bind sets ivIcon
        // back to VISIBLE when an icon is loaded, so a reused row shows it again.
        ivDefaultIcon.visibility = if (SdkConfig.skin == Skin.ORANGE && ivIcon.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    /**
     * Only the bottom padding is replaced; the other three sides keep the container's current
     * values.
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
