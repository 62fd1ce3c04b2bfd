package de.meldalio.smarthomeb2c.commons.view.timePicker;

import android.widget.NumberPicker;

public class OffsetNumberFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int i) {
        // picker values are centered at 180 and shown as a signed offset
        i -= 180;
        // Zero prints without a sign and negatives carry their own minus, so 180 shows "0", 240
        // "+60", 120 "-60".
        return String.format(i > 0 ? "+%d" : "%d", i);
    }
}
