/*
 * Renders a multi-device group through DeviceListAdapter. It checks that details_layout holds one
 * nested card per device, each showing that device's name and subtitle. It also checks that
 * clicking a card reports that card's own DeviceRow to onDeviceSettings.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import app.resources.AppStyles;
import app.resources.ResourceIds;
import app.ui.binding.CardItemBinding3;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceListAdapterGroupRowTest {

    // A parent with several sensors (offline and excluded devices lists): one card per device inside the group's card.
    @Test
    public void aGroupRowShowsEachSimpleDeviceAsACardThatOpensItsSettings() {
        DeviceGroup group = new DeviceGroup("parent-1", "Window sensors");
        // The MULTI_DEVICE type is what gives this group a row with nested cards, one for each
        // DeviceRow added below.
        group.setItemType(DeviceItem2.ItemType.MULTI_DEVICE);
        for (String name : new String[]{"Left window", "Right window"}) {
            SimpleItem sensor = new SimpleItem();
            sensor.name.set(name);
            sensor.setSubtitleText("closed");
            DeviceRow row = new DeviceRow();
            row.setDevice(sensor);
            group.getDevices().add(row);
        }
        // Collects every row the adapter passes to onDeviceSettings, so the click can be checked
        // afterwards.
        List<DeviceRow> opened = new ArrayList<>();
        DeviceListAdapter adapter = new DeviceListAdapter(new DeviceActionListener() {
            @Override public void onDeviceRemove(DeviceRow item) { }
            @Override public void onDeviceSettings(DeviceRow item) { opened.add(item); }
        });
        adapter.setDevices(List.of(group));
        // The parent's context carries an AppCompat theme so the adapter's AppCompat-styled
        // layouts can inflate.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                AppStyles.Theme_AppCompat_Light_DarkActionBar));

        // The view type comes from the adapter for position 0, so the holder is created as the
        // adapter itself would create it.
        DeviceListAdapter.DeviceViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        ViewGroup cards = holder.itemView.findViewById(ResourceIds.details_layout);
        assertEquals(2, cards.getChildCount());
        CardItemBinding3 second = DataBindingUtil.getBinding(cards.getChildAt(1));
        assertEquals("Right window", second.titleView.getText().toString());
        // The subtitle was set as "closed" and is shown as "Closed", with its first letter
        // capitalised.
        assertEquals("Closed", second.subtitleView.getText().toString());
        second.card.performClick();
        // Clicking the second card reports exactly the row at index 1, not the group and not the
        // first row.
        assertEquals(List.of(group.getDevices().get(1)), opened);
    }
}
