/*
 * Four public static int fields with fixed values. They are not final, so any code can reassign
 * them at runtime.
 */
package app.resources.ids2;

public final class StringIds {

    public static int firstId = 2131953712;
    public static int secondId = 2131953713;
    public static int thirdId = 2131953716;
    public static int fourthId = 2131953717;
}
