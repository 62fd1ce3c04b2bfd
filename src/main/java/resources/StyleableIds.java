package resources;

public final class StyleableIds {
    /**
     * Attribute array for one styleable; styleIndex is the index into it, so 0 must stay below the
     * array length of 1.
     */
    public static int[] attributes = { 2130969823 };
    public static int styleIndex = 0;
}
