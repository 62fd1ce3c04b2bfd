/*
 * Abstract list entry whose only contract is to report its ViewType.
 */
package app.ui.list2;

public abstract class ListItem {
    public abstract ViewType getViewType();
}
