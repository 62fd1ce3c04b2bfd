/*
 * List item carrying a label fixed in the constructor; its view type is always HEADER_VIEW_TYPE.
 */
package app.ui.list2;

public final class HeaderItem extends ListItem {
    private String label;

    public HeaderItem(String label) {
        this.label = label;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.HEADER_VIEW_TYPE;
    }

    public String getLabel() {
        return label;
    }
}
