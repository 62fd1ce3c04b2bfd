package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitwidgets.Layouts
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import de.meldalio.mvk.ui.model.history.SelectDayHeader
import qg.DensityUtils
import java.util.Date

/**
 * Header for one day in the history selection list, with a checkbox to pick that day.
 */
class SelectDayHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, Layouts.CONVERSATION_SELECT_DAY_HEADER, this)
    }

    private val tvDate: TextView = findViewById(ViewIds.SELECT_DAY_HEADER_TEXT)

    val cbSelect: CheckBox = findViewById(ViewIds.SELECT_DAY_HEADER_CHECKBOX)

    fun bind(data: SelectDayHeader) {
        // timestamp is milliseconds since the epoch; the date follows the device's date format.
        tvDate.text = android.text.format.DateFormat.getDateFormat(context).format(Date(data.timestamp))

        // The checkbox and the date keep the tablet inset on their outer sides.
        (cbSelect.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = DensityUtils.tabletInset(context)
        (tvDate.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = DensityUtils.tabletInset(context)
    }
}
