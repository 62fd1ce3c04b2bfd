/*
 * Holds four int ids whose values run consecutively from attr_a to attr_d.
 */
package app.resources2;

public final class AttrIds {
    public static int attr_a = 2130772003;
    public static int attr_b = 2130772004;
    public static int attr_c = 2130772005;
    public static int attr_d = 2130772006;
}
