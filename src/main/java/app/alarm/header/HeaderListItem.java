package app.alarm.header;

/**
 * Room or section header in a selection list; name is the room name.
 */
public class HeaderListItem extends CheckableModel {

    public String name = "";

    @Override
    public ItemType getType() {
        return ItemType.HEADER;
    }
}
