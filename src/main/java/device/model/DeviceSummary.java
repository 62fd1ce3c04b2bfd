/*
 * A mutable camera row extending SmartDevice. The three flags hidden, enabled2 and locked are
 * Boolean, so a missing value stays null and is told apart from false. The five primitive flags
 * start false. recording, streamingSupported and readOnly have setters but no getters here, and
 * nothing in this class reads them.
 */
package device.model;

import app.device.model.SmartDevice;

/**
 * A camera row of the device table: its streaming quality (kind), subtype, image code, folder
 * label and flags. The nullable flags stay null until the stored row gives a value.
 */
public class DeviceSummary extends SmartDevice {

    private String kind;
    private String subtype;
    private String code;
    private Boolean hidden;
    private String label2;
    private Boolean enabled2;
    private Boolean locked;
    /**
     * Primitive flags cannot hold null, so a row that never set primary reads the same as one set
     * to false.
     */
    private boolean primary;
    private boolean secondary;
    private boolean recording;
    private boolean streamingSupported;
    private boolean readOnly;

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setEnabled2(Boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setStreamingSupported(boolean streamingSupported) {
        this.streamingSupported = streamingSupported;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getKind() {
        return kind;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored Boolean as is. A caller unboxing it into a boolean gets a
     * NullPointerException while the row gave no value.
     */
    public Boolean isHidden() {
        return hidden;
    }

    public String getLabel2() {
        return label2;
    }

    public Boolean isEnabled2() {
        return enabled2;
    }

    public Boolean isLocked() {
        return locked;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isSecondary() {
        return secondary;
    }
}
