/*
 * Turns a Schedule into the list entry for a time condition: a DeviceItem keyed by the schedule
 * name, holding a ScaleConfig with the time icon. The text covers either a single time point or a
 * start and end pair, chosen by whether the description equals time_state_point. Each time is
 * shown as HH:mm for clock times, or as a sunrise or sundown label with an optional signed minute
 * offset. createItemAt picks one of three wording sets by position.
 */
package trigger.mapping;

import app.chart.scale.ScaleConfig;
import app.items.DeviceItem;
import app.resources.DrawableIds;
import app.resources.StringResources;
import app.schedule2.Schedule;
import app.schedule2.ScheduleTime;
import app.schedule2.TimeReference;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTriggerMapper {
    /**
     * Built with the default locale and time zone current when the class loads, and shared by
     * every mapper instance.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    private StringResources strings;

    public TimeTriggerMapper(StringResources stringList) {
        strings = stringList;
    }

    private String formatFrom(Schedule schedule) {
        String text;


        // Any description other than time_state_point, null included, is treated as a pair with
        // start and end.
        if ("time_state_point".equals(schedule.getDescription())) {
            text = strings.getWarningMessage(formatTimePoint(schedule.getStart()));
        } else {

            text = strings.getPairMessage(formatTimePoint(schedule.getStart()), formatTimePoint(schedule.getEnd()));
        }
        return text;
    }

    private String formatTimePoint(ScheduleTime scheduleTime) {
        if (scheduleTime.getType() == TimeReference.TIME) {
            Date time = scheduleTime.getTime().getTime();
            return timeFormat.format(time);
        }
        // the stored offset is shifted by 180 minutes
        int offsetMinutes = scheduleTime.getOffset() - 180;

        String offset = String.valueOf(offsetMinutes);

        // Example: stored 150 gives -30 and text "-30", stored 200 gives 20 and text "+20", stored
        // 180 gives 0 and the plain label without an offset; negative values already carry their
        // sign.
        if (offsetMinutes == 0) {
            offset = "";
        } else if (offsetMinutes > 0) {
            offset = "+" + offsetMinutes;
        }

        // Any type other than TIME and SUNDOWN is rendered as a sunrise time; at zero offset the
        // plain label is used instead of the offset label.
        if (scheduleTime.getType() == TimeReference.SUNDOWN) {
            return offsetMinutes == 0 ? strings.getRepeatLabel() : strings.getSundownOffsetLabel(offset);
        }
        return offsetMinutes == 0 ? strings.getUnitLabel() : strings.getSunriseOffsetLabel(offset);
    }

    private String formatTo(Schedule schedule) {
        String text;


        if ("time_state_point".equals(schedule.getDescription())) {
            text = strings.getInfoMessage(formatTimePoint(schedule.getStart()));
        } else {

            text = strings.getSummaryMessage(formatTimePoint(schedule.getStart()), formatTimePoint(schedule.getEnd()));
        }
        return text;
    }

    private String formatAt(Schedule schedule) {
        String positionLine;

        if ("time_state_point".equals(schedule.getDescription())) {
            positionLine = strings.getAlertMessage(formatTimePoint(schedule.getStart()));
        } else {
            positionLine = strings.getDetailMessage(formatTimePoint(schedule.getStart()), formatTimePoint(schedule.getEnd()));
        }
        return positionLine;
    }

    public DeviceItem createItem(Schedule schedule) {
        String id = schedule.getName();
        DeviceItem target = new DeviceItem(id,
                "time_and_status",
                strings.getPromptLabel(), "time_state_type");

        // Unlike createItemAt, always uses the formatFrom wording.
        String stateLine = formatFrom(schedule);
        ScaleConfig stateItem = new ScaleConfig(DrawableIds.iconTime, stateLine, schedule.getDescription(), schedule.isEnabled());
        stateItem.setLabel(schedule.getName());
        target.setState(stateItem);
        target.setActive(schedule.isEnabled());
        return target;
    }

    public DeviceItem createItemAt(Schedule schedule, int pos) {
        String stateKey;
        stateKey = formatFrom(schedule);

        // Position 1 switches to the formatTo wording and 2 to formatAt; 0 or any other value
        // keeps the formatFrom text computed first.
        switch (pos) {

            case 1:
                stateKey = formatTo(schedule);
                break;

            case 2:
                stateKey = formatAt(schedule);
        }

        String id = schedule.getName();
        DeviceItem target = new DeviceItem(id,
                "time_and_status",
                strings.getPromptLabel(), "time_state_type");
        ScaleConfig stateItem = new ScaleConfig(DrawableIds.iconTime, stateKey, schedule.getDescription(), schedule.isEnabled());
        stateItem.setLabel(schedule.getName());
        target.setState(stateItem);
        target.setActive(schedule.isEnabled());
        return target;
    }
}
