/*
 * Supplies the texts that RelativeTimeTexts asks for, each read from Android string resources
 * through the stored Context. Methods that take a count or a time insert it with String.format in
 * the default locale, so each of those resources needs a matching placeholder. The methods that
 * take no argument return the resource text unchanged. The constructor is package-private, and
 * instances come from AutomationStringsFactory.
 */
package app.automation5;

import resources.StringIds;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.RelativeTimeTexts;

import java.util.Locale;

public class AutomationStrings extends RelativeTimeTexts {
    private final Context context;

    AutomationStrings(Context context) {
        this.context = context;
    }

    @Override
    public String pastCountText(long elapsedTime) { return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_past_count), elapsedTime); }

    @Override
    public String pastJustNowText() {
        return context.getString(StringIds.relative_time_past_just_now);
    }

    @Override
    public String pastSingleCountText() {
        return context.getString(StringIds.relative_time_past_single_count);
    }

    @Override
    public String pastDayText(String time) { return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_past_day), time); }

    @Override
    public String pastOtherDayText(String time) { return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_past_other_day), time); }

    /**
     * beginTime fills the first placeholder and endTime the second, so the resource's argument
     * order decides where each appears.
     */
    @Override
    public String futureDateAndTimeText(String beginTime, String endTime) {
        return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_future_date_time), beginTime, endTime);
    }

    @Override
    public String futureJustNowText() {
        return context.getString(StringIds.relative_time_future_just_now);
    }

    @Override
    public String futureCountText(long elapsedTime) { return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_future_count), elapsedTime); }

    @Override
    public String futureSingleCountText() {
        return context.getString(StringIds.relative_time_future_single_count);
    }

    @Override
    public String futureDayText(String time) { return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_future_day), time); }

    @Override
    public String futureOtherDayText(String time) { return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_future_other_day), time); }

    /**
     * This uses the same argument order as the future variant: beginTime first, then endTime.
     */
    @Override
    public String pastDateAndTimeText(String beginTime, String endTime) {
        return String.format(Locale.getDefault(), context.getString(StringIds.relative_time_past_date_time), beginTime, endTime);
    }

    @Override
    public String neverText() {
        return context.getString(StringIds.relative_time_never);
    }
}
