package model;

/**
 * One entry of the message centre, as the message builders make it from a notification: its
 * title, a short text (subtitle), the longer text (description), the date and time to show, the
 * icon and whether it was read.
 */
public class MessageItem {

    private final String messageId;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String dateText;
    private final int iconRes;
    private final String timeText;
    private final boolean read;

    public MessageItem(String messageId, String title, String subtitle, String description,
                       String dateText, int iconRes, String timeText, boolean read) {
        this.messageId = messageId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.dateText = dateText;
        this.iconRes = iconRes;
        this.timeText = timeText;
        this.read = read;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getDateText() {
        return dateText;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTimeText() {
        return timeText;
    }

    public boolean isRead() {
        return read;
    }
}
