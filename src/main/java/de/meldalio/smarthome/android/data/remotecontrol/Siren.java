/*
 * Models a siren whose only state is an active flag. The copy constructor copies the flag along
 * with the base fields, and stateEquals compares just that flag.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class Siren extends DeviceModel {
    private boolean active;

    public Siren() {
    }

    public Siren(Siren s) {
        super(s);
        this.active = s.active;
    }

    public boolean getActive() {
        return this.active;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.SIRENE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        return this.active == ((Siren) that).active;
    }
}
