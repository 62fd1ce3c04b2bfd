/*
 * A horizontal pair of confirm and cancel buttons built in code rather than inflated. The
 * constructor reads text, text size, spacing and backgrounds from styleable attributes. It gives
 * each button zero width and weight 1, so the two split the width evenly. Clicks go to two
 * nullable callbacks that callers assign after construction.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import extensions.dpToPx
import extensions.setMargins
import com.welvotra.sdks.smartvoicekitwidgets.StyleIds as StyleRes
import de.meldalio.mvk.ui.StyleableIds
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds

class ConfirmationButtonsGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var positiveButtonClickCallback : (() -> Unit)? = null
    var negativeButtonClickCallback : (() -> Unit)? = null

    /**
     * Each button gets a ContextThemeWrapper around its own style, so the positive and negative
     * buttons take different themed defaults while sharing the group's attrs.
     */
    val positiveButton: Button = Button(ContextThemeWrapper(context, StyleRes.positiveButton), attrs,
            defStyleAttr)
    val negativeButton: Button = Button(ContextThemeWrapper(context, StyleRes.negativeButton), attrs,
            defStyleAttr)

    private var buttonsTextSize: Float = 16f
    /**
     * The setter splits the spacing over the inner edges: half as the positive button's left
     * margin and half as the negative button's right margin. So 24 gives 12 + 12 = 24, while an
     * odd 25 gives 12 + 12 = 24 through integer division.
     */
    var buttonsSpacing: Int = 12.dpToPx()
        set(value) {
            field = value
            setMargins(positiveButton, value / 2, 0.dpToPx(), 0.dpToPx(), 0.dpToPx())
            setMargins(negativeButton, 0.dpToPx(), 0.dpToPx(), buttonsSpacing / 2, 0.dpToPx())

            invalidate()
        }

    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var positiveButtonBackground: Int = 0
    private var negativeButtonBackground: Int = 0

    private var positiveButtonLayoutParams : LinearLayout.LayoutParams
    private var negativeButtonLayoutParams : LinearLayout.LayoutParams

    init {
        id = ViewIds.buttonsGroup

        context.obtainStyledAttributes(attrs, StyleableIds.confirmationButtonsGroup, 0, 0).apply {
            positiveButtonText = getString(StyleableIds.positiveButtonText)
            negativeButtonText = getString(StyleableIds.negativeButtonText)

            buttonsTextSize= getDimensionPixelSize(StyleableIds.buttonsTextSize,16).toFloat()
            // Assigning through the property runs the setter while still in init; the layout
            // params below are then built from the same value.
            buttonsSpacing = getDimensionPixelSize(StyleableIds.buttonsSpacing, 12)

            positiveButtonBackground = getResourceId(StyleableIds.positiveButtonBackground, 0)
            negativeButtonBackground = getResourceId(StyleableIds.negativeButtonBackground, 0)
            recycle()
        }

        orientation = HORIZONTAL
        positiveButtonLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            setMargins(buttonsSpacing / 2, 0.dpToPx(), 0.dpToPx(), 0.dpToPx())
            weight = 1f
        }

        negativeButtonLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            setMargins(0.dpToPx(), 0.dpToPx(), buttonsSpacing / 2, 0.dpToPx())
            weight = 1f
        }

        gravity = Gravity.CENTER

        positiveButton.apply {
            id = ViewIds.positiveButton
            layoutParams = positiveButtonLayoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsTextSize)
            text = positiveButtonText
            // The resource id defaults to 0 when the attribute is missing, so the themed
            // background stays unless one was given.
            if (positiveButtonBackground > 0) setBackgroundResource(positiveButtonBackground)
            setOnClickListener {
                // Nothing happens while the callback is null; the property is read at click time,
                // so a later assignment still takes effect.
                positiveButtonClickCallback?.invoke()
            }
        }

        negativeButton.apply {
            id = ViewIds.negativeButton
            layoutParams = negativeButtonLayoutParams
            setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsTextSize)
            text = negativeButtonText
            if (negativeButtonBackground > 0) setBackgroundResource(negativeButtonBackground)
            setOnClickListener {
                negativeButtonClickCallback?.invoke()
            }
        }

        // Adding the negative button first puts it on the left in this horizontal layout.
        addView(negativeButton)
        addView(positiveButton)
    }
}
