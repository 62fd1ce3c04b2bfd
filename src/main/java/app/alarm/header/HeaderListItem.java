package app.alarm.header;

/**
 * Room or section header in a selection list; name is the room name, which the header shows as
 * its text (subtitle).
 */
public class HeaderListItem extends CheckableModel {

    public String getName() {
        return subtitle;
    }

    public void setName(String name) {
        subtitle = name;
    }

    @Override
    public ItemType getType() {
        return ItemType.HEADER;
    }
}
