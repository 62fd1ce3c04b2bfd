package com.lorrovia.sdk.ubform.sdk.form.model;

/**
 * Stand-in for the Lorrovia feedback SDK, which no registry serves:
 * the look of a form: its fonts and, where given, its images.
 */
public class LorroviaTheme {
    private final UbFonts fonts;
    private final Object images;

    public LorroviaTheme(UbFonts fonts, Object images) {
        this.fonts = fonts;
        this.images = images;
    }

    public UbFonts getFonts() {
        return fonts;
    }

    public Object getImages() {
        return images;
    }
}
