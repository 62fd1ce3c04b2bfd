/*
 * Loads the recommendations for one category and pushes the title, layout and results to the
 * attached view. The layout is fixed at construction from LayoutConfiguration: tablet layouts get
 * a grid and all others a list, and the same flag is passed as isTablet when a recommendation is
 * selected. Each load is a Single from RecommendationController whose subscription is kept in
 * compositeDisposable, with errors routed to ErrorConsumer.
 */
package app.recommendations2;

import recommendation.RecommendationController;

import app.core.ErrorConsumer;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationCategory;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;

import io.reactivex.Single;

import java.util.List;

public class RecommendationsPresenterImpl extends RxPresenter<RecommendationsCategoryView>
    implements RecommendationsCategoryPresenter {

    private RecommendationController recommendationsInteractor;
    private boolean isGridLayout;
    private Utils utils;

    public RecommendationsPresenterImpl(RecommendationController recommendationsInteractor,
                                        Utils utils,
                                        LayoutConfiguration layoutConfiguration) {
        super(utils.getRxUtils());

        this.recommendationsInteractor = recommendationsInteractor;
        this.utils = utils;
        isGridLayout = layoutConfiguration.isTabletLayout();
    }

    /**
     * Every method of this view does nothing; it is supplied to the base class through this
     * override.
     */
    @Override
    protected RecommendationsCategoryView nullView() {
        return new RecommendationsCategoryView() {
            @Override
            public void showTitle(String title) {
            }

            @Override
            public void showRecommendations(List<Recommendation> recommendations) {
            }

            @Override
            public void showListLayout() {
            }

            @Override
            public void showGridLayout() {
            }

            @Override
            public void navigateToCategory(String category, AppDialogController modalDialogController, boolean isTablet) {
            }
        };
    }

    /**
     * isGridLayout never changes after construction, so repeated loads always show the same
     * layout.
     */
    private void updateLayout() {
        if (isGridLayout) {
            view().showGridLayout();
        } else {
            view().showListLayout();
        }
    }

    @Override
    public void loadRecommendations(String categoryUid) {
        updateLayout();

        Single<List<Recommendation>> loadRecommendations;
        // The personal pseudo-category is not looked up: its title comes from preferences and its
        // items from getSortedRecommendations. Any other uid is resolved through findCategory, and
        // the category name is translated to form the title.
        if ("recommendations_personal_all".equals(categoryUid)) {
            view().showTitle(utils.getPreferences().getPersonalRecommendationsTitle());
            loadRecommendations = recommendationsInteractor.getSortedRecommendations();
        } else {
            RecommendationCategory category = recommendationsInteractor.findCategory(categoryUid);
            view().showTitle(utils.getNotificationHelper().translate(category.getName()));
            loadRecommendations = recommendationsInteractor.getRecommendationsByCategory(categoryUid);
        }
        // The method reference binds the view that is current at this call, so results reach that
        // view even if another view is attached later. Adding the subscription to
        // compositeDisposable ties it to the presenter's disposables.
        compositeDisposable.add(
            loadRecommendations.subscribe(this.view()::showRecommendations, new ErrorConsumer())
        );
    }

    /**
     * isGridLayout is passed as isTablet because it was taken from isTabletLayout.
     */
    @Override
    public void onRecommendationSelected(String recommendationUid) {
        this.view().navigateToCategory(recommendationUid,
            this.utils.getDialogController(),
            isGridLayout);
    }
}
