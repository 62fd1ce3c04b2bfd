/*
 * Converts a temporal expression into an enabled Schedule. Weekday numbers become names from
 * HomeStrings, and the from point and the optional to point become ScheduleTime values. Absolute
 * points are parsed as hhmm into the current date. Solar points keep the current moment plus a
 * sunrise or sundown reference and an offset in minutes. Without an end point the result is a
 * one-hour point schedule; with one, it is a time frame.
 */
package app.automation7;

import app.resources.HomeStrings;
import app.schedule2.Schedule;
import app.schedule2.ScheduleTime;
import app.schedule2.TimeReference;
import de.meldalio.smarthomeb2c.networking.client.beans.AbsoluteTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.SolarTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.TemporalExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.TimePoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemporalExpressionHandler extends ExpressionConverter<Schedule, TemporalExpression> {
    private static final Logger logger = LoggerFactory.getLogger(TemporalExpressionHandler.class);

    private final HomeStrings repository;

    public TemporalExpressionHandler(HomeStrings repository) {
        this.repository = repository;
    }

    /**
     * Reads the first two characters as the hour and the next two as the minute: "0930" gives
     * 09:30 on today's date. Seconds and milliseconds keep their current values, since only the
     * hour and minute are set. Non-numeric text makes parseInt throw.
     */
    private ScheduleTime absoluteTimeToPoint(AbsoluteTimePoint point) {
        final String timeAsString = point.getTime();

        final String hourText = timeAsString.length() < 2 ? timeAsString : timeAsString.substring(0, 2);
        final String minuteText = timeAsString.length() < 4 ? timeAsString : timeAsString.substring(2, 4);

        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourText));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minuteText));

        return new ScheduleTime(TimeReference.TIME, calendar, 0);
    }

    /**
     * Expects a sign followed by hhmm. "+0130" gives 1*60+30 = 90, parseInt("+90") = 90, plus 180
     * yields 270; "-0015" gives -15 + 180 = 165. Null or too-short text throws before any
     * assignment, is logged and yields 0. If only the sign fails to parse, the unsigned minutes
     * are returned.
     */
    private int parseMinutes(String offsetText) {
        int result = 0;
        try {
            final String plus = offsetText.substring(0, 1);
            final String hours = offsetText.substring(1, 3);
            final String minutes = offsetText.substring(3, 5);

            result = Integer.parseInt(hours) * 60 + Integer.parseInt(minutes);
            result = Integer.parseInt(plus + result) + 180;
        } catch (Exception e) {
            logger.error("error parsing minutes", e);
        }
        return result;
    }

    private ScheduleTime toTimePoint(TimePoint point) {
        // Only "absoluteTimePoint" is parsed as absolute; every other type string leads to a cast
        // to SolarTimePoint, which throws ClassCastException if the object is not one.
        if (point.getTimePointType().equals("absoluteTimePoint")) {
            return absoluteTimeToPoint((AbsoluteTimePoint) point);
        } else {
            return solarTimeToPoint((SolarTimePoint) point);
        }
    }

    @Override
    boolean supportsType(String type) {
        return "temporalExpression".equals(type);
    }

    /**
     * Converts a solar time point, its offset is turned into minutes.
     *
     * @param timePoint to convert from
     * @return {@link ScheduleTime} wrapping the solar time
     */
    public ScheduleTime solarTimeToPoint(SolarTimePoint timePoint) {
        final String offset = timePoint.getOffset();
        final Calendar time = Calendar.getInstance();
        // Every time other than SUNRISE, null included, maps to SUNDOWN; the calendar is simply
        // the current moment.
        TimeReference timeReference = timePoint.getTime() == SolarTimePoint.TimeEnum.SUNRISE ? TimeReference.SUNRISE : TimeReference.SUNDOWN;
        return new ScheduleTime(timeReference, time, parseMinutes(offset));
    }

    @Override
    Schedule convert(TemporalExpression expression) throws NullPointerException {
        List<String> weekdays = new ArrayList<>();
        final String[] days = repository.getDayNames();
        for (Integer day : expression.getDays()) {
            // Each day number indexes the getDayNames array directly, so a number outside its
            // bounds throws ArrayIndexOutOfBoundsException.
            weekdays.add(days[day]);
        }

        final ScheduleTime startTime = toTimePoint(expression.getFrom());

        final String type;
        final ScheduleTime endTime;
        // Without an end, the end is the start calendar cloned and moved one hour on, with a TIME
        // reference and no offset. The clone keeps the start from shifting too. Example: 23:30
        // gives 00:30 of the next day, since Calendar.add carries into the date.
        if (expression.getTo() == null) {
            type = "time_state_point";
            final Calendar endTimeCalendar = (Calendar) startTime.getTime().clone();
            endTimeCalendar.add(Calendar.HOUR_OF_DAY, 1);
            endTime = new ScheduleTime(TimeReference.TIME, endTimeCalendar, 0);
        } else {
            type = "time_state_frame";
            endTime = toTimePoint(expression.getTo());
        }
        // The random UUID suffix gives each conversion a distinct id, even for equal expressions.
        final Schedule schedule = new Schedule("time_state_" + UUID.randomUUID(), type, startTime, endTime, weekdays);
        schedule.setEnabled(true);
        return schedule;
    }
}
