/*
 * Supplies localized time texts by overriding the hooks of RelativeTimeFormatter2. Each hook reads
 * one string resource from the context, and hooks that take values use that resource as a format
 * string, filled under the default locale.
 */
package app.devicemenu

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter2
import java.util.Locale

class TimeTextFormatter(private val context: Context) : RelativeTimeFormatter2() {
    override fun formatNowAbsolute(): String = context.getString(ResourceIds2.timeShortLabel)

    override fun formatDurationAbsolute(minutes: Long): String {
        // The default locale is read on each call, so a locale change applies to later texts; a
        // value of 5 fills the single argument of the minutes resource.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeMinutes), minutes)
    }

    override fun formatTodayAbsolute(): String {
        // The today case returns the timeFinished resource with no arguments.
        return context.getString(ResourceIds2.timeFinished)
    }

    /**
     * getName gives the default text resource without any formatting.
     */
    override fun getName(): String = context.getString(ResourceIds2.timeDefaultText)

    /**
     * Single and Unit both take one hour string but use different resources, timeHour and
     * timeHourLong.
     */
    override fun formatSingleAbsolute(hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHour), hour)
    }

    override fun formatUnitAbsolute(hour: String?): String {
        // A null hour is passed to the format unchanged.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHourLong), hour)
    }

    override fun formatPairAbsolute(date: String?, hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeDateAndHour), date, hour)
    }

    /**
     * The Relative members (times in the future) return exactly the same resources and formats
     * as their Absolute counterparts; changing one side alone makes them differ.
     */
    override fun formatNowRelative(): String = context.getString(ResourceIds2.timeShortLabel)

    override fun formatDurationRelative(minutes: Long): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeMinutes), minutes)
    }

    override fun formatTodayRelative(): String {
        return context.getString(ResourceIds2.timeFinished)
    }

    override fun formatSingleRelative(hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHour), hour)
    }

    override fun formatUnitRelative(hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHourLong), hour)
    }

    /**
     * Date fills the first format argument and hour the second, matching formatPairAbsolute.
     */
    override fun formatPairRelative(date: String?, hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeDateAndHour), date, hour)
    }
}
