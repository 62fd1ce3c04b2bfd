/*
 * Builds a TextView for an in-app text widget from the widget's TextStyle. It applies the font
 * size, the text color, an optional named font resource, padding, margins, a GradientDrawable
 * background with optional fill and border, gravity, visibility and a line limit. Sizes are
 * resolved against meta.screenConfig.size through LayoutCalculator, and ViewUtils turns style
 * values into colors, gravity and layout params. When the style has a focus value, the finished
 * view is handed to updateStartFocusView.
 */
package app.inapp.widget

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.inapp.model.Orientation
import app.inapp.model.WidgetType
import app.inapp.model.style.TextStyle
import app.unused.first.Widget
import app.unused.first.WidgetBuilderMeta
import core.model.ViewDimension
import inapp.layout.LayoutCalculator
import elrerio.ViewUtils

internal class TextWidgetBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (View) -> Unit,
) : WidgetBuilder(widgetBuilderMeta) {

    private val logTag = "InApp_8.7.1_TextWidget"

    @SuppressLint("DiscouragedApi")
    override fun createView(
        widget: Widget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): TextView {
        meta.sdkInstance.logger.verbose { "${logTag} create() : Will create text widget: $widget" }
        val textView = TextView(meta.context)
        setPayload(textView, widget.payload)

        // The payload style must be a TextStyle; any other style type makes this cast throw
        // ClassCastException.
        val textStyle = widget.payload.style as TextStyle

        textView.textSize = textStyle.font.size.toFloat()
        textView.setTextColor(ViewUtils.textColor(meta.sdkInstance, textStyle))

        // getIdentifier returns 0 when no font resource has this name, so the view keeps its
        // default typeface.
        val fontId = meta.context.resources.getIdentifier(
            textStyle.font.name, "font", meta.context.packageName
        )
        if (fontId > 0) {
            textView.typeface = ResourcesCompat.getFont(meta.context, fontId)
        }

        var dimensions =
            LayoutCalculator.calculateContentSize(meta.screenConfig.size, widget.payload.style)

        // The width is the computed content width minus the width the caller reserves, e.g. 300 −
        // 40 = 260; the height is then replaced so the text wraps.
        dimensions.width -= toExclude.width
        meta.sdkInstance.logger.verbose { "$logTag createTextView() : Campaign Dimension: $dimensions" }
        meta.sdkInstance.logger.verbose { "$logTag createTextView() : toExclude: $toExclude" }
        dimensions.height = WRAP_CONTENT
        // calculate padding of the widget
        val padding = LayoutCalculator.resolvePadding(textStyle.padding, meta.screenConfig.size)
        meta.sdkInstance.logger.verbose { "$logTag createTextView() : Padding: $padding" }
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        meta.sdkInstance.logger.verbose { "$logTag createTextView() : Final Dimensions: $dimensions" }
        val layoutParams =
            LinearLayout.LayoutParams(dimensions.width, dimensions.height)
        ViewUtils.applyLayoutParams(layoutParams, parentOrientation, textStyle)
        val margins = LayoutCalculator.resolveMargins(meta.screenConfig.size, textStyle.margin)
        layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
        textView.layoutParams = layoutParams
        val background = GradientDrawable()
        textStyle.background.let {
            if (it != null) {
                // The background is filled only when both the background and its color are set,
                // and a border is drawn onto the same drawable.
                it.color?.let { color -> background.setColor(ViewUtils.color(color)) }
            }
        }
        textStyle.border?.let {
            ViewUtils.border(
                style = it,
                drawable = background,
                imageLoader = meta.imageLoader
            )
        }
        ViewUtils.setBackground(textView, background)
        val gravity = ViewUtils.gravity(alignment = textStyle.alignment)
        if (gravity != null) {
            // The alignment's gravity is OR'd with CENTER. Without an alignment, text is centered
            // unless the campaign is NON_INTRUSIVE and the widget is not FEEDBACK_TEXT.
            textView.gravity = gravity or Gravity.CENTER
        } else {
            if (meta.campaign.type != "NON_INTRUSIVE" || widget.type == WidgetType.FEEDBACK_TEXT) {
                textView.gravity = Gravity.CENTER
            }
        }
        textView.visibility = textStyle.visibility.toViewVisibility()
        // A maxLines of -1 means no limit; any other value truncates with an ellipsis at the end.
        if (textStyle.maxLines != -1) {
            textView.maxLines = textStyle.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        textStyle.focus?.run { updateStartFocusView(textView) }
        meta.sdkInstance.logger.verbose { "${logTag} create() : widget: $widget creation completed" }
        return textView
    }
}
