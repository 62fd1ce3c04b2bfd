/*
 * Screen for reviewing and reordering the user's widget entries, driven by an MVP presenter. The
 * presenter is bound in onCreate and asked to start once the views exist. It controls the list
 * through displaySceneList, hideScenesList, initScenesList and refreshScenesList. Rows can be
 * dragged through an ItemTouchHelper. Pressing the done item sends the adapter's current list to
 * the presenter and tells the outer listener, and removals are forwarded the same way. On destroy
 * the presenter is cleaned up and then unbound.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.devices.reorder.WidgetAdapter;

import app.resources.LayoutIds;
import app.resources.MenuResources;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import touch.AutomationActionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.listener.WidgetItemListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;
import de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetMvpContract;

import java.util.List;

import javax.inject.Inject;

public class EditWidgetFragment extends BaseFragment implements EditWidgetMvpContract.View, WidgetItemListener {
    @Inject
    IconRepository iconRepository;
    @Inject
    Utils utils;
    @Inject
    EditWidgetMvpContract.Presenter presenter;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private WidgetAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private WidgetItemListener itemListener;
    private View scenesContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getNotificationComponent().injectEditWidgetFragment(this);
        // Binding happens right after injection, so the presenter already holds this view when
        // onViewsInitialised is called from onCreateView.
        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentEditWidget, container, false);

        bindViews(view);
        bindListeners(view);

        // Called only after bindViews has assigned recyclerView and scenesContainer, which this
        // class's view callbacks use.
        presenter.onViewsInitialised();
        return view;
    }

    private void bindListeners(@NonNull View view) {
        toolbar.setNavigationOnClickListener((v) -> closeScreen());
        toolbar.setOnMenuItemClickListener((menuItem) -> this.onMenuItemClicked(menuItem));
        // Passing null as the listener still makes the root clickable, so taps on empty areas are
        // consumed here instead of reaching whatever lies beneath.
        view.findViewById(ResourceIds.editWidgetRoot).setOnClickListener(null);
    }

    private void bindViews(@NonNull View view) {
        toolbar = view.findViewById(ResourceIds.toolbar);
        toolbar.inflateMenu(MenuResources.doneMenu);

        TextView titleText = view.findViewById(ResourceIds.toolbarTitle);
        titleText.setText(ResourceIds2.editWidgetTitle);

        recyclerView = view.findViewById(ResourceIds.widgetList);
        scenesContainer = view.findViewById(ResourceIds.scenesContainer);
    }

    @Override
    public void displaySceneList() {
        scenesContainer.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideScenesList() {
        scenesContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initScenesList(@NonNull List<WidgetViewModel> widgets) {
        // The adapter calls this listener with a row's holder to begin a manual drag through
        // itemTouchHelper, which is assigned further down in this same method.
        AutomationActionListener automationActionListener = (holder) -> EditWidgetFragment.this.startDrag(holder);
        adapter = new WidgetAdapter(automationActionListener, widgets, this, this.iconRepository);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The callback is built on the same adapter whose getWidgets result the done item later
        // sends to the presenter.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter, false);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void refreshScenesList(@NonNull List<WidgetViewModel> widgets) {
        // Only valid after initScenesList has created the adapter.
        adapter.setWidgets(widgets);
    }

    private boolean onMenuItemClicked(MenuItem item) {
        // Sends the list as the adapter currently holds it, then notifies the outer listener,
        // which setItemListener must have supplied beforehand.
        presenter.onTopBarClicked(adapter.getWidgets());
        itemListener.onOrderChanged();
        return true;
    }

    private void startDrag(@NonNull final RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void closeScreen() {
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told to clean up while still bound, then unbound so it holds no
        // reference to this destroyed fragment.
        presenter.onDestroy();
        presenter.unbindView();
    }

    @Override
    public void onItemAdded(@NonNull String favoriteSectionId, @NonNull WidgetItemType favoriteSectionType) {
        // Not supported
    }

    @Override
    public void onItemRemoved(@NonNull String favoriteSectionId, @NonNull WidgetItemType favoriteSectionType) {
        // A removal is reported to the presenter first and then to the outer listener, with the
        // same id and type.
        presenter.onFavoriteRemoved(favoriteSectionId, favoriteSectionType);
        itemListener.onItemRemoved(favoriteSectionId, favoriteSectionType);
    }

    @Override
    public void onOrderChanged() {
        // Not supported
    }

    public void setItemListener(WidgetItemListener itemListener) {
        this.itemListener = itemListener;
    }

}
