/*
 * Builds a vertical footer: a thin shadow view on top and, below it, a FrameLayout that wraps a
 * ConfirmationButtonsGroup with a positive and a negative button. The init block first reads the
 * styled attributes into the underscore-prefixed fields. It then assembles the views and applies
 * the skin margins, spacing, text size, labels, backgrounds and click listeners in one pass. Each
 * button's listener looks up its callback property when clicked, so callbacks may be assigned
 * after construction. Several public setters push later changes straight to
 * confirmationButtonsGroup or its buttons.
 */
package com.welvotra.sdks.smartvoicekitwidgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin.MAGENTA
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin.MAGENTATV
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin.ORANGE
import extensions.setMargins
import gf.DimensionUtils.dp

class FooterConfirmationButtonsGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Pixel size read from the buttonsTextSize attribute; only the init block reads it, to size
     * both buttons.
     */
    private var _buttonsTextSize = 16f
    private var _buttonsSpacing = dp(12)

    var buttonsTextSize = 16f
    /**
     * Each assignment is forwarded to confirmationButtonsGroup and replaces the spacing that init
     * applied from the attribute.
     */
    var buttonsSpacing = dp(12)
        set(value) {
            field = value
            confirmationButtonsGroup.buttonsSpacing = value
        }

    private var _positiveButtonText: String? = null
    private var _negativeButtonText: String? = null

    /**
     * Drawable resource ids from attributes, 0 when the attribute is absent; init applies only ids
     * above zero.
     */
    private var _positiveButtonBackground = 0
    private var _negativeButtonBackground = 0

    private var _topShadowBackground = 0
    private var _footerBackground = 0

    /**
     * Read from SdkConfig on every access, so the skin in effect when init runs decides the
     * margins; the when has no else branch, so a new Skin value will not compile here.
     */
    private val horizontalMargin: Int get() = when(SdkConfig.skin) {
        MAGENTA, MAGENTATV -> dp(24)
        ORANGE ->                dp(12)
    }

    /**
     * Space above and below the buttons group: 12dp for MAGENTA and MAGENTATV, 15dp for ORANGE.
     */
    private val verticalMargin: Int get() = when(SdkConfig.skin) {
        MAGENTA, MAGENTATV ->  dp(12)
        ORANGE ->                 dp(15)
    }

    private val topShadowHeight: Int get() = when(SdkConfig.skin) {
        MAGENTA, MAGENTATV ->  dp(4)
        ORANGE ->                 dp(2)
    }

    var footerBackground = 0
        set(value) {
            field = value
            // Zero is ignored; any other color, including opaque ones (negative Ints), is applied.
            if(value != 0) {
                confirmationButtonsGroup.setBackgroundColor(value)
                invalidate()
            }
        }

    /**
     * Child views are created without this footer's attrs and defStyleAttr, so attributes set on
     * this footer do not reach the container, the buttons group or the shadow view.
     */
    private val buttonsContainer = FrameLayout(context)
    /**
     * Property initializers run in declaration order before init, so this group already exists
     * when the init block below configures it.
     */
    val confirmationButtonsGroup = ConfirmationButtonsGroup(context, null, 0)

    /**
     * Read by the listener installed in init on every click; while it is null, clicks do nothing.
     */
    var positiveButtonClickCallback: (() -> Unit)? = null

    /**
     * Overwrites the label taken from attributes; assigning null clears the button text.
     */
    var positiveButtonText: String? = null
        set(value) {
            field = value
            confirmationButtonsGroup.positiveButton.text = value
        }

    /**
     * Only ids above zero are applied, so assigning 0 records 0 but leaves the drawable already on
     * the button in place; negativeButtonBackground follows the same rule.
     */
    var positiveButtonBackground = 0
        set(value) {
            field = value
            if (value > 0) {
                confirmationButtonsGroup.positiveButton.setBackgroundResource(value)
                invalidate()
            }
        }

    var negativeButtonClickCallback: (() -> Unit)? = null

    var negativeButtonText: String? = null
        set(value) {
            field = value
            confirmationButtonsGroup.negativeButton.text = value
        }

    var negativeButtonBackground = 0
        set(value) {
            field = value
            if (value > 0) {
                confirmationButtonsGroup.negativeButton.setBackgroundResource(value)
                invalidate()
            }
        }

    var topShadowBackground = 0
    /**
     * Added before buttonsContainer, so in this vertical layout the strip sits directly above the
     * buttons.
     */
    val topShadowView: View = View(context)

    init {
        orientation = VERTICAL

        // Both default style arguments are 0, so the defStyleAttr passed to the constructor plays
        // no part in these lookups.
        context.obtainStyledAttributes(attrs, R.styleable.FooterConfirmationButtonsGroup, 0, 0).apply {
            _positiveButtonText = getString(R.styleable.FooterConfirmationButtonsGroup_positiveButtonText)
            _negativeButtonText = getString(R.styleable.FooterConfirmationButtonsGroup_negativeButtonText)
            // The fallbacks are converted to pixels with dp, as the size is applied below with
            // COMPLEX_UNIT_PX, so an unset attribute gives 16dp text.
            _buttonsTextSize = getDimensionPixelSize(R.styleable.FooterConfirmationButtonsGroup_buttonsTextSize, dp(16)).toFloat()
            _buttonsSpacing = getDimensionPixelSize(R.styleable.FooterConfirmationButtonsGroup_buttonsSpacing, dp(12))

            _positiveButtonBackground = getResourceId(R.styleable.FooterConfirmationButtonsGroup_positiveButtonBackground, 0)
            _negativeButtonBackground = getResourceId(R.styleable.FooterConfirmationButtonsGroup_negativeButtonBackground, 0)
            _topShadowBackground = getResourceId(R.styleable.FooterConfirmationButtonsGroup_topShadowBackground, 0)
            // With no attribute the color is 0, which is fully transparent when passed to
            // setBackgroundColor below.
            _footerBackground = getColor(R.styleable.FooterConfirmationButtonsGroup_footerBackground, 0)

            recycle()
        }

        buttonsContainer.addView(confirmationButtonsGroup)
        addView(topShadowView)
        addView(buttonsContainer)
        // The attribute color goes to the container here, while the footerBackground setter colors
        // confirmationButtonsGroup.
        buttonsContainer.setBackgroundColor(_footerBackground)
        gravity = Gravity.CENTER

        // addView gave the group FrameLayout params, so they are non-null and can be edited in
        // place before the first layout pass.
        confirmationButtonsGroup.layoutParams.apply {
            width = MATCH_PARENT; height = WRAP_CONTENT
        }

        // Uses the skin getters: 24dp at the sides and 12dp above and below for the magenta skins,
        // 12dp and 15dp for ORANGE.
        confirmationButtonsGroup.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        confirmationButtonsGroup.buttonsSpacing = _buttonsSpacing

        confirmationButtonsGroup.positiveButton.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, _buttonsTextSize)
            maxLines = 1
            text = _positiveButtonText
            if (_positiveButtonBackground > 0)
                setBackgroundResource(_positiveButtonBackground)

            // The lambda reads positiveButtonClickCallback when the click happens rather than
            // capturing its value now.
            setOnClickListener { positiveButtonClickCallback?.invoke() }
        }

        confirmationButtonsGroup.negativeButton.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, _buttonsTextSize)
            maxLines = 1
            text = _negativeButtonText
            if (_negativeButtonBackground > 0)
                setBackgroundResource(_negativeButtonBackground)

            setOnClickListener { negativeButtonClickCallback?.invoke() }
        }

        // topShadowView was added to this LinearLayout, so layoutParams are already set here; the
        // height is 4dp for the magenta skins and 2dp for ORANGE.
        topShadowView.layoutParams.apply {
            width = MATCH_PARENT; height = topShadowHeight
        }

        // Only a positive id is applied; without the attribute the shadow view gets no background
        // here.
        if(_topShadowBackground > 0)
            topShadowView.setBackgroundResource(_topShadowBackground)

    }
}
