package app.schedule;

import app.situation.SituationTimespan;
import de.meldalio.networking.MomentOfDayConfigType;
import de.meldalio.networking.beans.Timespan;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/** Maps between API and UI representation of schedules. */
public abstract class TimespanMapper {

  /**
   * Converts a list of Timespans to a list of schedules.
   *
   * @param timespans the timespans as list as they are retrieved from hub
   * @param dateTimeUtils DateTimeUtils
   * @return the list of UI schedules
   */
  public static List<SituationTimespan> toSchedules(
      List<Timespan> timespans, DateTimeUtils dateTimeUtils) {
    List<SituationTimespan> schedules = new ArrayList<>();

    // Consumes the list by repeatedly taking the first entry and keeping only the entries with
    // different times. The loop stops because each pass removes at least one entry.
    while (timespans.size() > 0) {
      Timespan t = timespans.get(0);
      List<Integer> days = new ArrayList<>();

      days.add(t.getDay());

      List<Timespan> diffTimes = new ArrayList<>();
      for (int i = 1; i < timespans.size(); i++) {
        Timespan t2 = timespans.get(i);
        if (t2.getStartTime().equals(t.getStartTime())
            && t2.getEndTime().equals(t.getEndTime())) {
          // Example: Mon and Wed, both 08:00 to 09:00, become one schedule with days [Mon, Wed].
          days.add(t2.getDay());
        } else {
          diffTimes.add(t2);
        }
      }
      // Rebinds only the local reference, so the caller's list is never modified.
      timespans = diffTimes;
      Collections.sort(days);

      // Removes duplicate days after sorting, so the result is sorted and unique.
      List<Integer> diffDays = new ArrayList<>(new LinkedHashSet<>(days));

      SituationTimespan schedule = new SituationTimespan();
      schedule.setDays(diffDays);

      // Sunrise and sunset times are passed through unchanged; only clock times are converted.
      if (t.getStartTime().contains(MomentOfDayConfigType.SUNRISE.toString())
          || t.getStartTime().contains(MomentOfDayConfigType.SUNDOWN.toString())) {
        schedule.setStartTime(t.getStartTime());
      } else {
        schedule.setStartTime(dateTimeUtils.formatUtcOffset(t.getStartTime()));
      }
      if (t.getEndTime().contains(MomentOfDayConfigType.SUNRISE.toString())
          || t.getEndTime().contains(MomentOfDayConfigType.SUNDOWN.toString())) {
        schedule.setEndTime(t.getEndTime());
      } else {
        schedule.setEndTime(dateTimeUtils.formatUtcOffset(t.getEndTime()));
      }
      schedules.add(schedule);
    }
    return schedules;
  }

  /**
   * Converts list of schedules to list of Timespans.
   *
   * @param schedules the schedules list
   * @param situationId the related situation id
   * @param dateTimeUtils DateTimeUtils
   * @return the list of timespans to send to hub.
   */
  public static List<Timespan> toTimespans(
      List<SituationTimespan> schedules,
      String situationId,
      DateTimeUtils dateTimeUtils) {
    List<Timespan> timespans = new ArrayList<>();
    // Expands each schedule into one Timespan per day, which is the reverse of toSchedules.
    for (SituationTimespan s : schedules) {
      List<Integer> days = s.getDays();
      for (Integer day : days) {
        Timespan t = new Timespan();
        t.setDay(day);

        if (s.getStartTime().contains(MomentOfDayConfigType.SUNRISE.toString())
            || s.getStartTime().contains(MomentOfDayConfigType.SUNDOWN.toString())) {
          t.setStartTime(s.getStartTime());
        } else {
          // Converts HH:mm into a minutes string for the hub.
          t.setStartTime(dateTimeUtils.hhmmToMinutesString(s.getStartTime()));
        }
        if (s.getEndTime().contains(MomentOfDayConfigType.SUNRISE.toString())
            || s.getEndTime().contains(MomentOfDayConfigType.SUNDOWN.toString())) {
          t.setEndTime(s.getEndTime());
        } else {
          t.setEndTime(dateTimeUtils.hhmmToMinutesString(s.getEndTime()));
        }
        t.setSituationId(situationId);
        timespans.add(t);
      }
    }
    return timespans;
  }

  /**
   * Merges schedules with equal start and end times into one schedule holding the days of all of
   * them.
   *
   * @param schedules the schedules list
   * @return the merged schedules
   */
  public static List<SituationTimespan> mergeSchedules(List<SituationTimespan> schedules) {
    List<SituationTimespan> merged = new ArrayList<>();
    // Reuses and changes the first schedule of each group instead of copying it.
    while (schedules.size() > 0) {
      List<SituationTimespan> diffSchedules = new ArrayList<>();
      SituationTimespan s1 = schedules.get(0);
      List<Integer> days = new ArrayList<>();
      days.addAll(s1.getDays());
      for (int i = 1; i < schedules.size(); i++) {
        if (s1.getStartTime().equals(schedules.get(i).getStartTime())
            && s1.getEndTime().equals(schedules.get(i).getEndTime())) {
          days.addAll(schedules.get(i).getDays());
        } else {
          diffSchedules.add(schedules.get(i));
        }
      }

      // Here days are deduplicated before sorting, and the result is the same sorted, unique list.
      List<Integer> diffDays = new ArrayList<>(new LinkedHashSet<>(days));
      Collections.sort(diffDays);

      s1.setDays(diffDays);
      schedules = diffSchedules;
      merged.add(s1);
    }
    return merged;
  }
}
