/*
 * Final subclass of CloseableBase, which inherits its empty close and adds nothing.
 */
package app.scope;

public final class CloseableScope extends CloseableBase {
}
