/*
 * Gson-mapped description of a device action: its device type, trigger category, icon, a named
 * default option and a list of options that each carry several tokens. Token lookups scan the
 * options in list order and return the first match. Lookups by a given name ignore case and fall
 * back to an empty string. The default-token getters instead match defaultOption exactly and fall
 * back to an ActionOption with no fields set.
 */
package app.devicemodel.action;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class ActionDefinition {
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("trigger_category")
    private String triggerCategory;
    @SerializedName("icon")
    private String icon;
    @SerializedName("default_option")
    private String defaultOption;
    @SerializedName("options")
    private List<ActionOption> options;

    /**
     * Matches with case-sensitive equals, so a defaultOption of "on" misses an option named "ON";
     * the fallback instance leaves every token null.
     */
    private ActionOption findDefaultOption() {
        for (ActionOption actionOption : this.options) {
            if (actionOption.getOption().equals(this.defaultOption)) {
                return actionOption;
            }
        }
        return new ActionOption();
    }

    /**
     * Example: with options "ON" and "OFF", passing "on" returns the ON entry's basic token, and
     * passing "dim" returns "".
     */
    public String getBasicTokenFor(String str) {
        for (ActionOption actionOption : this.options) {
            if (str.equalsIgnoreCase(actionOption.getOption())) {
                return actionOption.getBasicToken();
            }
        }
        return "";
    }

    public String getEventTokenFor(String str) {
        for (ActionOption actionOption : this.options) {
            if (str.equalsIgnoreCase(actionOption.getOption())) {
                return actionOption.getEventToken();
            }
        }
        return "";
    }

    public String getOptionTokenFor(String str) {
        for (ActionOption actionOption : this.options) {
            if (str.equalsIgnoreCase(actionOption.getOption())) {
                return actionOption.getOptionToken();
            }
        }
        return "";
    }

    public String getStateTokenFor(String str) {
        for (ActionOption actionOption : this.options) {
            if (str.equalsIgnoreCase(actionOption.getOption())) {
                return actionOption.getStateToken();
            }
        }
        return "";
    }

    public String getDefaultOption() {
        return this.defaultOption;
    }

    /**
     * Returns null rather than "" when no option equals defaultOption, because the fallback's
     * tokens are unset.
     */
    public String getDefaultBasicToken() {
        return findDefaultOption().getBasicToken();
    }

    public String getDefaultEventToken() {
        return findDefaultOption().getEventToken();
    }

    public String getDefaultOptionToken() {
        return findDefaultOption().getOptionToken();
    }

    public String getDefaultStateToken() {
        return findDefaultOption().getStateToken();
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getIcon() {
        return this.icon;
    }

    public List<ActionOption> getOptions() {
        return this.options;
    }

    public String getTriggerCategory() {
        return this.triggerCategory;
    }
}
