package de.meldalio.smarthome.android.event.success.alarm;

/**
 * Event, which transfers an confirmation from the gateway to the caller,
 * that the profile designated to be used for the alarm system on the
 * individual gateway has been deconfigured successfully.
 */
public class AlarmSystemProfileDeconfiguredEvent {
    /**
     * Name of the alarm-system profile that was deconfigured; it is set only through the
     * constructor.
     */
    private String profileName;

    public AlarmSystemProfileDeconfiguredEvent(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileName() {
        return profileName;
    }
}
