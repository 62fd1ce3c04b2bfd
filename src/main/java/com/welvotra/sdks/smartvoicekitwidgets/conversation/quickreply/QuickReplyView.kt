/*
 * Shows one quick-reply suggestion as a TextView inflated into a RelativeLayout. All three
 * constructors inflate the layout and look up the message view before anything else, so tvMessage
 * is ready by the time bind, select or updateMaxWidth run. bind shows the reply's title, select
 * restyles the text with resolved colors and a background drawable, and updateMaxWidth limits the
 * text width.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.quickreply

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.welvotra.sdks.smartvoicekitcommons.data.model.QuickReply
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitwidgets.DimensionIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts

import extensions.dpToPx
import extensions.resolveColor
import extensions.resolveDrawable

class QuickReplyView : RelativeLayout {
    /**
     * Assigned in every constructor right after inflation; it is the only child view this class
     * reads or changes.
     */
    val tvMessage: TextView

    constructor(context: Context) : super(context) {
        View.inflate(this.context, Layouts.view_quick_reply, this)
        tvMessage = findViewById(ViewIds.tv_message)
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(this.context, Layouts.view_quick_reply, this)
        tvMessage = findViewById(ViewIds.tv_message)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(this.context, Layouts.view_quick_reply, this)
        tvMessage = findViewById(ViewIds.tv_message)
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {

    }

    fun bind(data: QuickReply) {
        tvMessage.text = data.title
    }

    fun select() {
        tvMessage.apply {
            // Values are looked up by id on each call, so calling select twice gives the same
            // result; nothing here restores the unselected look.
            setTextColor(resolveColor(context, dimensionId = DimensionIds.selectedTextColor))
            background = resolveDrawable(context, dimensionId = DimensionIds.selectedBackground)
            backgroundTintList = ColorStateList.valueOf(resolveColor(context, dimensionId = DimensionIds.selectedBackgroundTint))
            when (SdkConfig.skin) {
                Skin.MAGENTA, Skin.MAGENTATV -> {
                    // Converts dp to px, so on a density-2 screen 12 dp becomes 24 px and the
                    // right-hand 20 dp becomes 40 px; this replaces any padding from the layout.
                    setPadding(dpToPx(12), dpToPx(12), dpToPx(20), dpToPx(12))
                }

                Skin.ORANGE -> {
                    FailureReporter.report()
                }

                else -> {
                }
            }
        }
    }

    fun updateMaxWidth(maxWidth: Int) {
        // The value is in pixels, as TextView.maxWidth expects.
        tvMessage.maxWidth = maxWidth
    }
}
