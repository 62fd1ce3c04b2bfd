/*
 * Holds a summary button row's title and device types as given, and always reports the button view
 * type.
 */
package app.items;

import java.util.List;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.automations.recommendations.summary.model.SummaryViewType;
import summaryitems.SummaryItem;

/**
 * Button row of the recommendation summary: a title whose click selects the given device types.
 */
public class BaseApi extends SummaryItem {
    private final String title;
    private final List<DeviceType> deviceTypes;

    public BaseApi(String title, List<DeviceType> deviceTypes) {
        this.title = title;
        // The list reference is kept as passed, not copied, so later changes by the caller show
        // through getDeviceTypes.
        this.deviceTypes = deviceTypes;
    }

    public String getTitle() {
        return title;
    }

    public List<DeviceType> getDeviceTypes() {
        return deviceTypes;
    }

    @Override
    public SummaryViewType getViewType() {
        return SummaryViewType.BUTTON_VIEW_TYPE;
    }
}
