/*
 * Shows the recommendations of one category, named by the "category_arg" string that newInstance
 * puts into the fragment's arguments. onCreate injects the presenter and the recommendation
 * source, then binds this view to the presenter. onViewCreated binds the views, builds a
 * RecommendationAdapter whose selections go to presenter.onRecommendationSelected, and asks the
 * presenter to load the category. The RecommendationsCategoryView methods let the presenter switch
 * between grid and list layout, set the title, fill the adapter and open category details. A tap
 * on the root view pops the back stack.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.category;

import app.core.ErrorConsumer;
import resources.ResourceIds;
import app.ui.binding.RecyclerSectionBinding2;

import automations.recommendations.RecommendationAdapter;

import recommendation.RecommendationComponentMapper;

import app.recommendations2.RecommendationsCategoryPresenter;
import app.recommendations2.RecommendationsCategoryView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RecommendationsCategoryFragment extends BaseFragment implements RecommendationsCategoryView {
    private final CompositeDisposable disposables = new CompositeDisposable();

    RecommendationsCategoryPresenter presenter;

    RecommendationComponentMapper recommendationsSource;

    TextView titleView;
    RecyclerView recyclerView;

    private RecommendationAdapter adapter;
    private RecyclerSectionBinding2 binding;

    /**
     * The category goes into the arguments bundle rather than a field, so it is still there when
     * the fragment is recreated from saved state.
     */
    public static RecommendationsCategoryFragment newInstance(final String category) {
        final Bundle args = new Bundle();
        args.putString("category_arg", category);

        final RecommendationsCategoryFragment fragment = new RecommendationsCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews() {
        titleView = binding.header.title;
        recyclerView = binding.list;
    }

    public void navigateBack() {
        // Popping only while the fragment is added avoids getParentFragmentManager throwing on a
        // fragment that is no longer attached.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void showGridLayout() {
        // Each call installs a new layout manager; the grid has two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    public void showListLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void navigateToCategory(String category, AppDialogController dialogHelper, boolean deviceLinked) {
        // Details open through the dialog controller on the activity's fragment manager, and the
        // last flag is always false here.
        dialogHelper.showRecommendationsDetails(fragmentActivity.getSupportFragmentManager(),
                category, deviceLinked, false);
    }

    @Override
    public void showRecommendations(List<Recommendation> recommendations) {
        adapter.setRecommendations(recommendations);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, since presenter is null until the component fills it.
        BraderoApplication.getInstance().getHomeComponent().injectRecommendationsCategory(this);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.fragment_recommendations_category, container, false);
    }

    /**
     * The presenter and the disposables container belong to the fragment's lifetime rather than
     * the view's, so they are released here; each view's subscription is cleared in onDestroyView.
     */
    @Override
    public void onDestroy() {
        presenter.unbindView();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing rather than disposing keeps the container usable for the subscription that the
        // next view adds. The binding is dropped so the destroyed view is not retained.
        binding = null;
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = RecyclerSectionBinding2.bind(view);
        bindViews();
        view.setOnClickListener(this::onRootClick);
        setUpRecommendationsList();
        // Without arguments, as when the fragment was not built by newInstance, nothing is loaded.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final String category = arguments.getString("category_arg");
            presenter.loadRecommendations(category);
        }
    }

    private void setUpRecommendationsList() {
        // A new adapter is built for every view, so the previous adapter's subscription must be
        // cleared in onDestroyView.
        adapter = new RecommendationAdapter(recommendationsSource);
        // The selection subscription is added to disposables, so it ends in onDestroyView. Errors
        // go to ErrorConsumer instead of being left unhandled.
        disposables.add(adapter.observeSelections().subscribe(presenter::onRecommendationSelected, new ErrorConsumer()));
        recyclerView.setAdapter(adapter);
    }

    private void onRootClick(View v) {
        navigateBack();
    }
}
