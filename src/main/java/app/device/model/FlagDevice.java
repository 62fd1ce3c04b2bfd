/*
 * Device whose value is a single boolean flag.
 */
package app.device.model;

public class FlagDevice extends SmartDevice {

    protected boolean flagged;

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Renders the flag as "true" or "false"; setValue is not overridden, so a string cannot change
     * the flag.
     */
    @Override
    public String getValue3() {
        return String.valueOf(flagged);
    }
}
