/*
 * Shows the cloud storage account screen for a logged-in session. It has a title taken from the
 * passed state, an account label, a camera list and, depending on the state and a feature flag,
 * either an active logout button or a message. onCreate injects, reads the serialized
 * CameraListState, binds itself to the logout presenter and calls onCancelLogout; onDetach unbinds
 * and calls onViewResumed. Pressing logout asks for confirmation, and a positive answer disables
 * the button and calls presenter.logout. showLogoutSuccess then navigates back, and
 * showLogoutFailure enables the button again.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.decoration.DividerDecoration;

import app.camera2.CameraListState;
import app.camera2.LogoutPresenter;
import app.camera2.LogoutView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.alarm.view.TextPageIndicator;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.button.CustomButton;
import de.meldalio.uikit.customfontviews.CustomFontTextView;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class CloudStorageLogoutFragment extends BaseFragment implements GenericDialogListener, LogoutView {

    public static final String TAG = CloudStorageLogoutFragment.class.getName();

    @Inject
    Utils utils;
    @Inject
    FeatureFlags featureFlags;
    @Inject
    LogoutPresenter<LogoutView> presenter;
    @Inject
    PreferencesProvider preferencesProvider;

    private CustomFontTextView titleView;
    private TextPageIndicator pageIndicator;
    private RecyclerView recyclerView;
    private CustomButton logoutButton;
    private CustomFontTextView accountView;
    private CustomFontTextView messageView;
    private CameraListState model;

    public static CloudStorageLogoutFragment newInstance(final CameraListState model) {
        final CloudStorageLogoutFragment fragment = new CloudStorageLogoutFragment();
        final Bundle args = new Bundle();
        // Stored serialized under the key that onCreate reads back.
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindData() {
        final String brandName = getString(StringIds.cloudStorageName);
        // The title shows the state's error message, not a fixed string.
        titleView.setText(model.getErrorMessage());
        accountView.setText(brandName);
        updateLogoutState(brandName);
    }

    private void updateLogoutState(final String brandName) {
        // There are three cases. A loading state fills the list, sets the logout message and wires
        // the logout button. Otherwise, with the logout flag off, the list is filled, the disabled
        // message shown and the button hidden. With the flag on, the list and message are made
        // visible and the button hidden, but the list gets no adapter and the message keeps its
        // layout text.
        if (model.isLoading()) {
            setupRecyclerView();
            messageView.setText(getString(StringIds.logoutMessage, brandName));
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    showLogoutConfirmation();
                }
            });
        } else if (!featureFlags.is("Cloud.logout.enabled")) {
            // Only this branch recolours the page indicator.
            pageIndicator.setBackgroundColor(getContext().getResources().getColor(ColorIds.pageIndicatorBackground));
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setText(getString(StringIds.logoutDisabledMessage, brandName));
            logoutButton.setVisibility(View.GONE);
            setupRecyclerView();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch calls this at most once, so the divider decoration is added once per view.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new CameraListAdapter(model.getCameras()));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setHasFixedSize(true);
        final DividerDecoration dividerDecoration = new DividerDecoration(getContext(),
                DrawableIds.listDivider, DrawableIds.listDividerInset);
        recyclerView.addItemDecoration(dividerDecoration);
    }

    private void setupPageIndicator() {
        final String brandName = getString(StringIds.cloudStorageName);
        final String title = getString(StringIds.cloudStorageTitle, brandName);
        pageIndicator.setTitle(title);
        pageIndicator.setActionListener(new PageActionListener());
        pageIndicator.setForwardArrowIconFont("");
    }

    private void setupViews() {
        setupPageIndicator();
        // The page indicator is set up before the views that depend on the data.
        bindData();
    }

    private void showLogoutConfirmation() {
        // Dialog id 52 is passed, but onDialogButton acts on the positive button whatever the id
        // is.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getParentFragmentManager(),
                getString(StringIds.logoutDialogTitle),
                getString(StringIds.logoutDialogMessage),
                this,
                52,
                StringIds.cancel,
                StringIds.logout);
    }

    @Override
    public void showLogoutSuccess() {
        utils.getDialogHelper().navigateBack();
    }

    @Override
    public void showLogoutFailure() {
        logoutButton.setEnabled(true);
    }

    private void bindViews(@NonNull final View view) {
        titleView = view.findViewById(ResourceIds.logoutTitle);
        pageIndicator = view.findViewById(ResourceIds.pageIndicator);
        logoutButton = view.findViewById(ResourceIds.logoutButton);
        recyclerView = view.findViewById(ResourceIds.cameraListRecyclerView);
        accountView = view.findViewById(ResourceIds.accountName);
        messageView = view.findViewById(ResourceIds.logoutMessage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BraderoApplication.getInstance().getServiceComponent().injectCloudStorageLogout(this);

        if (getArguments() != null) {
            model = (CameraListState) getArguments().getSerializable("model");
        }

        // Binding first means this view is attached to the presenter when onCancelLogout runs.
        presenter.bindView(this);
        presenter.onCancelLogout();
    }

    @NonNull
    @Override
    public View onCreateView(
            final @NonNull LayoutInflater inflater,
            final @Nullable ViewGroup container,
            final @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_cloud_storage_logout, container, false);
        bindViews(view);
        setupViews();
        return view;
    }

    @Override
    public void onDetach() {
        // Unbinding comes first, so onViewResumed runs with no view attached.
        presenter.unbindView();
        presenter.onViewResumed();
        super.onDetach();
    }

    @Override
    public void onDialogButton(final int id, @NotNull final ButtonType button) {
        if (button == ButtonType.POSITIVE_BUTTON) {
            // Disabling the button first stops a second tap while the logout runs;
            // showLogoutFailure enables it again.
            logoutButton.setEnabled(false);
            presenter.logout();
        }
    }

    private class PageActionListener implements TextPageIndicator.ActionListener {
        @Override
        public void onBackClicked() {
            // Back on the page indicator leaves the screen the same way a successful logout does.
            utils.getDialogHelper().navigateBack();
        }

        @Override
        public void onForwardClicked() {
        }
    }
}
