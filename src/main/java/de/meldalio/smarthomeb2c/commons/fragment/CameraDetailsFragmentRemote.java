/*
 * Shows a camera timeline for one device, found by the id in the fragment's arguments. onCreate
 * injects dependencies, builds the view model and resolves the device. onCreateView then adds a
 * CameraTimelineCustomView that fills the timeline container, and later refresh emissions from the
 * view model redraw its snapshot. Pause, resume, stop and destroy calls are passed to the timeline
 * when it exists. Toolbar visibility changes switch the parent dialog in or out of fullscreen.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import ui.cameras.CamerasViewModel;
import app.devicemenu.DeviceRepository;
import app.ui.PlaybackController;
import app.resources.LayoutIds;
import resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.cameras.rtsp.RtspVideoPlayerViews;
import de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.dialog.MultiDeviceDetailsDialog;

import javax.inject.Inject;

public class CameraDetailsFragmentRemote extends BaseFragment implements PlaybackController, RtspVideoPlayerViews.HideToolbarListener {

	@Inject DeviceRepository cameraUseCase;
	@Inject ViewModelFactory<CamerasViewModel> viewModelFactory;

	/**
	 * Stays null when no camera was resolved, because setupTimeline then creates nothing.
	 */
	private CameraTimelineCustomView timelineView;

	private CamerasViewModel viewModel;
	private DeviceModel camera;

	/**
	 * The Boolean payload is ignored; any refresh emission triggers a snapshot update.
	 */
	private void onSnapshotChanged(Boolean success) {
		updateSnapshot();
	}

	private void updateSnapshot() {
		if (timelineView != null) {
			timelineView.updateSnapshot();
		}
	}

	private void setupTimeline(View root) {
		if (camera != null) {
			// The device is cast to Camera, so the id must belong to a camera.
			timelineView = new CameraTimelineCustomView(getActivity(), this, (Camera) camera);
			// Resumed at once, so the timeline starts as soon as the view is created.
			timelineView.resume();

			RelativeLayout container = root.findViewById(ResourceIds.camera_timeline_container);
			container.addView(timelineView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void setToolbarVisible(boolean visible) {
		timelineView.hideProgressBar();
		// Fullscreen is the inverse of toolbar visibility. A parent, when there is one, is cast to
		// MultiDeviceDetailsDialog.
		Fragment parent = getParentFragment();
		if (parent != null) {
			((MultiDeviceDetailsDialog) parent).setFullscreen(!visible);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Observed with the view lifecycle owner, so updates stop when the view goes away.
		viewModel.getRefreshing().observe(getViewLifecycleOwner(), this::onSnapshotChanged);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BraderoApplication.getInstance().getAppComponent().injectCameraDetailsFragmentRemote(this);

		// Scoped to this fragment's own store, so the view model lives as long as this fragment.
		viewModel = new ViewModelProvider(this.getViewModelStore(), viewModelFactory).get
			(CamerasViewModel.class);

		// Without arguments or without extra_key_id, camera stays null and no timeline is shown.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle.containsKey("extra_key_id")) {
				camera = cameraUseCase.getDevice(bundle.getString("extra_key_id"));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.fragment_camera_details, container, false);
		setupTimeline(root);
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timelineView != null) {
			timelineView.destroy();
		}
		// Locks the orientation again on the main activity as this screen goes away.
		if (getActivity() instanceof BaseMainActivity) {
			((BaseMainActivity) getActivity()).lockOrientation();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Playback stops whenever the fragment pauses.
		if (timelineView != null) {
			timelineView.stop();
		}
	}

	@Override
	public void resume() {
		if (timelineView != null) {
			timelineView.resume();
		}
	}

	@Override
	public void stop() {
		if (timelineView != null) {
			timelineView.stop();
		}
	}
}
