package app.devicemenu

import android.content.Context
import app.resources.ResourceIds2
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter2
import java.util.Locale

/**
 * Each label is read from resources on every call, so locale or configuration changes apply
 * without rebuilding.
 */
class TimeTextFormatter(private val context: Context) : RelativeTimeFormatter2() {
    override val shortLabel: String
        get() = context.getString(ResourceIds2.timeShortLabel)

    override fun formatMinutes(minutes: Long): String {
        // Formats with the default locale, so digits follow the user's locale.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeMinutes), minutes)
    }

    override fun getFinishedLabel(): String {
        return context.getString(ResourceIds2.timeFinished)
    }

    override val defaultText: String
        get() = context.getString(ResourceIds2.timeDefaultText)

    /**
     * A null hour is passed to the format, where a string conversion prints it as "null".
     */
    override fun formatHour(hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHour), hour)
    }

    override fun formatHourLong(hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHourLong), hour)
    }

    override fun formatDateAndHour(date: String?, hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeDateAndHour), date, hour)
    }

    /**
     * The Alt members return exactly the same resources and formats as their counterparts;
     * changing one side alone makes them differ.
     */
    override val shortLabelAlt: String
        get() = context.getString(ResourceIds2.timeShortLabel)

    override fun formatMinutesAlt(minutes: Long): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeMinutes), minutes)
    }

    override fun getFinishedLabelAlt(): String {
        return context.getString(ResourceIds2.timeFinished)
    }

    override fun formatHourAlt(hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHour), hour)
    }

    override fun formatHourLongAlt(hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeHourLong), hour)
    }

    /**
     * Date fills the first format argument and hour the second, matching formatDateAndHour.
     */
    override fun formatDateAndHourAlt(date: String?, hour: String?): String {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.timeDateAndHour), date, hour)
    }
}
