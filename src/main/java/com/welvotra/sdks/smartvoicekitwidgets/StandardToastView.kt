/*
 * A compound toast view that inflates view_standard_toast into itself during construction. It
 * keeps the message text, icon and action text children so callers can fill them in directly.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

internal class StandardToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val tvMessage: TextView
    val ivIcon: ImageView
    val tvActionText: TextView

    /**
     * The inflate must run before the lookups, because findViewById only searches the children it
     * adds to this layout.
     */
    init {
        View.inflate(context, R.layout.view_standard_toast, this)
        tvMessage = findViewById(R.id.tv_message)
        ivIcon = findViewById(R.id.iv_toast_icon)
        tvActionText = findViewById(R.id.tv_action_text)
    }
}
