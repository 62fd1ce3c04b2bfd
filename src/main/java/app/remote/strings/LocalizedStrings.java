/*
 * Supplies the formatter's texts from Android string resources on the given Context, filling
 * placeholders with String.format under the device's default locale. Each Absolute method reads a
 * primary resource and each Relative method a secondary one.
 */
package app.remote.strings;

import app.resources.ResourceIds2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter2;

import java.util.Locale;

public class LocalizedStrings extends RelativeTimeFormatter2 {

    private final Context context;

    /**
     * Package-private; instances come from LocalizedStringsFactory.
     */
    LocalizedStrings(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return context.getString(ResourceIds2.generalText);
    }

    @Override
    public String formatPairAbsolute(String deviceName, String deviceType) {
        // The resource's placeholders receive deviceName as first and deviceType as second
        // argument.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryDeviceText), deviceName, deviceType);
    }

    @Override
    public String formatNowAbsolute() {
        return context.getString(ResourceIds2.primaryAlternativeText);
    }

    @Override
    public String formatDurationAbsolute(long hours) {
        // The hours count is passed as a long, so its placeholder must accept an integer; digits
        // follow the default locale.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryHours), hours);
    }

    @Override
    public String formatTodayAbsolute() {
        return context.getString(ResourceIds2.primaryText);
    }

    @Override
    public String formatSingleAbsolute(String deviceStatus) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryStatus), deviceStatus);
    }

    @Override
    public String formatUnitAbsolute(String sceneName) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryScene), sceneName);
    }

    @Override
    public String formatPairRelative(String actorName, String deviceName) {
        // Here the actor name is the first argument and the device name the second.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryDeviceText), actorName, deviceName);
    }

    @Override
    public String formatNowRelative() {
        return context.getString(ResourceIds2.secondaryAlternativeText);
    }

    @Override
    public String formatDurationRelative(long hours) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryHours), hours);
    }

    @Override
    public String formatTodayRelative() {
        return context.getString(ResourceIds2.secondaryText);
    }

    @Override
    public String formatSingleRelative(String deviceStatus) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryStatus), deviceStatus);
    }

    @Override
    public String formatUnitRelative(String deviceName) {
        // Reads secondaryDevice, while its Absolute counterpart reads primaryScene.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryDevice), deviceName);
    }
}
