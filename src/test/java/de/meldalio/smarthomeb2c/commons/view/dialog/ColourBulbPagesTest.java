package de.meldalio.smarthomeb2c.commons.view.dialog;

import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import de.meldalio.networking.beans.*;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;
import java.util.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.annotation.Config; import org.robolectric.shadows.ShadowLooper;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class ColourBulbPagesTest {

    // A tap on a colour bulb's card (tunable white colour) opens its colour page and its white-tone page, not the not-supported page.
    @Test
    public void aColourBulbOpensItsColourAndWhiteTonePages() throws Exception {
        try {
            FragmentManager fm = Robolectric.buildActivity(MainMenuActivity.class).setup().get().getSupportFragmentManager();
            MultiDeviceDetailsDialog probe = new MultiDeviceDetailsDialog();
            BraderoApplication.getInstance().getDeviceComponent().inject(probe);
            Room living = new Room(); living.setUuid("r1"); living.setName("Living");
            Device bulb = new Device(); bulb.setUuid("c1"); bulb.setDeviceName("Lamp"); bulb.setRoomUuid("r1"); bulb.setParentUuid("p1");
            bulb.setType(DeviceType.TUNABLE_WHITE_COLOR_BULB); bulb.setStatus(true);
            probe.deviceManager.syncRoomInfo(new RoomInfo(new ArrayList<>(List.of(bulb)), new ArrayList<>(), new ArrayList<>(List.of(living))), null);

            probe.utils.getAppDialogController().showMultiDeviceDialog(fm, "p1", 0);
            ShadowLooper.idleMainLooper();

            assertNotNull(find(fm, BelnoVexDetailDialog.class));
            assertNotNull(find(fm, TunableWhiteDetailDialog.class));
        } finally { DialogHelperFactory.newDialogHelper().dismissDialog(); KnownUserApp.gateway.shutdown(); }
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
