package resources;

/**
 * Resource ids for styled attributes. attributes is a one-element attribute array, and styleIndex
 * 0 is the position of its only entry. The remaining constants copy the ConfirmationButtonsGroup
 * array from R.styleable and give, for each button attribute, its index in that array; these are
 * the indexes used to read values from a TypedArray built with it.
 */
public final class StyleableIds extends de.meldalio.smarthomeb2c.R.styleable {
    public static int[] attributes = { 2130969823 };
    public static int styleIndex = 0;
    public static final int[] confirmationButtonsGroup = de.meldalio.smarthomeb2c.R.styleable.ConfirmationButtonsGroup;
    public static final int positiveButtonText = de.meldalio.smarthomeb2c.R.styleable.ConfirmationButtonsGroup_positiveButtonText;
    public static final int negativeButtonText = de.meldalio.smarthomeb2c.R.styleable.ConfirmationButtonsGroup_negativeButtonText;
    public static final int buttonsTextSize = de.meldalio.smarthomeb2c.R.styleable.ConfirmationButtonsGroup_buttonsTextSize;
    public static final int buttonsSpacing = de.meldalio.smarthomeb2c.R.styleable.ConfirmationButtonsGroup_buttonsSpacing;
    public static final int positiveButtonBackground = de.meldalio.smarthomeb2c.R.styleable.ConfirmationButtonsGroup_positiveButtonBackground;
    public static final int negativeButtonBackground = de.meldalio.smarthomeb2c.R.styleable.ConfirmationButtonsGroup_negativeButtonBackground;
}
