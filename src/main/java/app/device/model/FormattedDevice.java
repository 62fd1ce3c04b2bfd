/*
 * Flag device that also stores a prefix and a suffix string. getValue3 uses neither and still
 * returns the inherited flag as "true" or "false".
 */
package app.device.model;

public class FormattedDevice extends FlagDevice {

    private String prefix;
    private String suffix;

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
