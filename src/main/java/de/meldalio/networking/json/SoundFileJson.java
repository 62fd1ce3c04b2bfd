/*
 * Holds a sound entry's id, label and format as strings under the capitalised JSON keys "Id",
 * "Label" and "SoundFormat".
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class SoundFileJson {

    @SerializedName("Id")
    private String Id;
    @SerializedName("Label")
    private String Label;
    @SerializedName("SoundFormat")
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

    /**
     * The parameter is lower-case and the field capitalised, so the plain assignment reaches the
     * field without a this qualifier.
     */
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
