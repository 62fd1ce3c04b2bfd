/*
 * Final class with no members; it holds no state and no behavior.
 */
package app.player;

public final class ReservedPlaceholder {
}
