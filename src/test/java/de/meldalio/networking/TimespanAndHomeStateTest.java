/*
 * Checks TimespanUtils splitting of six-character timespan strings and HomeStateMapper conversion
 * in both directions.
 */
package de.meldalio.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import de.meldalio.networking.enums.HomeState;
import de.meldalio.networking.mappers.HomeStateMapper;
import de.meldalio.networking.utils.TimespanUtils;

import org.junit.Test;

public class TimespanAndHomeStateTest {

    @Test
    public void timespanStringsSplitIntoDayHourMinuteAndRejectOtherLengths() {
        // "061530" is read as two digits each: 06 day, 15 hours, 30 minutes.
        assertEquals(6, TimespanUtils.getTimespanDay("061530"));
        assertEquals(15, TimespanUtils.getTimespanHours("061530"));
        assertEquals(30, TimespanUtils.getTimespanMinutes("061530"));
        // A four-character string is not split at all and gives 0.
        assertEquals(0, TimespanUtils.getTimespanDay("0615"));
        // Null also gives 0 instead of throwing.
        assertEquals(0, TimespanUtils.getTimespanMinutes(null));
    }

    @Test
    public void homeStateMapsBothWaysAndRefusesUnknownValues() {
        HomeStateMapper mapper = new HomeStateMapper();
        assertEquals(HomeState.AT_HOME, mapper.map("PRESENT"));
        assertEquals("AWAY", mapper.map(HomeState.AWAY));
        // A string outside the known states throws rather than mapping to a default.
        assertThrows(IllegalArgumentException.class, () -> mapper.map("GONE"));
    }
}
