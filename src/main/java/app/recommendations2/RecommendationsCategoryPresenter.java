/*
 * Presenter contract for a recommendation category screen: it loads one category's recommendations
 * and handles the selection of one of them.
 */
package app.recommendations2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface RecommendationsCategoryPresenter
    extends ViewAttachable<RecommendationsCategoryView> {

    void loadRecommendations(String category);

    void onRecommendationSelected(String uid);
}
