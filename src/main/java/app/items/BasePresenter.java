/*
 * Carries a header row's title, action flag and device types, all fixed at construction, and
 * reports the header view type for every instance.
 */
package app.items;

import java.util.List;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.automations.recommendations.summary.model.SummaryViewType;
import summaryitems.SummaryItem;

/**
 * Header row of the recommendation summary: a title and, when visible, an action that selects the
 * given device types.
 */
public class BasePresenter extends SummaryItem {
    private final String title;
    private final boolean actionVisible;
    private final List<DeviceType> deviceTypes;

    public BasePresenter(String title, boolean actionVisible, List<DeviceType> deviceTypes) {
        this.title = title;
        this.actionVisible = actionVisible;
        // The device types are kept even when actionVisible is false. The reference is stored, not
        // copied, so later edits by the caller show through.
        this.deviceTypes = deviceTypes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActionVisible() {
        return actionVisible;
    }

    public List<DeviceType> getDeviceTypes() {
        return deviceTypes;
    }

    @Override
    public SummaryViewType getViewType() {
        return SummaryViewType.HEADER_VIEW_TYPE;
    }
}
