package app.resources;

/** The app's styleable attributes (R.styleable) under the name that callers use. */
public final class StyleableAttrs extends de.meldalio.smarthomeb2c.R.styleable {
    public static final int B0 = de.meldalio.smarthomeb2c.R.styleable.A0_B0;
    public static final int tunablePropertySelectorSelectedTab = de.meldalio.smarthomeb2c.R.styleable.tunablePropertySelector_tunablePropertySelectorSelectedTab;
    public static final int headlineViewText = de.meldalio.smarthomeb2c.R.styleable.headlineView_headlineViewText;
    public static final int roundColoredIconFontContainerText = de.meldalio.smarthomeb2c.R.styleable.roundColoredIconFontContainer_roundColoredIconFontContainerText;
    public static final int roundColoredIconFontContainerColor = de.meldalio.smarthomeb2c.R.styleable.roundColoredIconFontContainer_roundColoredIconFontContainerColor;
    public static final int notifierPlateType = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierPlateType;
    public static final int notifierLeftIconType = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierLeftIconType;
    public static final int notifierHeadlineType = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierHeadlineType;
    public static final int notifierRightIconType = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierRightIconType;
    public static final int notifierCopyType = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierCopyType;
    public static final int notifierSecondaryButtonType = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierSecondaryButtonType;
    public static final int notifierTitleText = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierTitleText;
    public static final int notifierSubtitleText = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierSubtitleText;
    public static final int notifierButtonText = de.meldalio.smarthomeb2c.R.styleable.notifier_notifierButtonText;
    public static final int infoViewText = de.meldalio.smarthomeb2c.R.styleable.infoView_infoViewText;
    public static final int infoViewIconSrc = de.meldalio.smarthomeb2c.R.styleable.infoViewIcon_infoViewIconSrc;
    public static final int infoViewType = de.meldalio.smarthomeb2c.R.styleable.infoView_infoViewType;
}
