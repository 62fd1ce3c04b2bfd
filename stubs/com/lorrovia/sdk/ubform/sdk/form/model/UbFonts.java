package com.lorrovia.sdk.ubform.sdk.form.model;

/**
 * Stand-in for the Lorrovia feedback SDK, which no registry serves:
 * the font resource and text sizes a form is drawn with.
 */
public class UbFonts {
    private final int font;
    private final boolean useBold;
    private final int titleSize;
    private final int textSize;
    private final int miniSize;

    public UbFonts(int font, boolean useBold, int titleSize, int textSize, int miniSize) {
        this.font = font;
        this.useBold = useBold;
        this.titleSize = titleSize;
        this.textSize = textSize;
        this.miniSize = miniSize;
    }

    public int getFont() {
        return font;
    }

    public boolean getUseBold() {
        return useBold;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getMiniSize() {
        return miniSize;
    }
}
