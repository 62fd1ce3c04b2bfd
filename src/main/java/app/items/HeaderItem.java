/*
 * Section header row for a list; it carries a name and a detail text and reports the header view
 * type.
 */
package app.items;

public final class HeaderItem extends ListItem {
    private String name;

    public HeaderItem(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    private String detail;

    /**
     * The subtitle reuses the name, so a header shows the same text in both slots.
     */
    @Override
    public String getSubtitle() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.HEADER_VIEW_TYPE;
    }
}
