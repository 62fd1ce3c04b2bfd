/*
 * Lists the fonts the custom views can use, each with a fixed index that XML attributes store, and
 * maps each to its font resource id. fromInt turns an attribute value into a Font. getResource
 * gives the id that the views pass to ResourcesCompat.getFont.
 */
package de.meldalio.uikit.customfontviews;

import app.resources.ViewIds;

public enum Font {
    TEXT_STYLE_1(0),
    TEXT_STYLE_2(1),
    TEXT_STYLE_3(2),
    TEXT_STYLE_4(3),
    ICON_FONT_OUTLINE(4),
    ICON_FONT_SOLID(5);


    private final int index;

    /**
     * Indexes run from 0 to 5 in declaration order and must stay unique, because fromInt returns
     * the first match.
     */
    Font(final int i) {
        this.index = i;
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Scans every constant in order. Any index without a match, such as -1 or 6, yields
     * TEXT_STYLE_1, so the result is never null.
     */
    public static Font fromInt(int i) {
        for (Font font : values()) {
            if (i == font.getIndex()) {
                return font;
            }
        }

        return TEXT_STYLE_1;
    }

    public int getResource() {
        switch (this) {
            case TEXT_STYLE_1 : return ViewIds.TEXT_STYLE_1;
            case TEXT_STYLE_2 : return ViewIds.TEXT_STYLE_2;
            case TEXT_STYLE_3 : return ViewIds.TEXT_STYLE_3;
            case TEXT_STYLE_4 : return ViewIds.TEXT_STYLE_4;
            case ICON_FONT_OUTLINE : return ViewIds.ICON_FONT_OUTLINE;
            case ICON_FONT_SOLID : return ViewIds.ICON_FONT_SOLID;
            // Every constant has a case above, so this branch runs only for a constant that has no
            // case.
            default:
                throw new IllegalArgumentException("Catch here your font please!");
        }
    }

    /**
     * Returns a fixed file name string, separate from the resource id that getResource gives for
     * ICON_FONT_SOLID.
     */
    public static String getIconFontSolidFileName() {
        return "IconFont-Solid.ttf";
    }
}
