/*
 * Base screen for a long-running operation. Subclasses supply the toolbar title, the texts,
 * whether to show a progress indicator or a loader, and what happens when the notifier completes.
 * Once the view is created, the grid layout is filled and a notifier listener is registered; on
 * completion the notifier is hidden and onOperationDone is called. The toolbar title is set in
 * onActivityCreated by looking up a title view in the host activity.
 */
package de.meldalio.smarthomeb2c.activation.gateway;

import app.resources.ResourceIds;
import app.resources.LayoutIds;

import app.ui.binding.NotifierGridBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.uikit.GridElementLayout;

public abstract class OperationInProgressAbstractFragment extends BaseFragment {

	private NotifierGridBinding binding;
	/**
	 * Assigned in onViewCreated, so subclasses may use it only after that point.
	 */
	protected GridElementLayout gridLayout;

	protected abstract String getActionBarTitle();

	protected abstract String getTitleText();

	protected abstract String getDescriptionText();

	protected abstract boolean showsProgress();

	protected abstract void onOperationDone();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setTitle(getActionBarTitle());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_operation_in_progress, container, false);
	}

	@Override
	public void onDestroyView() {
		binding = null;

		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		binding = NotifierGridBinding.bind(view);

		gridLayout = binding.gridLayout;

		if (showsProgress()) {
			gridLayout.showProgress();
		} else {
			gridLayout.showLoader();
		}

		gridLayout.setTitle(getTitleText());
		gridLayout.setDescription(getDescriptionText());

		binding.notifier.setNotifierListener(this::onNotifierCompleted);
	}

	private void onNotifierCompleted() {
		binding.notifier.hide();
		onOperationDone();
	}

	/**
	 * Neither the activity nor its toolbar_title view is checked for null, so both must exist when
	 * onActivityCreated runs.
	 */
	private void setTitle(String text) {
		TextView titleView = getActivity()
				.findViewById(ResourceIds.toolbar_title);
		titleView.setText(text);
	}
}
