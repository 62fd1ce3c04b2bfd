package app.heating.data;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;

import java.util.Comparator;

/**
 * Order is day, then mode, then position parsed as int, then temperature rounded to whole units.
 * E.g. 20.4 and 19.6 both round to 20 and tie.
 */
public class HeatingTriggerComparator implements Comparator<CachedHeatingTrigger> {
    public int compare(CachedHeatingTrigger cachedHeatingTrigger, CachedHeatingTrigger cachedHeatingTrigger2) {
        int i = 1;
        if (cachedHeatingTrigger.getDay() < cachedHeatingTrigger2.getDay()) {
            i = -1;
        } else if (cachedHeatingTrigger.getDay() != cachedHeatingTrigger2.getDay()) {
        } else {
            if (cachedHeatingTrigger.getMode().compareTo(cachedHeatingTrigger2.getMode()) < 0) {
                return -1;
            }
            if (cachedHeatingTrigger.getMode().compareTo(cachedHeatingTrigger2.getMode()) != 0) {
                return i;
            }
            // A non-numeric position throws NumberFormatException out of compare; only the
            // temperature parsing is caught.
            int parseInt = Integer.parseInt(cachedHeatingTrigger.getPosition());
            int parseInt2 = Integer.parseInt(cachedHeatingTrigger2.getPosition());
            if (parseInt < parseInt2) {
                return -1;
            }
            if (parseInt != parseInt2) {
                return i;
            }
            try {
                int round = Math.round(Float.parseFloat(cachedHeatingTrigger.getTemperature()));
                int i2 = Math.round(Float.parseFloat(cachedHeatingTrigger2.getTemperature()));
                if (round < i2) {
                    return -1;
                }
                return round != i2 ? 1 : 0;
            } catch (NullPointerException | NumberFormatException ignored) {
                // An unparsable or null temperature makes the first argument sort before, even
                // when the arguments are swapped, so this ordering is not symmetric.
                return -1;
            }
        }
        return i;
    }
}
