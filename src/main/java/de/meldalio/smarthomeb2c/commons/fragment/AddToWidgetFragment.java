/*
 * Shows a list of widget items the user can pick to add, as the view half of an MVP pair with an
 * injected presenter. onCreate injects dependencies and binds the presenter. onCreateView inflates
 * the layout, caches the views, then calls presenter.onViewsInitialised, which leads to
 * displaySceneList, hideScenesList or showNoFavorites. Picking an item goes to the listener set
 * through setItemListener, and the screen then closes through a back press. onDestroy lets the
 * presenter tear down and unbinds it before the fragment itself is destroyed.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.listener.WidgetItemListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetListAdapter;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;
import de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetMvpContract;

import java.util.List;

import javax.inject.Inject;

public class AddToWidgetFragment extends BaseFragment implements AddToWidgetMvpContract.View,
		WidgetItemListener {
	
	@Inject AddToWidgetMvpContract.Presenter presenter;
	@Inject IconRepository iconRepository;

	private View scenesContainer;
	private ListView listView;
	private Toolbar toolbar;
	private View emptyView;
	private WidgetItemListener itemListener;

	/**
	 * Must run before the presenter learns the views exist, because the display callbacks use
	 * these cached fields. The header title is fixed here rather than supplied by the presenter.
	 */
	private void bindViews(View root) {
		toolbar = root.findViewById(ResourceIds.scenes_toolbar);
		TextView titleView = root.findViewById(ResourceIds.scenes_header_title);

		titleView.setText(ResourceIds2.changed_header_detail_title);

		listView = root.findViewById(ResourceIds.scenes_list);
		scenesContainer = root.findViewById(ResourceIds.scenesContainer);
		emptyView = root.findViewById(ResourceIds.empty_list_container);
	}

	/**
	 * Must be set before any item is added, because onItemAdded calls this listener without a null
	 * check.
	 */
	public void setItemListener(WidgetItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void onItemAdded(String id, WidgetItemType type) {
		// The outer listener hears about the item before the back press closes this screen.
		itemListener.onItemAdded(id, type);
		this.requireActivity().onBackPressed();
	}

	/**
	 * Left empty: this screen only reacts to additions.
	 */
	@Override
	public void onItemRemoved(String id, WidgetItemType type) {

	}

	@Override
	public void onOrderChanged() {

	}

	@Override
	public void displaySceneList(List<WidgetViewModel> widgetViewModels) {
		// The adapter reports taps back to this fragment, which is its WidgetItemListener. A new
		// adapter is built on every call.
		WidgetListAdapter widgetListAdapter = new WidgetListAdapter(fragmentActivity, widgetViewModels, this, iconRepository);
		listView.setAdapter(widgetListAdapter);
		listView.setVisibility(View.VISIBLE);
		scenesContainer.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void hideScenesList() {
		listView.setVisibility(View.GONE);
		scenesContainer.setVisibility(View.GONE);
	}

	/**
	 * Only reveals the empty view; hiding the list is left to hideScenesList.
	 */
	@Override public void showNoFavorites() {
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must come before bindView, because presenter is null until then.
		BraderoApplication.getInstance().getNotificationComponent().injectAddToWidgetFragment(this);

		presenter.bindView(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(LayoutIds.fragment_widget_addtofavs, container, false);

		bindViews(root);

		// Clearing the click listener makes the layout's search button do nothing on this screen.
		root.findViewById(ResourceIds.searchButton).setOnClickListener(null);

		toolbar.setNavigationOnClickListener(v -> goBack(v));

		// Called last, after the views are cached and the toolbar is wired, so any display
		// callback from the presenter finds its views.
		presenter.onViewsInitialised();
		
		return root;
	}

	@Override
	public void onDestroy() {

		// Cleanup runs while the presenter is still bound to this view; unbinding afterwards drops
		// its reference.
		presenter.onDestroy();
		presenter.unbindView();
		super.onDestroy();
	}

	private void goBack(View view) {
		requireActivity().onBackPressed();
	}
}
