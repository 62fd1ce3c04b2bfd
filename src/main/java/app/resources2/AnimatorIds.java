/*
 * Holds three int ids in static fields that are read through the class name, with no instance
 * needed.
 */
package app.resources2;

public final class AnimatorIds {
    public static int animator_a = 2131427330;
    public static int animator_b = 2131427369;
    public static int animator_c = 2131427383;
}
