/*
 * Checks converters that write a device's state into the ConstValue of an action.
 * TunableWhiteColorConverter writes an HSB value in colour mode and a TW value, with temperature
 * and brightness, in colour-temperature-only mode; at level 0 it writes "OFF".
 * SyladexPlayerConverter writes the control and the selected favourite, and adds the volume only
 * when changeVolume is set.
 */
package app.device.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorAndPlayerConverterTest {

    @Test
    public void aTunableColourBulbWritesHsbInColourModeWhiteInTwModeAndOffAtZero() {
        TunableWhiteColorConverter converter = new TunableWhiteColorConverter();
        TunableWhiteBelnoVexState bulb = new TunableWhiteBelnoVexState();
        bulb.setLevel(80);
        bulb.setHue("120");
        bulb.setSaturation("50");
        // "3999.5" is written as 4000 in white mode, so the temperature is rounded half up.
        bulb.setColorTemperature("3999.5");

        ConstValue colour = new ConstValue();
        converter.writeValue(colour, bulb);
        // Colour mode fills only the HSB value; the TW value stays null.
        assertEquals(new BigDecimal(120), colour.getHsbValue().getHue());
        assertNull(colour.getTwValue());

        // Switches the bulb to white mode, so the next write fills the TW value instead of the HSB
        // value.
        bulb.setColorTemperatureOnly(true);
        ConstValue white = new ConstValue();
        converter.writeValue(white, bulb);
        assertEquals(new BigDecimal(4000), white.getTwValue().getColorTemperature());
        // The TW brightness is the bulb's level, 80.
        assertEquals(new BigDecimal(80), white.getTwValue().getBrightness());
        assertNull(white.getHsbValue());

        // Level 0 writes the string "OFF", here with the bulb still in white mode.
        bulb.setLevel(0);
        ConstValue off = new ConstValue();
        converter.writeValue(off, bulb);
        assertEquals("OFF", off.getStringValue());
    }

    @Test
    public void aFavouriteIsSentAsTheSelectedPlaylistAndTheVolumeOnlyWhenChanged() {
        Syladex speaker = new Syladex();
        speaker.setControl(Syladex.PlaybackControl.SELECT_FAVOURITE);
        speaker.setSelectedPlaylistId("fav7");
        speaker.setVolume(30);
        ConstValue unchanged = new ConstValue();
        new SyladexPlayerConverter().writeValue(unchanged, speaker);
        PlayerValue player = unchanged.getPlayerValue();
        assertEquals(PlayerValue.ControlEnum.SELECT_FAVOURITE, player.getControl());
        assertEquals("fav7", player.getFavourite());
        // Without changeVolume set, the player value carries no volume, even though the speaker
        // has 30.
        assertNull(player.getVolume());

        speaker.setChangeVolume(true);
        ConstValue changed = new ConstValue();
        new SyladexPlayerConverter().writeValue(changed, speaker);
        // Once changeVolume is set, the int volume 30 is written as the Double 30.0.
        assertEquals(Double.valueOf(30), changed.getPlayerValue().getVolume());
    }
}
