/*
 * Shows the recommendations overview with a category list and a component list, both fed by a
 * shared presenter. onCreate injects dependencies and binds this fragment to the presenter.
 * onViewCreated binds views and listeners, builds the component adapter, then feeds the bundled
 * recommendations.json asset to the presenter and starts it. The presenter answers through the
 * show and hide methods, and taps in either list reach it through RxJava subscriptions kept in one
 * CompositeDisposable, cleared with the view and disposed with the fragment.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.overview;

import app.resources.LayoutIds;
import app.resources.StringIds;

import app.ui.binding.ContentListBinding;

import app.core.ErrorConsumer;

import automations.recommendations.RecommendationAdapter;
import automations.recommendations.RecommendationsPresenter;
import automations.recommendations.RecommendationsView;

import recommendation.RecommendationComponentMapper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationCategory;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class RecommendationsOverviewFragment
        extends BaseFragment
        implements RecommendationsView {

    private TextView titleText;
    /**
     * Bound to the layout's footer text and used as the show-more and show-less toggle through
     * onToggleExpanded.
     */
    private TextView emptyStateAction;
    private FrameLayout contentFrame;
    private RecyclerView componentList;
    private RecyclerView categoryList;

    @Inject
    RecommendationsPresenter presenter;

    @Inject
    RecommendationComponentMapper textFormatter;

    @Inject
    DialogHelper dialogHelper;

    /**
     * Rebuilt by each setupComponentList call, so it belongs to the current view only.
     */
    private RecommendationAdapter componentAdapter;

    /**
     * Cleared, not disposed, in onDestroyView so it can take new subscriptions when the view is
     * recreated; after dispose in onDestroy, anything added is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private void bindListeners(final ContentListBinding binding) {
        // The empty text and the footer toggle both report to the presenter, while the close
        // button goes through the dialog helper.
        final TextView emptyTextView = binding.emptyText;

        emptyTextView.setOnClickListener(
                view -> this.presenter.onOpenSettings()
        );

        final View closeButton = binding.headerBinding.closeButton;

        closeButton.setOnClickListener(
                view -> this.dialogHelper.popDialog()
        );

        this.emptyStateAction.setOnClickListener(
                view -> this.presenter.onToggleExpanded()
        );
    }

    private void bindViews(final ContentListBinding binding) {
        this.titleText = binding.headerBinding.titleText;
        this.emptyStateAction = binding.footerText;
        this.contentFrame = binding.contentFrame;
        this.componentList = binding.secondRecyclerView;
        this.categoryList = binding.recyclerView;
    }

    /**
     * Creates a new adapter and subscription each time the view is created. Earlier subscriptions
     * are cleared from disposables in onDestroyView.
     */
    private void setupComponentList() {
        this.componentAdapter = new RecommendationAdapter(this.textFormatter);
        // Taps on a recommendation go to onOpenRecommendation; the ErrorConsumer handles a stream
        // error so it does not reach RxJava's global error handler.
        this.disposables.add(
                this.componentAdapter.observeSelections()
                        .subscribe(
                                this.presenter::onOpenRecommendation,
                                new ErrorConsumer()
                        )
        );

        this.componentList.setAdapter(this.componentAdapter);
        // Nested scrolling is off so the list moves with its scrolling parent rather than on its
        // own.
        this.componentList.setNestedScrollingEnabled(false);
    }

    @Override
    public void hideMoreButton() {
        this.emptyStateAction.setVisibility(View.GONE);
    }

    @Override
    public void showMoreButton() {
        // Only changes the label; visibility is set separately by hideMoreButton and
        // showLimitedList, and showAllItems sets the opposite label.
        this.emptyStateAction.setText(StringIds.recommendations_show_more);
    }

    @Override
    public void showLimitedList() {
        this.emptyStateAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEnabledState() {
        // The enabled state lays components out in a three-column grid; showDisabledState switches
        // the same list to a single column.
        this.componentList.setLayoutManager(
                new GridLayoutManager(
                        getContext(),
                        3
                )
        );
    }

    @Override
    public void showSettings(AppDialogController presenter, boolean isWizard) {
        // Passes null as the id, unlike the category and recommendation screens, which get a
        // specific id.
        presenter.showAutomationsSummary(
                fragmentActivity.getSupportFragmentManager(),
                null,
                isWizard
        );
    }

    @Override
    public void showAllItems() {
        this.emptyStateAction.setText(StringIds.recommendations_show_less);
    }

    @Override
    public void openRecommendation(String componentId, AppDialogController presenter, boolean isWizard) {
        presenter.showRecommendationsDetails(
                this.fragmentActivity.getSupportFragmentManager(),
                componentId,
                isWizard,
                false
        );
    }

    @Override
    public void showRecommendations(final List<Recommendation> recommendations) {
        // Needs the adapter built by setupComponentList; a call before onViewCreated would hit a
        // null componentAdapter.
        this.componentAdapter.setRecommendations(recommendations);
    }

    /*
    LIFECYCLE METHODS
     */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView, which uses the injected presenter.
        BraderoApplication.getInstance().getHomeComponent().injectRecommendationsOverview(this);
        this.presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        return inflater.inflate(
                LayoutIds.fragment_recommendations_overview,
                container,
                false
        );
    }

    @Override
    public void onDestroy() {
        this.presenter.unbindView();
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(
            final View view,
            final Bundle savedInstanceState) {

        super.onViewCreated(
                view,
                savedInstanceState
        );

        final ContentListBinding binding = ContentListBinding.bind(view);

        bindViews(binding);
        bindListeners(binding);

        this.titleText.setText(StringIds.recommendations_title);

        setupComponentList();

        // Opening or importing the asset may fail; any exception, such as an IOException from
        // open, goes to onLoadFailed, and onStart is then skipped.
        try {
            final InputStream stream = getResources()
                    .getAssets()
                    .open("recommendations/recommendations.json");

            // The stream is handed to the presenter and is not closed here.
            this.presenter.importRecommendations(stream);
            this.presenter.onStart();
        } catch (final Exception exception) {
            this.presenter.onLoadFailed(exception);
        }
    }

    @Override
    public void showDisabledState() {
        this.componentList.setLayoutManager(
                new LinearLayoutManager(getContext())
        );
    }

    @Override
    public void showEmptyMessage() {
        // Hides both the component list and the content frame; nothing in this fragment makes them
        // visible again.
        this.componentList.setVisibility(View.GONE);
        this.contentFrame.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(
            final List<RecommendationCategory> categories,
            final RecommendationComponentMapper textFormatter) {

        // A new adapter is built for each call. Its subscription is added to disposables and kept
        // until onDestroyView, even when the adapter is replaced.
        final RecommendationCategoryAdapter categoryAdapter =
                new RecommendationCategoryAdapter(
                        categories,
                        textFormatter
                );

        // Category taps reach onShowDetail with the category id.
        this.disposables.add(
                categoryAdapter.observeSelections()
                        .subscribe(
                                this.presenter::onShowDetail,
                                new ErrorConsumer()
                        )
        );

        this.categoryList.setLayoutManager(
                new LinearLayoutManager(getContext())
        );

        this.categoryList.setAdapter(categoryAdapter);
        this.categoryList.setNestedScrollingEnabled(false);
    }

    @Override
    public void showDetails(
            final String categoryId,
            final AppDialogController dialogPresenter,
            final boolean isWizard) {

        // Opens the category screen on the activity's fragment manager with the given id and
        // wizard flag.
        dialogPresenter.showRecommendationsCategory(
                this.fragmentActivity
                        .getSupportFragmentManager(),
                categoryId,
                isWizard
        );
    }
}
