/*
 * Drives the recommendations screen. onStart collapses the list, shows the enabled or disabled
 * state, and loads sorted recommendations and categories from the RecommendationController. Each
 * subscription is added to compositeDisposable. The enabled flag is read once from the
 * tablet-layout check and sets both the state shown and how many items appear before the list is
 * cut (9 or 3). onToggleExpanded flips showAll and reloads. Detail, settings and open calls pass
 * the dialog controller and the enabled flag to the view.
 */
package automations.recommendations;

import recommendation.RecommendationController;
import recommendation.RecommendationComponentMapper;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationCategory;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class RecommendationsPresenterImpl extends RxPresenter<RecommendationsView>
        implements RecommendationsPresenter {

    private final Utils utils;
    private final RecommendationController repository;
    private final RecommendationComponentMapper categoryPresenter;
    private boolean showAll;
    private boolean enabled;

    public RecommendationsPresenterImpl(RecommendationController repository, Utils utils,
                                        LayoutConfiguration configuration, RecommendationComponentMapper categoryPresenter) {
        super(utils.getRxUtils());
        this.utils = utils;
        this.repository = repository;
        // Fixed for the presenter's lifetime; true only for the tablet layout.
        enabled = configuration.isTabletLayout();
        this.categoryPresenter = categoryPresenter;
    }

    private void updateViewState() {
        if (enabled) {
            view().showEnabledState();
        }
        else {
            view().showDisabledState();
        }
    }

    private void loadRecommendations() {
        compositeDisposable.add(repository.getSortedRecommendations()
                .subscribe(this::handleRecommendations, utils.getSentryHelper()::captureException));
    }

    private void loadCategories() {
        // doOnNext fills each category's count before toList gathers them. The view therefore
        // receives the counts already set, and it gets the list only once the categories stream
        // completes.
        compositeDisposable.add(repository.categories()
                .doOnNext(this::updateCategoryCount)
                .toList().subscribe(this::showCategoryList, utils.getSentryHelper()::captureException));
    }

    private void showCategoryList(List list) throws Exception {
        view().showCategories(list, categoryPresenter);
    }

    private void updateCategoryCount(RecommendationCategory category) {
        category.setCount(repository.countByCategory(category.getId()));
    }

    private void handleRecommendations(List<Recommendation> list) {
        // An empty result shows only the empty message; showRecommendations is not called.
        if (list.isEmpty()) {
            view().showEmptyMessage();
        }
        else {
            showRecommendationList(list);
        }
    }

    private void showRecommendationList(List<Recommendation> list) {
        // the larger layout shows more items before the list is collapsed
        int sizeToShow;
        if (enabled) {
            sizeToShow = 9;
        }
        else {
            sizeToShow = 3;
        }
        // Phone example: with 5 items and showAll false, the view gets the limited state, the
        // first 3 items and the more button. With showAll true, it gets showAllItems and all 5.
        // Exactly 3 items hides the button, because the check is strictly greater.
        if (list.size() > sizeToShow) {
            view().showLimitedList();
            if (!showAll) {
                // subList is a view backed by the repository's list, not a copy.
                list = list.subList(0, sizeToShow);
                view().showMoreButton();
            }
            else {
                view().showAllItems();
            }
        }
        else {
            view().hideMoreButton();
        }
        view().showRecommendations(list);
    }

    @Override
    protected RecommendationsView nullView() {
        // Every method here is a no-op, so calls made through view() against this object have no
        // effect.
        return new RecommendationsView() {
            @Override
            public void showRecommendations(List<Recommendation> recommendationList) { }

            @Override
            public void showDisabledState() { }

            @Override
            public void showEnabledState() { }

            @Override
            public void showEmptyMessage() { }

            @Override
            public void showCategories(List<RecommendationCategory> list,
                                       RecommendationComponentMapper categoryPresenter) { }

            @Override
            public void showMoreButton() { }

            @Override
            public void hideMoreButton() { }

            @Override
            public void showLimitedList() { }

            @Override
            public void showAllItems() { }

            @Override
            public void showDetails(String recommendationId, AppDialogController dialogController,
                                    boolean isTablet) { }

            @Override
            public void showSettings(AppDialogController dialogController, boolean isTablet) { }

            @Override
            public void openRecommendation(String id, AppDialogController dialogController,
                                           boolean isTablet) { }
        };
    }

    @Override
    public void onToggleExpanded() {
        showAll = !showAll;
        // The last list is not kept, so recommendations are fetched again to apply the new showAll
        // value.
        loadRecommendations();
    }

    @Override
    public void onLoadFailed(Exception error) {
        // Only logs the error; the view is not told of the failure.
        utils.getSentryHelper().logError(error, "Failed to load recommendations!");
    }

    @Override
    public void onStart() {
        showAll = false;
        updateViewState();
        loadRecommendations();
        loadCategories();
    }

    @Override
    public void onShowDetail(String recommendationId) {
        view().showDetails(recommendationId, utils.getDialogController(), enabled);
    }

    @Override
    public void onOpenSettings() {
        view().showSettings(utils.getDialogController(), enabled);
    }

    @Override
    public void onOpenRecommendation(String id) {
        view().openRecommendation(id, utils.getDialogController(), enabled);
    }

    @Override
    public void importRecommendations(InputStream stream) throws IOException {
        // A parse IOException propagates before either mapper init call runs.
        repository.parse(stream);
        categoryPresenter.initSensorIcons();
        categoryPresenter.initApplianceNames();
    }
}
