/*
 * Lists the display calls the recommendations presenter makes: showing recommendations and
 * categories, the enabled, disabled and empty states, the more button, the limited or full list
 * modes, and navigation to details, settings or a single recommendation.
 */
package automations.recommendations;

import recommendation.RecommendationComponentMapper;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationCategory;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;

import java.util.List;

public interface RecommendationsView extends MvpView {

    void showRecommendations(List<Recommendation> recommendationList);

    void showDisabledState();

    void showEnabledState();

    void showEmptyMessage();

    void showCategories(List<RecommendationCategory> list, RecommendationComponentMapper categoryPresenter);

    void showMoreButton();

    void hideMoreButton();

    void showLimitedList();

    void showAllItems();

    /**
     * isTablet receives the presenter's tablet-layout flag.
     */
    void showDetails(final String recommendationId, final AppDialogController dialogController,
                     final boolean isTablet);

    void showSettings(final AppDialogController dialogController, final boolean isTablet);

    void openRecommendation(final String id, final AppDialogController dialogController, final boolean isTablet);
}
