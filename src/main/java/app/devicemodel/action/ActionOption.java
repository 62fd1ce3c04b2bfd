/*
 * One option of an action definition as read by Gson: its name, its state, event, option and basic
 * tokens, and an optional nested range description. There are no setters, so the values come only
 * from deserialization. Keys missing from the JSON leave their getters returning null.
 */
package app.devicemodel.action;

import com.google.gson.annotations.SerializedName;

public class ActionOption {
    @SerializedName("option")
    private String option;
    @SerializedName("state_token")
    private String stateToken;
    @SerializedName("range_option")
    private RangeAction rangeOption;
    @SerializedName("event_token")
    private String eventToken;
    @SerializedName("option_token")
    private String optionToken;
    @SerializedName("basic_token")
    private String basicToken;

    public String getBasicToken() {
        return this.basicToken;
    }

    public String getEventToken() {
        return this.eventToken;
    }

    public String getOption() {
        return this.option;
    }

    public String getOptionToken() {
        return this.optionToken;
    }

    public RangeAction getRangeOption() {
        return this.rangeOption;
    }

    public String getStateToken() {
        return this.stateToken;
    }
}
