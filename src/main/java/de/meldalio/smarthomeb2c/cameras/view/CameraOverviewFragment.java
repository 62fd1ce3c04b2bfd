/*
 * Shows the user's cameras as thumbnails, in a single vertical list or in a three-column grid on
 * tablet layouts, and opens a camera's timeline when one is tapped. onCreate injects dependencies
 * and asks the fragment-scoped view model to load. onCreateView binds the views and builds the
 * adapter, and onViewCreated then observes the camera list and the refreshing flag. Camera updates
 * switch between the list and the empty view before the list goes to the adapter, and each
 * refreshing emission makes the adapter refresh.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.decoration.BottomSpacingDecoration;
import app.decoration.SideSpacingDecoration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.CameraThumbnailAdapter;

import de.meldalio.smarthomeb2c.cameras.connection.CameraSnapshotImageLoader;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import app.camera.CameraInfo;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ui.cameras.CamerasViewModel;

public class CameraOverviewFragment extends BaseFragment implements GenericDialogListener, CameraThumbnailAdapter.OnCameraClickListener {

    @Inject
    LayoutConfiguration layoutConfiguration;
    @Inject
    Utils utils;
    @Inject
    CameraSnapshotImageLoader snapshotImageLoader;
    @Inject
    ViewModelFactory<CamerasViewModel> viewModelFactory;
    @Inject
    CamerasStateStore camerasStateStore;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private View emptyView;
    private CameraThumbnailAdapter adapter;
    private CamerasViewModel viewModel;

    @Override
    public void onCameraClick(final CameraInfo baseCamera) {
        final FragmentActivity activity = getActivity();
        // Clicks can arrive after the fragment is detached, when getActivity() returns null; the
        // navigation is then dropped instead of failing.
        if (activity != null) {
            utils.getNavigator().showCameraTimeline(activity.getSupportFragmentManager(), baseCamera.getId());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1001 reloads the cameras; other codes and
        // cancelled results stop after the base class has seen them.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshCameras();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the ViewModelProvider line, because that line reads the
        // injected factory field.
        AndroidSupportInjection.inject(this);

        // The provider is scoped to this fragment, so one view model is kept across configuration
        // changes; load() is called on every onCreate against that retained instance.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CamerasViewModel.class);
        viewModel.load();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_camera_overview, container, false);

        toolbar = view.findViewById(ResourceIds.camerasToolbar);
        ((TextView) view.findViewById(ResourceIds.toolbarTitle)).setText(StringIds.camerasTitle);
        recyclerView = view.findViewById(ResourceIds.camerasRecyclerView);

        emptyView = view.findViewById(ResourceIds.emptyView);
        // setupRecyclerView needs recyclerView bound first, and it must run before onViewCreated
        // registers observers, because those observers call into the adapter it creates.
        setupRecyclerView();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(v -> {
            onNavigateUp(v);
        });

        // Observe data
        viewModel.getCameras().observe(getViewLifecycleOwner(), cameras -> {
            onCamerasUpdated(cameras);
        });

        // Both observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are registered again with each new view, without piling up duplicate callbacks.
        viewModel.getRefreshing().observe(getViewLifecycleOwner(), refreshing -> {
            onDataReset(refreshing);
        });
    }

    @Override
    public void onDialogButton(int id, @NotNull final ButtonType button) {
        // Only the positive button acts, and the dialog id then selects what happens.
        if (button == ButtonType.POSITIVE_BUTTON) {
            showErrorMessage(id);
        }
    }

    private void showErrorMessage(int id) {
        // Id 21 opens the help page whose address comes from string resources; any other id does
        // nothing.
        switch (id) {
            case 21:
                utils.getWebUtils().openUrl(fragmentActivity, fragmentActivity.getString(StringIds.errorHelpUrl));
                break;
        }
    }

    /**
     * Exactly one of the list and the empty view is visible at any time.
     */
    private void updateEmptyState(boolean empty) {
        if (empty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        adapter = new CameraThumbnailAdapter(activity, this, snapshotImageLoader, utils);
        recyclerView.setAdapter(adapter);

        // Tablets get a three-column grid with side and bottom spacing decorations of 12. Other
        // layouts use a plain vertical list without decorations.
        if (layoutConfiguration.isTabletLayout()) {
            recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, 3));
            recyclerView.addItemDecoration(new SideSpacingDecoration(12));
            recyclerView.addItemDecoration(new BottomSpacingDecoration(12));
        } else {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    private void onNavigateUp(final View v) {
        requireActivity().onBackPressed();
    }

    private void onCamerasUpdated(List<CameraInfo> cameras) {
        // Visibility is switched before the list is submitted, so an empty list shows the empty
        // view and the adapter still receives the empty list.
        updateEmptyState(cameras.isEmpty());
        submitCameras(cameras);
    }

    private void onDataReset(Boolean value) {
        // Every emission of the refreshing flag, true or false, makes the adapter refresh.
        adapter.refresh();
    }

    private void submitCameras(List<CameraInfo> cameras) {
        adapter.setCameras(cameras);
    }
}
