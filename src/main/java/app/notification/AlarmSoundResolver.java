/*
 * Maps a sound identifier to an android.resource URI for a bundled sound. The string picks a
 * resource id, and the context's Resources supply the package, type and entry names that make up
 * the URI. A null or empty id gives null, and an unknown id falls back to the notification sound.
 */
package app.notification;

import app.resources.SoundResourceIds;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public class AlarmSoundResolver {

    private final Context context;

    public AlarmSoundResolver(final Context context) {
        this.context = context;
    }

    public Uri getSoundUri(final String soundId) {
        Uri alertUrl = null;
        if (null != soundId && !soundId.isEmpty()) {

            final int soundResourceId;

            // Several ids share one sound: the smoke, water and CO sensor alarms use the
            // active-alarm sound, and all three burglar ids use the burglar sound.
            switch (soundId) {
                case "alarm_system_waiting_for_alarm":
                    soundResourceId = SoundResourceIds.alarmSystemWaitingForAlarm;
                    break;
                case "alarm_system_deactivated":
                    soundResourceId = SoundResourceIds.alarmSystemDeactivated;
                    break;
                case "alarm_active":
                case "alarm_smoke":
                case "alarm_water_wet":
                case "alarm_cosensor":
                    soundResourceId = SoundResourceIds.alarmActive;
                    break;
                case "alarm_burglar":
                case "alarm_burglar_motion":
                case "alarm_burglar_window":
                    soundResourceId = SoundResourceIds.alarmBurglar;
                    break;
                default:
                    soundResourceId = SoundResourceIds.notification;
            }

            final Resources resources = this.context.getResources();
            alertUrl = Uri.parse("android.resource://"
                    + resources.getResourcePackageName(soundResourceId) + '/'
                    + resources.getResourceTypeName(soundResourceId) + '/'
                    + resources.getResourceEntryName(soundResourceId));
        }
        return alertUrl;
    }

}
