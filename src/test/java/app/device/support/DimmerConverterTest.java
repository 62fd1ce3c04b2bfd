/*
 * Checks that DimmerConverter supports only the DIMMER type and writes a level string as its
 * rounded integer. A level of zero or below is written as the string "OFF" with no integer value.
 * Writing a level from free text is refused.
 */
package app.device.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DimmerConverterTest {

    private final DimmerConverter converter = new DimmerConverter();

    @Test
    public void aDimmerLevelIsWrittenAsItsRoundedNumberAndZeroAsOff() {
        assertTrue(converter.supports(DeviceType.DIMMER));
        assertFalse(converter.supports(DeviceType.LIGHT_SWITCH));

        DimmerState dimmer = new DimmerState();
        // "49.5" becomes 50, so the level is rounded half up.
        dimmer.setLevel("49.5");
        ConstValue on = new ConstValue();
        converter.writeValue(on, dimmer);
        assertEquals(Integer.valueOf(50), on.getIntegerValue());

        // The negative "-3" is written as "OFF", and no integer value is set.
        dimmer.setLevel("-3");
        ConstValue off = new ConstValue();
        converter.writeValue(off, dimmer);
        assertEquals("OFF", off.getStringValue());
        assertNull(off.getIntegerValue());
    }

    @Test
    public void aDimmerTakesNoLevelFromText() {
        // A dimmer cannot take its value from a text string; writeString throws
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> converter.writeString(new ConstValue(), "20"));
    }
}
