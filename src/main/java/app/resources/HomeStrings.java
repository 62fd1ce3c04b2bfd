package app.resources;

/** The localized texts of the home state (at home, away), the weekdays and the system room. */
public interface HomeStrings {
    String[] getWeekdayNames();

    /** The weekday names under the name the time expressions use. */
    default String[] getDayNames() {
        return getWeekdayNames();
    }

    String getSystemRoomName();

    String getHomeStateTitle();

    String getAtHomeText();

    String getAtHomeSecondaryText();

    String getAtHomeTertiaryText();

    String getAwayText();

    String getAwaySecondaryText();

    String getAwayTertiaryText();
}
