/*
 * Holds one string resource ID alongside the members inherited from R.string.
 */
package app.resources;

public final class StringIds extends de.meldalio.smarthomeb2c.R.string {
	public static int string_7f0b0047 = 2131427399;
}
