/*
 * Gives the order in which the repository's trigger lists come back, deciding on the first field
 * that differs.
 */
package app.heating.data;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;

import java.util.Comparator;

/**
 * Order is day, then mode, then position parsed as int, then temperature rounded to whole units.
 * E.g. 20.4 and 19.6 both round to 20 and tie.
 */
public class HeatingTriggerComparator implements Comparator<CachedHeatingTrigger> {
    public int compare(CachedHeatingTrigger cachedHeatingTrigger, CachedHeatingTrigger cachedHeatingTrigger2) {
        // i is 1 throughout and serves as the greater-than result of every branch.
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
            // Positions must be integer strings, else parseInt throws NumberFormatException out of
            // the sort; numeric parsing puts 9 before 10, where string order would not.
            int parseInt = Integer.parseInt(cachedHeatingTrigger.getPosition());
            int parseInt2 = Integer.parseInt(cachedHeatingTrigger2.getPosition());
            if (parseInt < parseInt2) {
                return -1;
            }
            if (parseInt != parseInt2) {
                return i;
            }
            Integer round = roundedTemperature(cachedHeatingTrigger);
            Integer i2 = roundedTemperature(cachedHeatingTrigger2);
            if (round == null || i2 == null) {
                // An unparsable or null temperature sorts before any parsable one; two such
                // temperatures tie.
                return round == i2 ? 0 : (round == null ? -1 : 1);
            }
            return Integer.compare(round, i2);
        }
        return i;
    }

    private static Integer roundedTemperature(CachedHeatingTrigger trigger) {
        try {
            // Math.round rounds half up, so 20.5 gives 21 and -0.5 gives 0; a null string throws
            // NullPointerException, caught here like bad text.
            return Math.round(Float.parseFloat(trigger.getTemperature()));
        } catch (NullPointerException | NumberFormatException ignored) {
            return null;
        }
    }
}
