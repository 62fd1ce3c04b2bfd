/*
 * Screen operations the presenter drives: show the built item list, error and validation messages,
 * and the chosen devices in one of two forms, which the presenter picks by its layout flag.
 */
package app.recommendations;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import app.items.ListItem;

import java.util.List;
import java.util.Set;

public interface RecommendationsView extends MvpView {

    void showRecommendations(List<ListItem> items);

    void showError(String errorMessage);

    void showValidationMessage(String message);

    void showDevicesWithRooms(List<DeviceType> deviceTypes, Set<String> selection);

    void showDevices(List<DeviceType> deviceTypes, Set<String> selection);

}
