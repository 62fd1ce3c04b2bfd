/*
 * Maps mower actions to schedule string resource ids, in a table filled once at class load. A null
 * result for an unmapped action lets callers skip it or fall back to START.
 */
package app.remotecontrol.actions;

import resources.StringIds;

import garden.device.MowerDevice.MowerAction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScheduleStringResolver {

    /**
     * Four actions are mapped: START, STOP, PAUSE_SCHEDULE and RESUME_SCHEDULE.
     */
    private final static Map<MowerAction, Integer> scheduleStringResIds = new ConcurrentHashMap<>();

    static {
        scheduleStringResIds.put(MowerAction.START, StringIds.SCHEDULE_START);
        scheduleStringResIds.put(MowerAction.STOP, StringIds.SCHEDULE_STOP);
        scheduleStringResIds.put(MowerAction.PAUSE_SCHEDULE, StringIds.SCHEDULE_PAUSE);
        scheduleStringResIds.put(MowerAction.RESUME_SCHEDULE, StringIds.SCHEDULE_RESUME);
    }

    public static Integer getScheduleStringResId(MowerAction mowerAction) {
        return scheduleStringResIds.get(mowerAction);
    }

}
