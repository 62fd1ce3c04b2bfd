/*
 * Final class that declares no members and has no behaviour.
 */
package app.placeholder;

public final class Placeholder {

}
