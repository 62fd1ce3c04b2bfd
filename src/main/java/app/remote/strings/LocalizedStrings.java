package app.remote.strings;

import app.resources.ResourceIds2;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter2;

import java.util.Locale;

/**
 * Supplies the formatter's texts from Android string resources, so the wording follows the
 * context's current configuration.
 */
public class LocalizedStrings extends RelativeTimeFormatter2 {

    private final Context context;

    LocalizedStrings(Context context) {
        this.context = context;
    }

    @Override
    public String getGeneralText() {
        return context.getString(ResourceIds2.generalText);
    }

    @Override
    public String formatPrimaryDeviceText(String deviceName, String deviceType) {
        // Arguments fill the resource's placeholders in order. A resource with more placeholders
        // than arguments makes String.format throw. The default locale controls how numbers are
        // formatted.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryDeviceText), deviceName, deviceType);
    }

    @Override
    public String getPrimaryAlternativeText() {
        return context.getString(ResourceIds2.primaryAlternativeText);
    }

    @Override
    public String formatPrimaryHours(long hours) {
        // The placeholder must accept a long, for example %d.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryHours), hours);
    }

    @Override
    public String getPrimaryText() {
        return context.getString(ResourceIds2.primaryText);
    }

    @Override
    public String formatPrimaryStatus(String deviceStatus) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryStatus), deviceStatus);
    }

    @Override
    public String formatPrimaryScene(String sceneName) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.primaryScene), sceneName);
    }

    @Override
    public String formatSecondaryDeviceText(String actorName, String deviceName) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryDeviceText), actorName, deviceName);
    }

    @Override
    public String getSecondaryAlternativeText() {
        return context.getString(ResourceIds2.secondaryAlternativeText);
    }

    @Override
    public String formatSecondaryHours(long hours) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryHours), hours);
    }

    @Override
    public String getSecondaryText() {
        return context.getString(ResourceIds2.secondaryText);
    }

    @Override
    public String formatSecondaryStatus(String deviceStatus) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryStatus), deviceStatus);
    }

    @Override
    public String formatSecondaryDevice(String deviceName) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.secondaryDevice), deviceName);
    }
}
