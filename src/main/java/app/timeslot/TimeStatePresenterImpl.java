/*
 * Edits one time-based schedule of the home state's entry rule. loadTimeState picks the schedule
 * whose name equals stateName, or creates a new one through the rule editor, keeps it in the
 * schedule field and shows picker items for it. save then changes that same object and hands it
 * back to the view. loadTimeState must run before save, because save dereferences the field, which
 * is null until then. The layout is read once at construction and decides whether save also shows
 * the summary.
 */
package app.timeslot;

import analytics.HomeStateManager;

import app.automation.picker.DayPickerMapper;
import app.automation.picker.TimePickerMapper;
import app.resources.StringResources;
import app.schedule2.Schedule;
import app.schedule2.ScheduleTime;
import app.ui.list2.HeaderItem;
import app.ui.list2.ListItem;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TimeStatePresenterImpl extends de.meldalio.smarthomeb2c.commons.mvp.BasePresenter<TimeStateView> implements TimeStatePresenter {

    private HomeStateManager stateManager;
    /**
     * Set by loadTimeState and changed in place by save; it is null before the first load.
     */
    private Schedule schedule;

    private TimePickerMapper timePickerMapper;
    private DayPickerMapper dayPickerMapper;

    private Utils utils;
    private boolean tabletLayout;

    TimeStatePresenterImpl(HomeStateManager stateManager, TimePickerMapper timePickerMapper, DayPickerMapper dayPickerMapper, Utils utils, LayoutConfiguration layoutConfiguration){
        this.stateManager = stateManager;
        this.timePickerMapper = timePickerMapper;
        this.dayPickerMapper = dayPickerMapper;
        this.utils = utils;
        this.tabletLayout = layoutConfiguration.isTabletLayout();
    }

    private List<ListItem> buildItems(){
        StringResources resources = utils.getPreferences();
        List<ListItem> items = new ArrayList<>();
        // Six items in fixed order: a header, the start picker, a header, the end picker, a header
        // and the day picker.
        items.add(new HeaderItem(resources.getHeaderLabel()));
        items.add(timePickerMapper.toViewModelWithLabel(schedule.getStart(),"time_state_start"));
        items.add(new HeaderItem(resources.getInfoLabel()));
        items.add(timePickerMapper.toViewModelWithLabel(schedule.getEnd(),"time_state_end"));
        items.add(new HeaderItem(resources.getTipLabel()));
        items.add(dayPickerMapper.toViewModel(schedule));

        return items;
    }

    @Override
    protected TimeStateView nullView() {
        // A view whose four callbacks do nothing.
        return new TimeStateView() {
            @Override
            public void close() {

            }

            @Override
            public void showSummary() {

            }

            @Override
            public void showSchedule(Schedule schedule) {

            }

            @Override
            public void showItems(List<ListItem> items) {

            }
        };
    }

    @Override
    public void loadTimeState(String scheduleName, String stateName) {
        List<Schedule> schedules = stateManager.getState().getEntryRule().getTimes();
        // Reset first so that a schedule from an earlier load is never reused. The loop has no
        // break, so if several schedules share the name, the last match wins.
        this.schedule = null;
        for (Schedule schedule : schedules) {
            if (schedule.getName().equals(stateName)) {
                this.schedule = schedule;
            }
        }
        if (this.schedule == null) {
            // For example, if no schedule is named stateName, a fresh time state is created and
            // given that name.
            this.schedule = utils.getRuleEditor().createTimeState();
            this.schedule.setName(stateName);
        }

        view().showItems(buildItems());
    }

    @Override
    public void save(ScheduleTime start, ScheduleTime end, List<String> days) {
        // If start equals end, the view is simply closed and the schedule is left unchanged; start
        // must not be null here.
        if(start.equals(end)) {
            view().close();

            return;
        }

        schedule.setStart(start);

        // A null end keeps the previous end time.
        if(end != null)
            schedule.setEnd(end);

        schedule.setDays(days);
        schedule.setDescription("time_state_frame");
        schedule.setEnabled(true);

        view().showSchedule(schedule);
        // Phone layouts also get the summary after the schedule; tablet layouts get only
        // showSchedule.
        if(!tabletLayout){
            view().showSummary();
        }
    }
}
