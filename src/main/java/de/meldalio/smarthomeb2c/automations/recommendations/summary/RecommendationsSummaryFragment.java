package de.meldalio.smarthomeb2c.automations.recommendations.summary;

import app.core.ErrorConsumer;
import app.injection.welcome.SuccessState;
import app.resources.LayoutIds;
import app.resources.StringIds;
import resources.ViewIds;
import app.ui.binding.ThreeSectionBinding;
import recommendation.ui.RecommendationPresenter;
import recommendation.ui.RecommendationView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import summaryitems.SummaryItem;

import de.meldalio.smarthomeb2c.automations.recommendations.selection.RecommendationsSelectionFragment;
import de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for recommendation summary
 */
public class RecommendationsSummaryFragment extends BaseFragment implements RecommendationView {

    @Inject
    RecommendationPresenter presenter;
    @Inject
    AppDialogController navigator;
    @Inject
    LayoutConfiguration layoutConfiguration;

    private RecommendationsSummaryAdapter adapter;

    private RecommendationsSelectionFragment selectionFragment;

    private ThreeSectionBinding binding;

    /**
     * Collects the selection subscription so that onDestroy can dispose it together with unbinding
     * the presenter.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * called when fragment is to be created.
     * Here: injection of dependencies and binding of this view to the presenter
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind this object to presenter
        BraderoApplication.getInstance().getHomeComponent().injectRecommendationsSummary(this);
        presenter.bindView(this);
    }

    /**
     *
     * @param inflater main inflater
     * @param container main container
     *
     * called when fragment is to be created in order to assign the layout.
     * Here: Assign the view layout
     * @return layout view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_recommendations_summary,container,false);
    }

    /**
     * Called when fragment is destroyed and dispose all disposables
     */
    @Override
    public void onDestroy() {
        // Disposing before unbinding stops any selection event from reaching the presenter after
        // it has dropped this view.
        disposables.dispose();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The selection subscription belongs to the adapter of this view; setupRecycler adds a new one.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * called right after "onCreateView".
     * Here: bind the view from the fragment with the global used variable,
     * Register listeners to views and assign global variables from arguments passed through (e.g. recommendationId)
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind layout view to binding
        binding = ThreeSectionBinding.bind(view);

        // Bind listeners to buttons
        bindListeners();
        // The recycler is set up before the presenter learns the recommendation, so showItems and
        // updateItems always find an adapter.
        setupRecycler();

        Bundle arguments = getArguments();
        if(arguments != null) {
            // Get id as string from Bundle
            String recommendationId = arguments.getString(RECOMMENDATION_ID_ARG);
            // Notify the presenter about the chosen recommendation
            presenter.onRecommendationChosen(recommendationId);
        }
    }

    private void setupRecycler() {
        adapter = new RecommendationsSummaryAdapter(new ArrayList<>());
        // Every list of device types selected in a summary row is forwarded to the presenter;
        // errors go to ErrorConsumer so the stream does not crash the app.
        disposables.add(adapter.observeSelections().subscribe(presenter::onDeviceTypesSelected, new ErrorConsumer()));

        RecyclerView recyclerView = binding.footerSection.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds the buttons with a listener to execute the "next" and "skip" command
     */
    private void bindListeners() {
        binding.headerSection.nextButton.setOnClickListener(this::onNextClicked);
        binding.headerSection.skipButton.setOnClickListener(this::onSkipClicked);
    }

    /**
     * Checks whether the current running flow is inside of a wizard or not.
     * Depending on this check, a different screen follows after saving
     * @return flag if flow is wizard flow or not
     */
    private boolean isWizardFlow() {
        Bundle arguments = getArguments();
        // A missing argument or missing flag counts as not being in the wizard flow.
        return arguments != null && arguments.getBoolean(IS_WIZARD_FLOW, false);
    }

    /**
     * Define a next action to be executed when next button is clicked on the main view of the fragment.
     * @param view view to check which button was clicked
     */
    private void onNextClicked(View view) {
        // The next button shows progress and saves; showError and showMessage bring the button
        // back.
        showRetry();
    }

    /**
     * Define a skip action to to be executed when cancel button is clicked on the main view of the fragment.
     * @param view view to check which button was clicked
     */
    private void onSkipClicked(View view) {
        presenter.onCancelClicked();
    }

    private static final String RECOMMENDATION_ID_ARG = "recommendation_id_arg";
    private static final String IS_WIZARD_FLOW = "is_wizard_flow_arg";

    /**
     * Creates a new recommendation summary fragment with given parameters
     * @param recommendationId recommendation to be shown
     * @param isWizardFlow is flow is a wizard flow or not
     * @return instance of recommendation summary fragment
     */
    public static RecommendationsSummaryFragment newInstance(String recommendationId, boolean isWizardFlow) {
        Bundle args = new Bundle();
        args.putString(RECOMMENDATION_ID_ARG, recommendationId);
        args.putBoolean(IS_WIZARD_FLOW, isWizardFlow);

        RecommendationsSummaryFragment fragment = new RecommendationsSummaryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Replaces the shown items
     * @param items holding the recommendations
     */
    @Override
    public void showItems(List<SummaryItem> items) {
        adapter.replaceItems(items);
    }

    // Shows the progress in place of the next button and saves the recommendation
    void showRetry() {
        binding.headerSection.nextButton.setVisibility(View.GONE);
        binding.headerSection.progressView.setVisibility(View.VISIBLE);
        // The button is hidden before saving so it cannot be tapped again while the save runs.
        presenter.onSaveClicked();
    }

    @Override
    public void showNewDeviceDialog(String templateId, List<String> deviceTypes, AppDialogController navigator) {
        binding.optionalSection.container.setVisibility(View.VISIBLE);
        // Cancelling inside the embedded selection calls the same onCancelClicked as the skip
        // button.
        selectionFragment = RecommendationsSelectionFragment.newInstance(templateId, deviceTypes,
                presenter::onDeviceTypesConfirmed, presenter::onCancelClicked);
        // The selection fragment is placed in the optional section, which was made visible just
        // above; hideProgress removes it again.
        getChildFragmentManager().beginTransaction()
                .replace(ViewIds.selection_container, selectionFragment)
                .commit();
    }

    /**
     *
     * @param dialogHelper unique instance of dialog helper for app
     *
     * Shows a confirmation message.
     * If in wizard flow then show the rules success fragment, otherwise hide the dialog
     */
    @Override
    public void showDialog(DialogHelper dialogHelper) {
        // fragmentActivity comes from BaseFragment and must be attached when the presenter reports
        // success.
        Toast.makeText(fragmentActivity, getString(StringIds.recommendation_saved), Toast.LENGTH_SHORT).show();

        if(isWizardFlow()) {
            Fragment fragment = WelcomeRecommendationSuccessFragment.Companion.newInstance(SuccessState.TYPE_RECOMMENDATIONS);
            // The tag keeps the success screen from being shown twice when the save is confirmed
            // more than once.
            navigator.showFragmentIfNotShown(fragmentActivity.getSupportFragmentManager(), layoutConfiguration.isTabletLayout(), fragment, "welcome_rules_success_fragment");
        }else {
            dialogHelper.dismissDialog();
        }
    }

    /**
     * Set the image for the selected recommendation
     * @param resId resource id to load the image from R class
     */
    @Override
    public void setIcon(@DrawableRes int resId) {
        binding.footerSection.iconView.setImageResource(resId);
    }

    @Override
    public void updateItems(List<SummaryItem> items) {
        // New items are put in front of the existing list, not in place of it; replaceItems swaps
        // the whole list instead.
        adapter.prependItems(items);
    }

    @Override
    public void hideProgress() {
        binding.optionalSection.container.setVisibility(View.GONE);
        // This expects a selection fragment shown by showNewDeviceDialog; without one the field is
        // still null.
        getChildFragmentManager().beginTransaction()
                .remove(selectionFragment)
                .commit();
    }

    @Override
    public void showError() {
        binding.headerSection.nextButton.setVisibility(View.VISIBLE);
        binding.headerSection.progressView.setVisibility(View.GONE);
        Toast.makeText(fragmentActivity, getString(StringIds.recommendation_save_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // The parent manager is only used while attached; when detached it cannot be fetched, so
        // the call is skipped.
        if(isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void showEditDeviceDialog(String templateId, List<String> deviceTypes, AppDialogController navigator) {
        // Unlike showNewDeviceDialog, the selection opens through the navigator in the activity's
        // fragment manager, not inside this fragment.
        navigator.showRecommendationsSelection(fragmentActivity.getSupportFragmentManager(), templateId,
                deviceTypes, presenter::onDeviceTypesConfirmed, presenter::onCancelClicked);
    }

    @Override
    public void setTitle(String title) {
        binding.headerSection.titleView.setText(title);
    }

    @Override
    public void setDescription(String description) {
        binding.footerSection.descriptionView.setText(description);
    }

    @Override
    public void showMessage(String message) {
        binding.headerSection.nextButton.setVisibility(View.VISIBLE);
        binding.headerSection.progressView.setVisibility(View.GONE);
        Toast.makeText(fragmentActivity, message, Toast.LENGTH_SHORT).show();
    }
}
