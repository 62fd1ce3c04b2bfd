/*
 * Inherits every styleable id of the app and adds short names for the ConfirmationButtonsGroup
 * attributes.
 */
package de.meldalio.mvk.ui;

import de.meldalio.smarthomeb2c.R;

/** The app's styleable resources under the names its callers use (ConfirmationButtonsGroup's also by short name). */
public class StyleableIds extends R.styleable {
    /**
     * The attribute array to pass to obtainStyledAttributes when reading a
     * ConfirmationButtonsGroup's XML attributes.
     */
    public static final int[] confirmationButtonsGroup = R.styleable.ConfirmationButtonsGroup;
    /**
     * This and the following fields are indices into the TypedArray that obtainStyledAttributes
     * returns for that array.
     */
    public static final int positiveButtonText = R.styleable.ConfirmationButtonsGroup_positiveButtonText;
    public static final int negativeButtonText = R.styleable.ConfirmationButtonsGroup_negativeButtonText;
    public static final int buttonsTextSize = R.styleable.ConfirmationButtonsGroup_buttonsTextSize;
    public static final int buttonsSpacing = R.styleable.ConfirmationButtonsGroup_buttonsSpacing;
    public static final int positiveButtonBackground = R.styleable.ConfirmationButtonsGroup_positiveButtonBackground;
    public static final int negativeButtonBackground = R.styleable.ConfirmationButtonsGroup_negativeButtonBackground;
}
