/*
 * Mutable result of a remote-button pairing: the chosen button ids, the configuration type, two
 * names and the buttons to unbind. The pairing presenter fills it and hands it to its callback.
 */
package app.remoteconfig;

import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;

import java.util.HashSet;
import java.util.Set;

public class RemoteConfigCommand {

    /**
     * A HashSet, so a button added twice, such as a pressed key that is also a conflict, is kept
     * once by VirtualButton equality.
     */
    private Set<VirtualButton> unbindButtons = new HashSet<>();
    private String button1Uuid;
    private String button2Uuid;
    private RemoteConfigType configType;
    private String firstName;
    private String secondName;

    public RemoteConfigCommand() {

    }

    public void addUnbindButton(VirtualButton button) {
        unbindButtons.add(button);
    }

    public void clearUnbindButtons() {
        unbindButtons.clear();
    }

    public String getButton1Uuid() {
        return button1Uuid;
    }

    public void setButton1Uuid(String button1Uuid) {
        this.button1Uuid = button1Uuid;
    }

    public String getButton2Uuid() {
        return button2Uuid;
    }

    public void setButton2Uuid(String button2Uuid) {
        this.button2Uuid = button2Uuid;
    }

    public RemoteConfigType getConfigType() {
        return configType;
    }

    public void setConfigType(RemoteConfigType configType) {
        this.configType = configType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    /**
     * Returns the live set, so changes made by callers alter this command.
     */
    public Set<VirtualButton> getUnbindButtons() {
        return unbindButtons;
    }

    /**
     * Clears only the button choices; config type and names survive, so values set before a new
     * pairing run are kept.
     */
    public void reset() {
        clearUnbindButtons();
        setButton1Uuid(null);
        setButton2Uuid(null);
    }

    @Override
    public String toString() {
        // The two names are left out of this text.
        return "KeyDevicePairingResult{" +
                "button1Uuid='" + button1Uuid + '\'' +
                ", button2Uuid='" + button2Uuid + '\'' +
                ", unbindButtons=" + unbindButtons +
                ", configType=" + configType +
                '}';
    }
}
