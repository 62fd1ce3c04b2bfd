/*
 * Renders a two-row list through DeviceListAdapter: a room header at position 0 and a group
 * holding one toggle device at position 1. The header row must show its title. The device row must
 * show the name, the state with its first letter capitalised, a checked toggle, and a visible
 * action view, because the device is not connected.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.View;
import app.ui.binding.AbstractScheduleBinding;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.resources.AppStyles;
import app.resources.ResourceIds;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceListAdapterRowTest {

    @Test
    public void aSwitchRowShowsTheDevicesNameAndState() throws Exception {
        ToggleItem lamp = new ToggleItem();
        lamp.name.set("Kitchen lamp");
        lamp.setChecked(true);
        lamp.setSubtitleText("on");
        // Marking the device as not connected is what makes the action view visible in the last
        // assertion.
        lamp.connected.set(false);
        DeviceRow row = new DeviceRow();
        row.setDevice(lamp);
        // A group holding a single row is bound as that device's own row, carrying the device's
        // title.
        DeviceGroup single = new DeviceGroup("room-1", "Kitchen lamp");
        single.getDevices().add(row);
        RoomHeader header = new RoomHeader();
        header.setTitle("Kitchen");

        DeviceListAdapter adapter = new DeviceListAdapter(new DeviceActionListener() {
            @Override public void onDeviceRemove(DeviceRow item) { }
            @Override public void onDeviceSettings(DeviceRow item) { }
        });
        // The header comes first, so positions 0 and 1 select the header layout and the device
        // layout.
        adapter.setDevices(Arrays.asList(header, single));
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                AppStyles.Theme_AppCompat_Light_DarkActionBar));

        DeviceListAdapter.DeviceViewHolder headerRow = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(headerRow, 0);
        assertEquals("Kitchen", ((TextView) headerRow.itemView.findViewById(ResourceIds.roomHeaderTitle)).getText().toString());

        DeviceListAdapter.DeviceViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        // The binding is private to the holder and is read through reflection, so renaming that
        // field breaks this test.
        java.lang.reflect.Field held = holder.getClass().getDeclaredField("binding"); // the row's binding, as its holder keeps it
        held.setAccessible(true);
        AbstractScheduleBinding card = (AbstractScheduleBinding) held.get(holder);
        assertEquals("Kitchen lamp", card.title.getText().toString());
        // The subtitle "on" is shown as "On".
        assertEquals("On", card.subtitle.getText().toString());
        assertTrue(card.toggle.isChecked());
        assertEquals(View.VISIBLE, card.action.getVisibility()); // unreachable device
    }
}
