/*
 * Shows one recommendation's details in a panel layout and passes user actions to a shared
 * presenter. onCreate injects the presenter and binds this fragment as its view. onViewCreated
 * binds view references and click listeners, then asks the presenter to load the recommendation
 * whose id is in the arguments, and the presenter answers through the show and hide methods. The
 * id and the wizard flag travel in the arguments set by newInstance, and the flag is read again
 * when the action dialog opens.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.details;

import app.resources.LayoutIds;
import app.resources.StringIds;

import app.ui.binding.IncludedPanelBinding;
import app.ui.binding.ScrollDetailBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import recommendations.RecommendationsPresenter;
import recommendations.RecommendationsView;

import java.util.List;

import javax.inject.Inject;

public class RecommendationsDetailsFragment
        extends BaseFragment
        implements RecommendationsView {

    /**
     * Argument keys written by newInstance and read back in onViewCreated and showActionDialog;
     * changing either string breaks that round trip.
     */
    private static final String RECOMMENDATION_ID_ARGS = "recommendation_id_arg";

    private static final String RECOMMENDATION_IS_WIZARD = "is_wizard_recommendations_arg";
    private TextView titleText;
    private ImageView iconView;
    private TextView descriptionText;
    private TextView subtitleText;
    private TextView footnoteText;
    private ViewGroup contentContainer;
    private RecyclerView componentList;
    private Button primaryButton;
    private Button secondaryButton;

    /**
     * Filled by the home component in onCreate, before bindView is called on it.
     */
    @Inject
    RecommendationsPresenter presenter;

    private void bindListeners(final IncludedPanelBinding binding) {
        this.primaryButton.setOnClickListener(
                view -> this.presenter.onActionClicked()
        );

        this.secondaryButton.setOnClickListener(
                view -> this.presenter.onDialogRequested()
        );

        // The close button pops the parent fragment manager's back stack; the isAdded check keeps
        // getParentFragmentManager from being called on a detached fragment, where it throws.
        final View closeButton = binding.header.closeButton;

        closeButton.setOnClickListener(view -> {
            if (isAdded()) {
                getParentFragmentManager()
                        .popBackStack();
            }
        });
    }

    private void bindViews(final IncludedPanelBinding binding) {
        this.titleText = binding.header.titleText;
        final ScrollDetailBinding contentBinding = binding.content;
        this.iconView = contentBinding.icon;
        this.descriptionText = contentBinding.detailText;
        this.subtitleText = contentBinding.header;
        this.footnoteText = contentBinding.message;
        this.contentContainer = contentBinding.container;
        this.componentList = contentBinding.recycler;
        // The fields are crossed: primaryButton holds the layout's secondaryButton and
        // secondaryButton holds its primaryButton, so the listeners and visibility toggles act on
        // those views.
        this.primaryButton = contentBinding.secondaryButton;
        this.secondaryButton = contentBinding.primaryButton;
    }

    /**
     * Matches the dialog callback signature; the request code is dropped, so every dialog opened
     * from this fragment ends in the same presenter call.
     */
    private void onDialogButtonClicked(
            final int requestCode,
            final GenericDialogListener.ButtonType type) {

        this.presenter.onDialogButtonClicked(type);
    }

    /**
     * Id and wizard flag go into arguments rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static RecommendationsDetailsFragment newInstance(
            final String recommendationId,
            final boolean isWizard) {

        final Bundle args = new Bundle();

        args.putString(
                RECOMMENDATION_ID_ARGS,
                recommendationId
        );
        args.putBoolean(
                RECOMMENDATION_IS_WIZARD,
                isWizard
        );

        final RecommendationsDetailsFragment fragment = new RecommendationsDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showOptionsDialog(
            final int requestCode,
            final String title,
            final String dialogMessage,
            final AppDialogController dialogPresenter) {

        // Shows a two-button dialog on the activity's fragment manager; the chosen button comes
        // back through onDialogButtonClicked.
        dialogPresenter.showGenericDialogWithCancel(
                this.fragmentActivity
                        .getSupportFragmentManager(),
                title,
                dialogMessage,
                this::onDialogButtonClicked,
                requestCode,
                StringIds.dialog_positive_button,
                StringIds.dialog_negative_button
        );
    }

    @Override
    public void openWebView(final String url, final WebUtils webUtils) {
        webUtils.openUrl(
                getContext(),
                url
        );
    }

    @Override
    public void showActionDialog(
            final String recommendationId,
            final AppDialogController dialogPresenter,
            final boolean secondRequestNeeded) {

        // A missing bundle or missing key counts as not a wizard; for example, a fragment built
        // with the plain constructor gets false.
        final Bundle args = getArguments();
        final boolean isWizard = args != null && args.getBoolean(
                RECOMMENDATION_IS_WIZARD,
                false
        );

        dialogPresenter.showRecommendationsSummary(
                this.fragmentActivity
                        .getSupportFragmentManager(),
                recommendationId,
                secondRequestNeeded,
                isWizard
        );
    }

    @Override
    public void showIcon(final int resourceId) {
        this.iconView.setImageResource(resourceId);
    }

    @Override
    public void showLoadError() {
        Toast.makeText(
                getContext(),
                "Show recommendation error",
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Makes the primaryButton field visible and hides the other; showList does the reverse, so
     * either call leaves one of the two visible.
     */
    @Override
    public void hideList() {
        this.secondaryButton.setVisibility(View.GONE);
        this.primaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList() {
        this.primaryButton.setVisibility(View.GONE);
        this.secondaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecommendations(final List<RecommendationComponent> components) {
        // Each call sets a new adapter and layout manager, replacing any earlier list, and makes
        // the container visible again in case showEmptyState hid it.
        this.componentList.setAdapter(
                new RecommendationDetailsAdapter(components)
        );
        this.componentList.setLayoutManager(
                new LinearLayoutManager(getContext())
        );
        this.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetails(String description) {
        // The description goes to the subtitle header view; showShortDescription and
        // showDescription fill the detail and message views.
        this.subtitleText.setText(description);
    }

    @Override
    public void showTitle(final String title) {
        this.titleText.setText(title);
    }

    /*
    LIFECYCLE METHODS
     */

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since presenter stays null until this call fills it.
        BraderoApplication.getInstance().getHomeComponent().injectRecommendationsDetails(this);
        this.presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(
                LayoutIds.fragment_recommendations_details,
                container,
                false
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with bindView in onCreate, so the binding lasts across view recreation, for
        // example when the fragment returns from the back stack.
        this.presenter.unbindView();
    }

    @Override
    public void onViewCreated(
            final View view,
            final Bundle savedInstanceState) {

        super.onViewCreated(
                view,
                savedInstanceState
        );

        final IncludedPanelBinding binding = IncludedPanelBinding.bind(view);

        // Views are bound before listeners because bindListeners reads the button fields that
        // bindViews sets.
        bindViews(binding);
        bindListeners(binding);

        final Bundle args = getArguments();
        // Without arguments nothing is loaded; a bundle lacking the id key passes null to the
        // presenter.
        if (args != null) {
            final String recommendationId = args.getString(RECOMMENDATION_ID_ARGS);
            this.presenter.loadRecommendations(recommendationId);
        }
    }

    @Override
    public void showEmptyState() {
        this.contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void showShortDescription(final String detailsText) {
        this.descriptionText.setText(detailsText);
    }

    @Override
    public void showDescription(String description) {
        this.footnoteText.setText(description);
    }
}
