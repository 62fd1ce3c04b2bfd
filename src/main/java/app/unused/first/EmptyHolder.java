/*
 * Final class with no members; it carries no state or behavior.
 */
package app.unused.first;

public final class EmptyHolder {

}
