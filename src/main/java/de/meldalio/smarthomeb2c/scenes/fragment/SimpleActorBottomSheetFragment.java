/*
 * Shows a bottom sheet with a title and a single-choice list of actions for one device, driven by
 * an ActionPresenter. onCreate injects dependencies from one of two application components, chosen
 * by whether a non-null automation id was passed, and then binds the presenter. onViewCreated
 * wires the list and asks the presenter to load actions for the device and either the automation
 * or the scene id. The presenter calls back showTitle and showActions, and a tapped row goes back
 * to it through selectAction. On destroy, an optional refresh listener is notified and the
 * presenter is unbound.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.presentation.ActionPresenter;
import app.presentation.ActionView;

import app.resources.DimenIds;
import app.resources.LayoutIds;

import app.ui.binding.TitleListBinding;

import app.ui.itemselect.ItemSelectAdapter;

import callbacks.RefreshListener;

import app.chart.scale.ScaleConfig;

import logging.Logger2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import java.util.List;

/**
 * Bottom Sheet Fragment to display simple action to select only one item.
 */
public class SimpleActorBottomSheetFragment
        extends BaseBottomSheetDialogFragment
        implements ActionView {
	public static final String TAG = "SimpleActorBottomSheetFragment";
	/**
	 * Package-visible so the members injector can set it; it is used only to choose the tablet or
	 * phone sheet width.
	 */
	LayoutConfiguration layoutConfiguration;
	public ActionPresenter presenter;
	private       TextView  messageView;
	private       Logger2   logger  = Logger2.getLogger(SimpleActorBottomSheetFragment.class);
	/**
	 * Kept only on this instance, not in the arguments bundle, and may stay null.
	 */
	private RefreshListener  listener;
	private ItemSelectAdapter adapter;

	// A device id plus either a scene id with its off flag or an automation id.
	private boolean hasValidArguments(final Bundle arguments) {
		// newInstance stores all four keys even when their values are null, and containsKey is
		// true for a key mapped to null. Arguments built there therefore always pass this check.
		return arguments != null
		       && arguments.containsKey(SceneDeviceDetailsFragment.deviceIdExtra)
		       && ((arguments.containsKey(SceneDeviceDetailsFragment.sceneIdExtra)
		            && arguments.containsKey(SceneDeviceDetailsFragment.isOffDeviceExtra))
		           || arguments.containsKey(SceneDeviceDetailsFragment.automationIdExtra));

	}

	/**
	 * Unlike the check above, this also needs a non-null automation id, so an automation key
	 * mapped to null counts as no target.
	 */
	private boolean hasTargetArgument() {
		return getArguments() != null
		       && getArguments().containsKey(SceneDeviceDetailsFragment.automationIdExtra)
		       && getArguments().getString(SceneDeviceDetailsFragment.automationIdExtra) != null;
	}

	private void selectItem(final int position) {
		presenter.selectAction(position);
	}

	public static SimpleActorBottomSheetFragment newInstance(
			final String deviceId,
			final String sceneId,
			final String automationId,
			final boolean isOffDevice) {
		Bundle bundle = new Bundle();
		bundle.putString(SceneDeviceDetailsFragment.deviceIdExtra, deviceId);
		bundle.putString(SceneDeviceDetailsFragment.sceneIdExtra, sceneId);
		bundle.putString(SceneDeviceDetailsFragment.automationIdExtra, automationId);
		bundle.putBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, isOffDevice);

		final SimpleActorBottomSheetFragment fragment = new SimpleActorBottomSheetFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void bindViews(TitleListBinding binding) {
		messageView = binding.titleView;
		adapter = new ItemSelectAdapter();
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Row taps are passed to the presenter as adapter positions; the fragment itself keeps no
		// selection state.
		adapter.setListener(position -> selectItem(position));
	}

	public void setListener(final RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void closeScreen() {
		dismiss();
	}

	@Override
	public void showActions(final List<ScaleConfig> actions) {
		// getDimension returns pixels as a float, and the cast drops the fraction, so 360.75
		// becomes 360.
		int width = (int) getResources().getDimension(DimenIds.bottom_sheet_width);
		adapter.setItems(actions);
		setSheetWidth(layoutConfiguration.isTabletLayout(), width);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null automation id injects from the home component; anything else injects from the
		// voice component. Injection must finish before bindView, which uses the injected
		// presenter.
		if (hasTargetArgument()) {
			BraderoApplication
					.getInstance()
					.getHomeComponent()
					.injectSimpleActorBottomSheet(this);
		}
		else {
			BraderoApplication
					.getInstance()
					.getVoiceComponent()
					.injectSimpleActorBottomSheetFragment(this);
		}
		presenter.bindView(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
	                         final ViewGroup container,
	                         final Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_simple_actor_bottom_sheet, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The listener is told to refresh before the presenter is unbound, so the caller can
		// reload after the sheet goes away.
		if (listener != null) {
			listener.onRefresh();
		}
		presenter.unbindView();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TitleListBinding binding = TitleListBinding.bind(view);
		bindViews(binding);
		Bundle arguments = getArguments();
		// Invalid arguments, such as a missing device id, are logged and close the sheet without
		// loading anything.
		if (hasValidArguments(arguments)) {
			String deviceId = arguments.getString(SceneDeviceDetailsFragment.deviceIdExtra);
			boolean
					isOffDevice =
					arguments.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra);
			// An automation id wins over a scene id when both are set, because the automation
			// branch is tested first.
			if (hasTargetArgument()) {
				String
						automationId =
						arguments.getString(SceneDeviceDetailsFragment.automationIdExtra);
				presenter.loadActions(deviceId, automationId, isOffDevice);
			}
			else if (arguments.containsKey(SceneDeviceDetailsFragment.sceneIdExtra)) {
				String sceneId = arguments.getString(SceneDeviceDetailsFragment.sceneIdExtra);
				presenter.loadActions(deviceId, sceneId, isOffDevice);
			}
			else {
				// Reached only when the automation key exists but holds null and no scene key was
				// stored, so the presenter gets a null id. isOffDevice reads false when its key is
				// absent.
				presenter.loadActions(deviceId, null, isOffDevice);
			}
		}
		else {
			logger.error("Invalid arguments for SimpleActorBottomSheetFragment");
			dismiss();
		}
	}

	/**
	 * Requires the view to have been created, because messageView is assigned in bindViews during
	 * onViewCreated.
	 */
	@Override public void showTitle(final String title) {
		messageView.setText(title);
	}
}
