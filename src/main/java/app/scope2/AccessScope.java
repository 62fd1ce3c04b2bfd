/*
 * Enum with two constants, LOCAL and REMOTE, and no other members.
 */
package app.scope2;

public enum AccessScope {
    LOCAL,
    REMOTE
}
