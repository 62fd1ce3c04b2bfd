package de.meldalio.smarthomeb2c.commons.view.dialog;

import static de.meldalio.smarthomeb2c.commons.RemoteControlTab.*;

import androidx.fragment.app.FragmentManager;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.devices.talvera.remotecontrol.levelb.TalveRaDetailsDialogRemote;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class WindSensorPageTest {

    // A tap on a wind sensor's card opens the wind sensor's page, not the not-supported page.
    @Test
    public void aWindSensorOpensItsPage() throws Exception {
        try {
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(device("wi-1", "Roof", DeviceType.WIND_SENSOR, null))), new ArrayList<>(), new ArrayList<>(List.of(living))), null);

            probe.utils.getAppDialogController().showMultiDeviceDialog(fm, "wi-1", 0);

            shown(TalveRaDetailsDialogRemote.class, fm);
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }
}
