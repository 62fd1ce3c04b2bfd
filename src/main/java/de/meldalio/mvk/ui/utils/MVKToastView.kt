/*
 * Compound toast view that inflates view_mvk_toast into this RelativeLayout and exposes its
 * message, icon and action-text views for callers to fill.
 */
package de.meldalio.mvk.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class MVKToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val tvMessage: TextView
    val ivIcon: ImageView
    val tvActionText: TextView

    init {
        // Inflation attaches the layout to this view, so the lookups below must come after it.
        inflate(context, LayoutIds.view_mvk_toast, this)
        tvMessage = findViewById(ViewIds.tv_message)
        ivIcon = findViewById(ViewIds.iv_toast_icon)
        tvActionText = findViewById(ViewIds.tv_action_text)
    }
}
