/*
 * Builds a vertical footer with a thin shadow strip on top and, beneath it, a FrameLayout holding
 * a ConfirmationButtonsGroup with a positive and a negative button. The constructor reads the
 * styled XML attributes into the underscored private fields, builds the child views and applies
 * those values once. The public properties start from their own defaults, not from the XML values,
 * and push a value to the child views only when they are assigned after construction. Clicks on
 * either button are forwarded to one of two nullable callbacks.
 */
package de.meldalio.mvk.ui.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import extensions.dpToPx
import extensions.setMargins
import de.meldalio.mvk.ui.StyleableIds

class FooterConfirmationButtonsGroup :
    LinearLayout {
    /**
     * Wraps confirmationButtonsGroup so that the footer color set in the constructor also fills
     * the margin area around the buttons.
     */
    private val buttonsContainer: FrameLayout
    val confirmationButtonsGroup: ConfirmationButtonsGroup
    val topShadowView: View

    /**
     * Holds the XML text size in px, which defaults to 16 sp converted with the display metrics,
     * and is applied to both buttons once in the constructor.
     */
    private var _buttonsTextSize = 16f

    private var _buttonsSpacing = 12.dpToPx()

    /**
     * Passes the value through the one-argument setTextSize, which TextView reads as sp, whereas
     * the constructor applies the size in px.
     */
    var buttonsTextSize = 16f
        set(value) {
            field = value
            confirmationButtonsGroup.positiveButton.setTextSize(value)
            confirmationButtonsGroup.negativeButton.setTextSize(value)
        }

    /**
     * Forwarded to confirmationButtonsGroup; the XML spacing is applied there directly in the
     * constructor, so reading this returns 12 dp until it is assigned.
     */
    var buttonsSpacing = 12.dpToPx()
        set(value) {
            field = value
            confirmationButtonsGroup.buttonsSpacing = value
        }

    /**
     * XML text values, null when the attribute is absent, copied to the buttons only in the
     * constructor.
     */
    private var _positiveButtonText: String? = null

    private var _negativeButtonText: String? = null

    /**
     * Assigning null leaves the button with empty text.
     */
    var positiveButtonText: String? = null
        set(value) {
            field = value
            confirmationButtonsGroup.positiveButton.text = value
        }

    var negativeButtonText: String? = null
        set(value) {
            field = value
            confirmationButtonsGroup.negativeButton.text = value
        }

    @DrawableRes
    private var _positiveButtonBackground = 0

    /**
     * Only ids above zero are applied, so assigning 0 stores 0 but keeps the button's current
     * background.
     */
    @DrawableRes
    var positiveButtonBackground = 0
        set(@DrawableRes value) {
            field = value
            if (value > 0) {
                confirmationButtonsGroup.positiveButton.setBackgroundResource(field)
                invalidate()
            }
        }

    @DrawableRes
    private var _negativeButtonBackground = 0

    /**
     * Follows the same zero rule as positiveButtonBackground, for the negative button.
     */
    @DrawableRes
    var negativeButtonBackground = 0
        set(@DrawableRes value) {
            field = value
            if (value > 0) {
                confirmationButtonsGroup.negativeButton.setBackgroundResource(field)
                invalidate()
            }
        }

    @DrawableRes
    private var _topShadowBackground = 0

    /**
     * Targets the shadow strip above the buttons; 0 is stored but not applied.
     */
    @DrawableRes
    var topShadowBackground = 0
        set(@DrawableRes value) {
            field = value
            if (value > 0) {
                topShadowView.setBackgroundResource(field)
                invalidate()
            }
        }
    private var _footerBackground = 0
    var footerBackground = 0
        set(value) {
            field = value
            // A color of zero is stored but not applied. Any nonzero value replaces the
            // buttons group background.
            if (value != 0) {
                confirmationButtonsGroup.setBackgroundColor(value)
                invalidate()
            }
        }

    /**
     * Read at click time, so it can be set or replaced at any point after construction; while it
     * is null, a click does nothing.
     */
    var negativeButtonClickCallback: (() -> Unit)? = null

    var positiveButtonClickCallback: (() -> Unit)? = null

    /**
     * Horizontal margin at start and end of the buttons group.
     *
     * @return size in px
     */
    private val _horizontalMargin: Int
        get() = 24.dpToPx()

    /**
     * Vertical margin at top and bottom of the buttons group.
     *
     * @return size in px
     */
    private val _verticalMargin: Int
        get() = 12.dpToPx()

    /**
     * Height of top shadow view
     *
     * @return size in px
     */
    private val _topShadowHeight: Int
        private get() = 4.dpToPx()


    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Vertical orientation stacks the children in the order they are added, so the shadow
        // strip, added first, sits above the buttons container.
        orientation = VERTICAL
        // The constructor's defStyleAttr is not passed on here; 0 is used for both default style
        // arguments.
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableIds.FooterConfirmationButtonsGroup,
            0, 0
        )
        _positiveButtonText = array.getString(StyleableIds.FooterConfirmationButtonsGroup_positiveButtonText)
        _negativeButtonText = array.getString(StyleableIds.FooterConfirmationButtonsGroup_negativeButtonText)
        // Read as px. The fallback is 16 sp converted with the display metrics, e.g. 32 px when
        // density and font scale give a factor of 2, with any fraction dropped by toInt.
        _buttonsTextSize =
            array.getDimensionPixelSize(
                StyleableIds.FooterConfirmationButtonsGroup_buttonsTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics).toInt()
            ).toFloat()
        _buttonsSpacing = array.getDimensionPixelSize(StyleableIds.FooterConfirmationButtonsGroup_buttonsSpacing, 12.dpToPx())
        _positiveButtonBackground =
            array.getResourceId(StyleableIds.FooterConfirmationButtonsGroup_positiveButtonBackground, 0)
        _negativeButtonBackground =
            array.getResourceId(StyleableIds.FooterConfirmationButtonsGroup_negativeButtonBackground, 0)
        _topShadowBackground = array.getResourceId(StyleableIds.FooterConfirmationButtonsGroup_topShadowBackground, 0)
        _footerBackground = array.getColor(StyleableIds.FooterConfirmationButtonsGroup_footerBackground, 0)
        // Recycled after the last read; the array must not be used after this.
        array.recycle()
        buttonsContainer = FrameLayout(context)
        confirmationButtonsGroup =
            ConfirmationButtonsGroup(context, null, 0)
        buttonsContainer.addView(confirmationButtonsGroup)
        topShadowView = View(context)
        addView(topShadowView)
        addView(buttonsContainer)
        // Applied even when the attribute is absent and the value is 0, which as an ARGB color is
        // fully transparent.
        buttonsContainer.setBackgroundColor(_footerBackground)
        gravity = Gravity.CENTER
        // Set params of confirmationButtonsGroup
        var lp: ViewGroup.LayoutParams =
            confirmationButtonsGroup.getLayoutParams()
        // getLayoutParams is non-null only because addView above assigned default params. The
        // object is changed in place so the group fills the width and wraps its height.
        lp.width = LayoutParams.MATCH_PARENT
        lp.height = LayoutParams.WRAP_CONTENT
        // Sets 24 dp at start and end and 12 dp at top and bottom, each converted by dpToPx.
        confirmationButtonsGroup.setMargins(
            _horizontalMargin,
            _verticalMargin,
            _horizontalMargin,
            _verticalMargin
        )
        // assign defined attrs
        confirmationButtonsGroup.buttonsSpacing = _buttonsSpacing
        // Uses an explicit px unit because _buttonsTextSize was already converted from sp when it
        // was read.
        confirmationButtonsGroup.positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, _buttonsTextSize)
        confirmationButtonsGroup.positiveButton.maxLines = 1
        confirmationButtonsGroup.positiveButton.text = _positiveButtonText
        // A background id of 0 means the attribute was absent, so the button keeps its default
        // background.
        if (_positiveButtonBackground > 0) confirmationButtonsGroup.positiveButton.setBackgroundResource(
            _positiveButtonBackground
        )
        // The lambda looks the callback up on every click instead of capturing its current value.
        confirmationButtonsGroup.positiveButton.setOnClickListener { view: View? ->
            positiveButtonClickCallback?.invoke()
        }
        confirmationButtonsGroup.negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, _buttonsTextSize)
        confirmationButtonsGroup.negativeButton.maxLines = 1
        confirmationButtonsGroup.negativeButton.text = _negativeButtonText
        if (_negativeButtonBackground > 0) confirmationButtonsGroup.negativeButton.setBackgroundResource(
            _negativeButtonBackground
        )
        confirmationButtonsGroup.negativeButton.setOnClickListener { view: View? ->
            negativeButtonClickCallback?.invoke()
        }
        // set topShadowView params
        lp = topShadowView.getLayoutParams()
        // Reuses lp for the shadow view, which also received default params from addView; its
        // height is fixed at 4 dp converted to px.
        lp.width = LayoutParams.MATCH_PARENT
        lp.height = _topShadowHeight
        if (_topShadowBackground > 0) topShadowView.setBackgroundResource(_topShadowBackground)
    }
}
