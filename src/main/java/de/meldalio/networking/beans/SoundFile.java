/*
 * Holds a sound's id, label and format as plain strings; the fields start with capitals, but the
 * accessors use the usual getter and setter names.
 */
package de.meldalio.networking.beans;

public class SoundFile {
    private String Id;

    private String Label;

    private String SoundFormat;

    public String getId() {
        return Id;
    }

    public String getLabel() {
        return Label;
    }

    public String getSoundFormat() {
        return SoundFormat;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setSoundFormat(String soundFormat) {
        SoundFormat = soundFormat;
    }
}
