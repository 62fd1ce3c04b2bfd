/*
 * Holds one int id, menu_a, in a static field that code may reassign.
 */
package app.resources2;

public final class MenuIds {
    public static int menu_a = 2131820547;
}
