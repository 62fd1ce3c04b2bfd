/*
 * Device payload with a current power reading and a current-year consumption, each paired with a
 * separate "_format" string, plus a URL for a web view. Values are stored as given, and no
 * conversion between the raw and format strings happens here.
 */
package de.meldalio.networking.json;

public class SmappeeJson extends AbstractDeviceJson{

    /**
     * The underscores in the field names carry into the accessor names. JSON keys match the field
     * names only under an identity naming policy.
     */
    private String box_currentPower;
    private String box_currentPower_format;
    private String consumption_currentYear;
    private String consumption_currentYear_format;
    /**
     * Not checked or normalised; whatever string arrives is returned.
     */
    private String webViewUrl;

    public String getBox_currentPower() {
        return box_currentPower;
    }

    public String getBox_currentPower_format() {
        return box_currentPower_format;
    }

    public String getConsumption_currentYear() {
        return consumption_currentYear;
    }

    public String getConsumption_currentYear_format() {
        return consumption_currentYear_format;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setBox_currentPower(String box_currentPower) {
        this.box_currentPower = box_currentPower;
    }

    public void setBox_currentPower_format(String box_currentPower_format) {
        this.box_currentPower_format = box_currentPower_format;
    }

    public void setConsumption_currentYear(String consumption_currentYear) {
        this.consumption_currentYear = consumption_currentYear;
    }

    public void setConsumption_currentYear_format(String consumption_currentYear_format) {
        this.consumption_currentYear_format = consumption_currentYear_format;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
