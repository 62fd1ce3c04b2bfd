/*
 * View for editing a time state: it shows list items, the saved schedule and an optional summary,
 * and it can close.
 */
package app.timeslot;

import app.schedule2.Schedule;
import app.ui.list2.ListItem;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface TimeStateView extends MvpView {
    void close();

    void showSummary();

    void showSchedule(Schedule schedule);

    void showItems(List<ListItem> items);
}
