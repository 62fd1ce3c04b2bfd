/*
 * Final class with no members, holding no state or behavior.
 */
package app.shutter.viewmodel;

public final class BindingUtils {
}
