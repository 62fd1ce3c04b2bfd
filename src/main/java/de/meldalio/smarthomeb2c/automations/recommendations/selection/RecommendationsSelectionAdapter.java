/*
 * Selection list adapter that shows each device row with a DeviceViewHolder and ignores selection
 * callbacks. The fragment reads the chosen ids back from the adapter through getSelectedIds.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.selection;

import app.selectionlist.SelectionListAdapter;
import app.ui.adapter.BaseViewHolder;
import app.ui.binding.CardItemBinding10;
import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import trigger.mapping.IndexChangedListener;
import ui.device.DeviceViewHolder;

public class RecommendationsSelectionAdapter extends SelectionListAdapter {

    RecommendationsSelectionAdapter() {
        super(RecommendationsSelectionAdapter::onDeviceSelected);
    }

    @Override
    public BaseViewHolder createDeviceViewHolder(ViewBinding binding, IndexChangedListener iconListener, PageSelectionListener pageSelectionListener) {
        // The cast requires a CardItemBinding10. Any other binding type throws ClassCastException
        // when the holder is created.
        return new DeviceViewHolder((CardItemBinding10) binding, iconListener);
    }

    // Selection changes need no handling here
    private static void onDeviceSelected(String deviceId) {

    }
}
