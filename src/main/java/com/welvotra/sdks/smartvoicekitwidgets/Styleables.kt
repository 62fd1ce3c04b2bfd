/*
 * Republishes the generated ConfirmationButtonsGroup styleable under short names. @JvmField makes
 * each one a plain static field, so Java code reads it without a getter.
 */
package com.welvotra.sdks.smartvoicekitwidgets

/** The ConfirmationButtonsGroup styleable and its attribute indexes, from R. */
object Styleables {
    /**
     * Each index below is a position in this array. It is valid only on a TypedArray obtained with
     * this same array.
     */
    @JvmField val ConfirmationButtonsGroup: IntArray = R.styleable.ConfirmationButtonsGroup
    @JvmField val PositiveButtonText: Int = R.styleable.ConfirmationButtonsGroup_positiveButtonText
    @JvmField val NegativeButtonText: Int = R.styleable.ConfirmationButtonsGroup_negativeButtonText
    @JvmField val ButtonsTextSize: Int = R.styleable.ConfirmationButtonsGroup_buttonsTextSize
    @JvmField val ButtonsSpacing: Int = R.styleable.ConfirmationButtonsGroup_buttonsSpacing
    @JvmField val PositiveButtonBackground: Int = R.styleable.ConfirmationButtonsGroup_positiveButtonBackground
    @JvmField val NegativeButtonBackground: Int = R.styleable.ConfirmationButtonsGroup_negativeButtonBackground
}
