/*
 * Declares localized labels, from weekday names to on, off, state and time texts, that an
 * implementation returns.
 */
package app.resources;

/** The localized labels that StringResources supplies. */
public interface ImageLoader {
    String[] getWeekdayNames();
    String getSystemLabel();
    String getDeviceLabel();
    String getSystemName();
    String getOnLabel();
    String getOffLabel();
    String getFooterLabel();
    String getStateLabel();
    String getTimeLabel();
}
