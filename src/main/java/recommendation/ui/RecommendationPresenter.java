/*
 * Contract for the recommendation screen's presenter: callbacks from the view for choosing a
 * recommendation, picking device types and devices, cancelling and saving.
 */
package recommendation.ui;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;
import java.util.Set;

public interface RecommendationPresenter extends ViewAttachable<RecommendationView> {
    void onRecommendationChosen(String clickedRecommendationId);

    void onDeviceTypesSelected(List<DeviceType> categories);

    void onDeviceTypesConfirmed(List<DeviceType> selectedCategories, Set<String> selectedDevices);

    void onCancelClicked();

    void onSaveClicked();
}
