/*
 * Base class for rows in a mixed list: subclasses supply the name, subtitle and view type, and
 * this class keeps the expanded and selected flags, both false until set.
 */
package app.items;

public abstract class ListItem {
    private boolean expanded;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public abstract String getSubtitle();
    public abstract String getName();
    public abstract ViewType getViewType();
}
