/*
 * A RecyclerView adapter that shows headers, time pickers and a day picker for a time trigger, and
 * reads the chosen values back out. Each item's ViewType ordinal serves as its view type code, and
 * onCreateViewHolder maps that code back to a layout and holder. The fragment replaces the whole
 * list through updateItems. Later it calls getStartTime, getEndTime and getDays, which scan the
 * item models rather than the views.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.time;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.schedule2.ScheduleTime;
import app.ui.list2.ListItem;
import app.ui.list2.ViewType;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.DayPickerViewModel;
import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.TimePickerViewModel;

import java.util.Calendar;
import java.util.List;

import viewholder.BaseViewHolder;
import viewholder.DayPickerViewHolder;
import viewholder.TextViewHolder;
import viewholder.TimePickerViewHolder;

public class TimeStateAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The adapter owns this list and refills it in place, so the list given to the constructor
     * must be mutable.
     */
    private List<ListItem> items;

    /**
     * constructor
     *
     * @param items items to display
     */
    TimeStateAdapter(List<ListItem> items) {
        this.items = items;
    }

    /**
     * get time from the time picker with the given label
     */
    private ScheduleTime getTimeById(String id) {
        // This is a linear scan; the first time picker whose label matches wins, and null is
        // returned when none matches.
        for (ListItem item : items) {
            if (item.getViewType() == ViewType.TIME_PICKER_VIEW_TYPE) {
                TimePickerViewModel timePickerViewModel = (TimePickerViewModel) item;
                if (timePickerViewModel.getLabel().equals(id)) {
                    // Calendar.getInstance starts at the current date and time, and only the hour
                    // and minute are replaced. For example, hour 7 and minute 30 give today at
                    // 07:30. The picker's second is passed to ScheduleTime separately.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, timePickerViewModel.getHour());
                    calendar.set(Calendar.MINUTE, timePickerViewModel.getMinute());
                    ScheduleTime scheduleTime = new ScheduleTime(timePickerViewModel.getMode(), calendar,
                            timePickerViewModel.getSecond());
                    return scheduleTime;
                }
            }
        }
        return null;
    }

    ScheduleTime getEndTime() {
        // Looks up the time picker labelled time_state_end; returns null if that item is absent.
        return getTimeById("time_state_end");
    }

    public List<String> getDays() {
        // Only the first day picker counts; null is returned when the list has none.
        for (ListItem item : items) {
            if (item.getViewType() == ViewType.DAY_PICKER_VIEW_TYPE) {
                return ((DayPickerViewModel) item).getDays();
            }
        }
        return null;
    }

    ScheduleTime getStartTime() {
        return getTimeById("time_state_start");
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ListItem listItem = items.get(position);
        holder.bind(listItem);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns the enum ordinal, so indexing values() turns the code back into
        // the same ViewType.
        ViewType type = ViewType.values()[viewType];
        View view;
        switch (type) {
            case HEADER_VIEW_TYPE:
                view = inflater.inflate(LayoutIds.item_time_state_header, parent, false);
                return new TextViewHolder(view);
            case TIME_PICKER_VIEW_TYPE:
                view = inflater.inflate(LayoutIds.item_time_picker, parent, false);
                return new TimePickerViewHolder(view);
            case DAY_PICKER_VIEW_TYPE:
                view = inflater.inflate(LayoutIds.item_day_picker, parent, false);
                return new DayPickerViewHolder(view);
            // Any other ViewType gets null, so items should contain only these three types.
            default:
                return null;
        }
    }

    public void updateItems(List<ListItem> timePickerViewModels) {
        // The list is cleared before the copy; passing the adapter's own list here would leave it
        // empty.
        items.clear();
        items.addAll(timePickerViewModels);
        // A full refresh rebinds every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This ordinal is the code that onCreateViewHolder decodes.
        return items.get(position).getViewType().ordinal();
    }
}
