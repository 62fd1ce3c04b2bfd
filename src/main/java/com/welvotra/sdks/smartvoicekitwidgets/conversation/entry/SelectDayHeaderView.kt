/*
 * Draws a day header for selection mode in the conversation history: a formatted date, a select
 * checkbox, and top and bottom dividers. Each constructor inflates the layout, caches the child
 * views, sets divider visibility from the skin and sets the background colour, so those choices
 * are fixed when the view is built. bind later fills in the date and adjusts the checkbox and date
 * margins for the tablet inset.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.entry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.history.SelectDayHeader
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import gf.contextColour
import gf.contextDimension
import gf.formatDate
import java.util.Date
import kotlin.math.roundToInt
import qg.DensityUtils

class SelectDayHeaderView : RelativeLayout {
    private val tvDate: TextView
    private val dividerTop: View
    private val dividerBottom: View

    /**
     * Public so callers can attach their own listeners and set the checked state; this class never
     * sets either.
     */
    val cbSelect: CheckBox

    constructor(context: Context) : super(context) {
        inflate(context, Layouts.CONVERSATION_SELECT_DAY_HEADER, this)
        id = ViewIds.CONVERSATION_SELECT_DAY_HEADER_VIEW
        tvDate = findViewById(ViewIds.SELECT_DAY_HEADER_TEXT)
        dividerTop = findViewById(ViewIds.SELECT_DAY_HEADER_DIVIDER_TOP)
        dividerBottom = findViewById(ViewIds.SELECT_DAY_HEADER_DIVIDER_BOTTOM)
        cbSelect = findViewById(ViewIds.SELECT_DAY_HEADER_CHECKBOX)
        // Runs once per instance, before any bind, so a skin change after construction does not
        // update the dividers.
        setDividersVisibility()

        // Set once here; bind never changes the background.
        val backgroundColour = context.contextColour(attrRes = DimensionIds.CONVERSATION_BACKGROUND_COLOUR)
        setBackgroundColor(backgroundColour)
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, Layouts.CONVERSATION_SELECT_DAY_HEADER, this)
        id = ViewIds.CONVERSATION_SELECT_DAY_HEADER_VIEW
        tvDate = findViewById(ViewIds.SELECT_DAY_HEADER_TEXT)
        dividerTop = findViewById(ViewIds.SELECT_DAY_HEADER_DIVIDER_TOP)
        dividerBottom = findViewById(ViewIds.SELECT_DAY_HEADER_DIVIDER_BOTTOM)
        cbSelect = findViewById(ViewIds.SELECT_DAY_HEADER_CHECKBOX)
        setDividersVisibility()

        val backgroundColour = context.contextColour(attrRes = DimensionIds.CONVERSATION_BACKGROUND_COLOUR)
        setBackgroundColor(backgroundColour)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, Layouts.CONVERSATION_SELECT_DAY_HEADER, this)
        id = ViewIds.CONVERSATION_SELECT_DAY_HEADER_VIEW
        tvDate = findViewById(ViewIds.SELECT_DAY_HEADER_TEXT)
        dividerTop = findViewById(ViewIds.SELECT_DAY_HEADER_DIVIDER_TOP)
        dividerBottom = findViewById(ViewIds.SELECT_DAY_HEADER_DIVIDER_BOTTOM)
        cbSelect = findViewById(ViewIds.SELECT_DAY_HEADER_CHECKBOX)
        setDividersVisibility()

        val backgroundColour = context.contextColour(attrRes = DimensionIds.CONVERSATION_BACKGROUND_COLOUR)
        setBackgroundColor(backgroundColour)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
    }

    private fun setDividersVisibility() {
        val analyticsTracker = SdkConfig.AnalyticsTracker
        val skinConfig = analyticsTracker

        // Both dividers follow the same rule: visible only for the ORANGE skin, and GONE (taking
        // no space) otherwise.
        dividerTop.visibility =
            if (skinConfig.skin == Skin.ORANGE) View.VISIBLE else View.GONE

        dividerBottom.visibility =
            if (skinConfig.skin == Skin.ORANGE) View.VISIBLE else View.GONE
    }

    fun bind(data: SelectDayHeader) {
        // java.util.Date reads the timestamp as milliseconds since the epoch.
        val date = Date(data.timestamp)
        val dateString = date.formatDate(context)
        tvDate.text = dateString

        // The cast requires RelativeLayout layout params on the checkbox; any other kind would
        // throw ClassCastException.
        val cbSelectLayoutParams = cbSelect.layoutParams as LayoutParams
        // Assigned before the padding is added, so rebinding gives the same margin instead of
        // growing it; for example, an inset of 24 and a padding of 16.6 give 24 + 17 = 41.
        cbSelectLayoutParams.marginStart = DensityUtils.tabletInset(context)
        cbSelectLayoutParams.marginStart +=
            (context.contextDimension(DimensionIds.CHAT_PADDING).roundToInt())

        val tvDateLayoutParam = tvDate.layoutParams as LayoutParams
        // Only the end margin of the date text takes the inset, matching the checkbox's start
        // margin on the other side.
        tvDateLayoutParam.marginEnd = DensityUtils.tabletInset(context)
    }
}
