/*
 * A single quick-reply chip that inflates one shared layout and shows a title in tvMessage inside
 * a container. Callers bind a QuickReplyDTO, cap the text width and style the chip by its position
 * through setBackground, or with select. Styling resolves colors, drawables and dimensions from
 * SDK resource ids through Context extension functions.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import de.meldalio.mvk.core.source.remote.model.response.conversation.QuickReplyDTO

import kotlin.math.roundToInt

import extensions.resolveColor
import extensions.resolveDimension
import extensions.resolveDrawable
import extensions.setMargins

import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorIds
import com.welvotra.sdks.smartvoicekitwidgets.Colors as ColorResource
import com.welvotra.sdks.smartvoicekitwidgets.DimenIds
import com.welvotra.sdks.smartvoicekitwidgets.DrawableIds
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class QuickReplyView : RelativeLayout {

    val tvMessage: TextView
    val linearLayout: LinearLayout

    /**
     * All three constructors inflate the same layout into this view and look up both children
     * before initView. Because of that, the non-null fields are set before any other method can
     * run.
     */
    constructor(context: Context) : super(context) {
        inflate(context, LayoutIds.conversation_quick_reply_item, this)
        tvMessage = findViewById(ViewIds.tv_message)
        linearLayout = findViewById(ViewIds.quickreply_container)
        initView(null)
    }

    /**
     * This overload requires non-null attrs; the three-argument one accepts null.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, LayoutIds.conversation_quick_reply_item, this)
        tvMessage = findViewById(ViewIds.tv_message)
        linearLayout = findViewById(ViewIds.quickreply_container)
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, LayoutIds.conversation_quick_reply_item, this)
        tvMessage = findViewById(ViewIds.tv_message)
        linearLayout = findViewById(ViewIds.quickreply_container)
        initView(attrs)
    }

    /**
     * Currently does nothing with attrs.
     */
    private fun initView(attrs: AttributeSet?) {}

    fun bind(data: QuickReplyDTO) {
        // Only the title is shown; other DTO fields are ignored here.
        tvMessage.text = data.title
    }

    fun updateMaxWidth(maxWidth: Int) {
        tvMessage.setMaxWidth(maxWidth)
    }

    /**
     * Applies the same text color, drawable and tint as the regular, non-first style in
     * setBackground, and leaves margins untouched.
     */
    fun select() {
        with(tvMessage) {
            context.apply {
                setTextColor(resolveColor(colorRes = ColorResource.quick_reply_text))
                background = resolveDrawable(DrawableIds.bg_quick_reply)
                backgroundTintList = ColorStateList.valueOf(resolveColor(ColorIds.quick_reply_background))
            }
        }
    }

    /**
     * Index 0 gets the first-item look: no top margin, one quick_reply_margin below, and the
     * "first" color, drawable and tint. Index 1 and every other value, including negatives, get
     * identical regular styling with the margin above and below. Inside context.apply,
     * setTextColor and background resolve to tvMessage from the outer with block, because Context
     * has neither.
     */
    fun setBackground(index: Int) {
        with(tvMessage) {
            when (index) {
                0 -> {
                    setMargins(top = 0, bottom = context.resolveDimension(DimenIds.quick_reply_margin).roundToInt())
                    context.apply {
                        setTextColor(resolveColor(colorRes = ColorResource.quick_reply_first_text))
                        background = resolveDrawable(DrawableIds.bg_quick_reply_first)
                        backgroundTintList =
                            ColorStateList.valueOf(resolveColor(colorRes = ColorResource.quick_reply_first_background))
                    }
                }
                1 -> {
                    setMargins(
                        top = context.resolveDimension(DimenIds.quick_reply_margin).roundToInt(),
                        bottom = context.resolveDimension(DimenIds.quick_reply_margin).roundToInt()
                    )
                    context.apply {
                        setTextColor(resolveColor(colorRes = ColorResource.quick_reply_text))
                        background = resolveDrawable(DrawableIds.bg_quick_reply)
                        backgroundTintList = ColorStateList.valueOf(resolveColor(ColorIds.quick_reply_background))
                    }
                }
                else -> {
                    setMargins(
                        top = context.resolveDimension(DimenIds.quick_reply_margin).roundToInt(),
                        bottom = context.resolveDimension(DimenIds.quick_reply_margin).roundToInt()
                    )
                    context.apply {
                        setTextColor(resolveColor(colorRes = ColorResource.quick_reply_text))
                        background = resolveDrawable(DrawableIds.bg_quick_reply)
                        backgroundTintList = ColorStateList.valueOf(resolveColor(ColorIds.quick_reply_background))
                    }
                }
            }
        }
    }
}
