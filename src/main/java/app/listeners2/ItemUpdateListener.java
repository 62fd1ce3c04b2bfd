/*
 * Callback for a notification action, given its id, title, text and link.
 */
package app.listeners2;

public interface ItemUpdateListener {

    void onNotificationAction(String id, String title, String text, String link);
}
