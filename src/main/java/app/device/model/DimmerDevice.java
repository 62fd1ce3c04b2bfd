/*
 * Flag device that adds a dimmable flag; getValue3 still reports only the inherited flagged state.
 */
package app.device.model;

public class DimmerDevice extends FlagDevice {

    private boolean dimmable;

    public boolean isDimmable() {
        return dimmable;
    }

    public void setDimmable(boolean dimmable) {
        this.dimmable = dimmable;
    }
}
