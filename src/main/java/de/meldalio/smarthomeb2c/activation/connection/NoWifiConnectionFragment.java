package de.meldalio.smarthomeb2c.activation.connection;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import app.ui.binding.FrameButtonBinding;

import connection.Callback;
import connection.ConnectionViewModel;
import connection.ConnectionViewState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.AndroidSupportInjection;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import registration.RegistrationCallbacks;

/**
 * Shown when no connection exists; closes itself as soon as the view model reports a connection is
 * possible.
 */
public final class NoWifiConnectionFragment extends BaseFragment implements RegistrationCallbacks {

	public static final String TAG = "NoWifiConnectionFragment";

	ViewModelFactory<ConnectionViewModel> viewModelFactory;

	private FrameButtonBinding binding;
	private ConnectionViewModel viewModel;
	private Callback listener;

	/**
	 * The listener lives only in a field, not in arguments, so a fragment recreated by the system
	 * has a null listener.
	 */
	public static NoWifiConnectionFragment newInstance(Callback listener) {
		NoWifiConnectionFragment fragment = new NoWifiConnectionFragment();
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public void onRetry() {
		viewModel.checkConnection();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidSupportInjection.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_no_wifi_connection, container, false);
	}

	@Override
	public void onDestroyView() {
		// The binding must not outlive the view; cleared before the superclass tears down.
		binding = null;

		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding = FrameButtonBinding.bind(view);

		// Initial image, tint and texts are set before observing state, so the screen is filled
		// even before the first state arrives.
		showInitialState();

		viewModel = new ViewModelProvider(this, viewModelFactory).get(
				ConnectionViewModel.class);
		// Observed with the view lifecycle owner so updates stop when the view is destroyed and
		// binding becomes null.
		viewModel.getConnectionState()
				.observe(getViewLifecycleOwner(), this::updateState);
		// Session reset happens after the observer is attached.
		viewModel.resetSession();

		binding.actionButton.setOnClickListener(this::onRetryClicked);
	}

	private void updateState(ConnectionViewState state) {
		if (state.isLoading()) {
			binding.gridElement.showLoader();
			binding.gridElement.setTitle(getString(StringIds.no_wifi_checking_title));
			binding.gridElement.setDescription(getString(StringIds.no_wifi_checking_description));
			binding.actionButton.setVisibility(View.GONE);
		} else {
			binding.gridElement.showImage();
			binding.gridElement.setTitle(getString(StringIds.no_wifi_title));
			binding.gridElement.setDescription(getString(StringIds.no_wifi_description));
			binding.actionButton.setVisibility(View.VISIBLE);
		}

		// Runs after the UI update, so the screen may briefly show its final state before closing.
		if (state.isConnectionPossible()) {
			closeIfDone();
		}
	}

	private void closeIfDone() {
		// Skips completion and removal when detached or the activity is finishing, avoiding
		// transactions on a dying activity.
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (listener != null) {
				listener.onCompleted();
			}
			getActivity().getSupportFragmentManager()
					.beginTransaction().remove(this).commit();
		}
	}

	private void showInitialState() {
		int imageSize = (int) getResources()
				.getDimension(DimenIds.no_wifi_image_size);
		int imageTintColor = getResources().getColor(ColorIds.accent);

		binding.gridElement.setImage(DrawableIds.ic_no_wifi);
		binding.gridElement.setImageTint(imageTintColor);
		binding.gridElement.setImageSize(imageSize, imageSize);
		binding.gridElement.setTitle(getString(StringIds.no_wifi_title));
		binding.gridElement.setDescription(getString(StringIds.no_wifi_description));
	}

	private void onRetryClicked(View view) {
		viewModel.scheduleConnectionCheck();
	}
}
