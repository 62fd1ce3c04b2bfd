/*
 * Groups integer resource IDs: six view IDs held in static fields, plus constants that take their
 * values from the app's R.font class, so callers can reach both through this subclass of R.id.
 */
package app.resources;

public final class ViewIds extends de.meldalio.smarthomeb2c.R.id {
	public static int view_7f090000 = 2131296256;
	public static int view_7f090001 = 2131296257;
	public static int view_7f090009 = 2131296265;
	public static int view_7f09000a = 2131296266;
	public static int view_7f09000b = 2131296267;
	public static int view_7f09000c = 2131296268;

    public static final int e = de.meldalio.smarthomeb2c.R.font.e;
    /**
     * These font aliases are final, unlike the view fields above, so code cannot reassign them.
     */
    public static final int TEXT_STYLE_1 = de.meldalio.smarthomeb2c.R.font.text_style_1;
    public static final int TEXT_STYLE_2 = de.meldalio.smarthomeb2c.R.font.text_style_2;
    public static final int TEXT_STYLE_3 = de.meldalio.smarthomeb2c.R.font.text_style_3;
    public static final int TEXT_STYLE_4 = de.meldalio.smarthomeb2c.R.font.text_style_4;
    public static final int ICON_FONT_OUTLINE = de.meldalio.smarthomeb2c.R.font.icon_font_outline;
    public static final int ICON_FONT_SOLID = de.meldalio.smarthomeb2c.R.font.icon_font_solid;
}
