/*
 * Builds a row of two equally wide buttons, negative then positive, whose text, text size, spacing
 * and backgrounds come from XML attributes. The init block reads those attributes first and
 * applies them only for the MAGENTA, MAGENTATV and ORANGE skins; for any other skin no buttons are
 * added. Clicks go to nullable callbacks that can be assigned after construction.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.withStyledAttributes
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import extensions.dp
import extensions.applyMargins

class ConfirmationButtonsGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    val positiveButton: Button = Button(ContextThemeWrapper(context, ButtonThemes.positiveTheme), attrs, defStyleAttr)
    val negativeButton: Button = Button(ContextThemeWrapper(context, ButtonThemes.negativeTheme), attrs, defStyleAttr)

    private var buttonsTextSize: Float = 16F
    /**
     * Total gap between the buttons. The setter gives half to the positive button's left margin
     * and half to the negative button's right margin, so 12 becomes 6 + 6, and integer division
     * turns an odd 13 into 6 + 6.
     */
    var buttonsSpacing: Int = 12.dp
        set(value) {
            field = value
            positiveButton.applyMargins(value / 2, 0.dp, 0.dp, 0.dp)
            negativeButton.applyMargins(0.dp, 0.dp, value / 2, 0.dp)
            invalidate()
        }

    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var positiveButtonBackground: Int = 0
    private var negativeButtonBackground: Int = 0

    var positiveButtonClickCallback: (() -> Unit)? = null
    var negativeButtonClickCallback: (() -> Unit)? = null

    private var positiveButtonLayoutParams: LayoutParams? = null
    private var negativeButtonLayoutParams: LayoutParams? = null

    init {
        id = ViewIds.confirmationButtonsGroup

        // This must run before the skin block, which reads every field set here. Assigning
        // buttonsSpacing goes through its setter.
        context.withStyledAttributes(attrs, Styleables.ConfirmationButtonsGroup) {
            positiveButtonText = getString(Styleables.PositiveButtonText)
            negativeButtonText = getString(Styleables.NegativeButtonText)
            buttonsTextSize = getDimensionPixelSize(Styleables.ButtonsTextSize, 16).toFloat()
            buttonsSpacing = getDimensionPixelSize(Styleables.ButtonsSpacing, 12)
            positiveButtonBackground = getResourceId(Styleables.PositiveButtonBackground, 0)
            negativeButtonBackground = getResourceId(Styleables.NegativeButtonBackground, 0)
        }

        when(SdkConfig.skin) {
            Skin.MAGENTA, Skin.MAGENTATV, Skin.ORANGE -> {
                orientation = HORIZONTAL

                // Zero width with weight 1 on both buttons splits the row's width equally.
                positiveButtonLayoutParams = LayoutParams(0, MATCH_PARENT).apply {
                    setMargins(buttonsSpacing / 2, 0.dp, 0.dp, 0.dp)
                    weight = 1F
                }

                negativeButtonLayoutParams = LayoutParams(0, MATCH_PARENT).apply {
                    setMargins(0.dp, 0.dp, buttonsSpacing / 2, 0.dp)
                    weight = 1F
                }

                gravity = Gravity.CENTER

                positiveButton.apply {
                    id = ViewIds.positiveButton
                    layoutParams = positiveButtonLayoutParams
                    // The unit is pixels because the size was read with getDimensionPixelSize.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsTextSize)
                    text = positiveButtonText
                    // A resource id of 0 means the attribute was absent, so the themed background
                    // is kept.
                    if(positiveButtonBackground > 0)
                        setBackgroundResource(positiveButtonBackground)
                    // The callback is looked up at click time, so a later assignment takes effect,
                    // and a null callback makes the click do nothing.
                    setOnClickListener { positiveButtonClickCallback?.invoke() }
                }

                negativeButton.apply {
                    id = ViewIds.negativeButton
                    layoutParams = negativeButtonLayoutParams
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonsTextSize)
                    text = negativeButtonText
                    if(negativeButtonBackground > 0)
                        setBackgroundResource(negativeButtonBackground)
                    setOnClickListener { negativeButtonClickCallback?.invoke() }
                }

                // The negative button is added first, so it sits at the start of the row.
                addView(negativeButton)
                addView(positiveButton)
            }
        }
    }
}
