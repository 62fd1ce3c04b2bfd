/*
 * Opens the Devices tab with one mower, Robo, parked with value off, state ready and battery 80.
 * It presses the tile's on/off switch and checks that a setDeviceValue command with value START
 * and uid mo-1 reached the gateway.
 */
package viewbinding;

import static org.junit.Assert.*;
import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import android.view.MotionEvent;
import android.widget.CompoundButton;
import app.resources.ResourceIds;
import de.meldalio.networking.beans.GenericDevice;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.RemoteControlTab;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelperFactory;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class MowerTileTest {

    // On the Devices tab a parked mower's switch starts it at the gateway.
    @Test
    public void aMowersSwitchOnTheTabStartsItAtTheGateway() throws Exception {
        try {
            // The values are copied into a HashMap because a Map.of map cannot be changed, so the
            // device gets a map it can write to.
            GenericDevice mower = new GenericDevice(new HashMap<>(Map.of("value", "off", "state", "ready", "batteryLevel", "80")));
            CompoundButton onOff = tile(new RemoteControlTab().openTab(device(mower, "mo-1", "Robo", DeviceType.GARDEN_MOWER, null)), "Robo")
                    .findViewById(ResourceIds.card_switch_control);
            onOff.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // the finger on the switch
            // Toggling after the touch down turns the switch on while a touch is pending on it.
            onOff.toggle();
            assertEquals("{\"uid\":\"mo-1\",\"value\":\"START\",\"command\":\"setDeviceValue\"}", sent("mo-1"));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
