/*
 * Shows the room selection step of the alarm wizard as two lists of scenes, the model's available
 * rooms and its selected rooms, and acts as the SelectionView of an injected presenter. onCreate
 * injects the dependencies, restores the listener and selection model from the arguments and binds
 * the presenter. onCreateView asks for the current selection, which arrives through showSelection
 * and builds both adapters. A room moves when its arrow is tapped or when its handle is dropped
 * onto the other list. Both paths call toggleItem, and the presenter's onItemToggled answer
 * refreshes both lists, shows a toast and recolours the list backgrounds.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.room;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.ColorIds;

import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import app.resources.LayoutIds;

import de.meldalio.smarthomeb2c.alarm.view.TextPageIndicator;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.CustomToast;

import java.util.List;

import selection.ui.DeviceSelection;
import selection.ui.DividerDecoration;
import selection.ui.SelectionListener;
import selection.ui.SelectionPresenter;
import selection.ui.SelectionView;

import app.home.model.Scene;

public class AlarmWizardRoomFragment extends BaseFragment implements SelectionView {

    public static final String TAG = AlarmWizardRoomFragment.class.getName();

    private SelectionListener listener;
    private DeviceSelection model;
    private RecyclerView firstRoomList;
    private RecyclerView secondRoomList;
    private TextPageIndicator pageIndicator;
    private View nextButton;
    private AlarmWizardRoomAdapter firstAdapter;
    private AlarmWizardRoomAdapter secondAdapter;
    @Inject
    Utils utils;
    @Inject
    SelectionPresenter<SelectionView> presenter;

    /**
     * The selection listener and model travel in the arguments as Serializable values and are
     * unpacked in onCreate under the same keys.
     */
    public static AlarmWizardRoomFragment newInstance(final SelectionListener listener, final DeviceSelection model) {
        final AlarmWizardRoomFragment fragment = new AlarmWizardRoomFragment();
        final Bundle args = new Bundle();

        args.putSerializable("listener", listener);
        args.putSerializable("model", model);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        // Reverses the bindView call made in onCreate.
        presenter.unbindView();
        super.onDetach();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutIds.alarm_wizard_room, container, false);

        // Views are bound before showCurrentSelection because showSelection builds adapters on
        // these lists.
        bindViews(root);

        setupNextButton();

        presenter.showCurrentSelection();

        return root;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because presenter and utils are null until it runs.
        BraderoApplication.getInstance().getSessionComponent().injectWizardRoom(this);

        final Bundle args = getArguments();
        if (args != null) {
            listener = (SelectionListener) args.getSerializable("listener");
            model = (DeviceSelection) args.getSerializable("model");
        }

        presenter.setSelection(model);
        presenter.bindView(this);
    }

    private void bindViews(final View root) {
        firstRoomList = root.findViewById(ResourceIds.first_room_list);
        secondRoomList = root.findViewById(ResourceIds.second_room_list);
        pageIndicator = root.findViewById(ResourceIds.page_indicator);
        nextButton = root.findViewById(ResourceIds.action_button);
    }

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.refreshLists();
            }
        });
    }

    private void showModel(final DeviceSelection model) {
        // The adapters get the model's own lists, so in-place changes to those lists appear after
        // refresh without rebuilding the adapters.
        setupFirstList(model.getAvailable());
        setupSecondList(model.getSelected());
        setupPageIndicator(model.getName());
    }

    private void setupPageIndicator(final String title) {
        pageIndicator.setTitle(title);
        pageIndicator.setActionListener(new RoomPageActionListener());
    }

    private void setupFirstList(final List<Scene> rooms) {
        firstAdapter = new AlarmWizardRoomAdapter(rooms, new FirstRoomMoveListener());
        firstRoomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        firstRoomList.setAdapter(firstAdapter);
        firstRoomList.setNestedScrollingEnabled(false);
        firstRoomList.addItemDecoration(new DividerDecoration(getActivity()));
        // Both lists share the same drop logic; the listener tells them apart by comparing view
        // ids.
        firstRoomList.setOnDragListener(new RoomDragListener());
    }

    private void setupSecondList(final List<Scene> rooms) {
        secondAdapter = new AlarmWizardRoomAdapter(rooms, new SecondRoomMoveListener());
        secondRoomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        secondRoomList.setNestedScrollingEnabled(false);
        secondRoomList.setAdapter(secondAdapter);
        secondRoomList.addItemDecoration(new DividerDecoration(getActivity()));
        secondRoomList.setOnDragListener(new RoomDragListener());
    }

    private void moveRoom(final Scene room) {
        // Taps from both lists end here. Which list the room ends up in is decided by the
        // presenter, not by which adapter reported the tap.
        presenter.toggleItem(room);
    }

    @Override
    public void showSelection(final DeviceSelection model) {
        showModel(model);
    }

    @Override
    public void showLists(final List<Scene> source, final List<Scene> target) {
        if (listener != null) {
            listener.onListsRequested(source, target);
        }
        // The dialog helper is dismissed only after the listener has received the lists.
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void updateLists(final List<Scene> source, final List<Scene> target) {
        if (listener != null) {
            listener.onListsChanged(source, target);
        }
    }

    @Override
    public void onItemToggled(final boolean movedAllItems) {
        // Both adapters redraw, because a toggle can change either list.
        firstAdapter.refresh();
        secondAdapter.refresh();
        // The message depends on movedAllItems: the all-rooms text when it is true, the plain
        // selected-rooms text otherwise.
        CustomToast.makeText(fragmentActivity, getString(movedAllItems ? StringIds.text_selected_all_rooms : StringIds.text_selected_rooms),
                0).show();
        updateBackgrounds();
    }

    private void updateBackgrounds() {
        // An empty list gets the drag-target shape so there is a visible place to drop; a list
        // with rooms gets a plain background colour. For example, moving out the last available
        // room leaves firstAdapter at 0 items, so the first list switches to the shape.
        if (firstAdapter.getItemCount() == 0) {
            firstRoomList.setBackgroundResource(DrawableIds.alarm_wizard_dragable_list_shape);
        } else {
            firstRoomList.setBackgroundColor(getResources().getColor(ColorIds.room_list_background));
        }
        if (secondAdapter.getItemCount() == 0) {
            secondRoomList.setBackgroundResource(DrawableIds.alarm_wizard_dragable_list_shape);
        } else {
            secondRoomList.setBackgroundColor(getResources().getColor(ColorIds.room_list_background));
        }
    }

    private class FirstRoomMoveListener implements AlarmWizardRoomAdapter.OnRoomClickListener {

        @Override
        public void onRoomClick(final Scene room) {
            moveRoom(room);
        }
    }

    private class SecondRoomMoveListener implements AlarmWizardRoomAdapter.OnRoomClickListener {

        @Override
        public void onRoomClick(final Scene room) {
            moveRoom(room);
        }
    }

    class RoomDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(final View dropTarget, final DragEvent event) {
            if (event.getAction() == DragEvent.ACTION_DROP) {
                // The local state is the handle view that the adapter passed when starting the
                // drag. For the cast, the handle's direct parent must be a RecyclerView, and that
                // list is taken as the origin.
                final View dragged = (View) event.getLocalState();
                final RecyclerView origin = (RecyclerView) dragged.getParent();
                final AlarmWizardRoomAdapter adapter = (AlarmWizardRoomAdapter) origin.getAdapter();
                // The handle's tag holds the adapter position set in bind, which picks the scene
                // out of the origin adapter.
                final int position = (int) dragged.getTag();

                // Only a drop onto the other list moves the room
                if (dropTarget instanceof RecyclerView && dropTarget.getId() != origin.getId()) {
                    final Scene scene = adapter.getItem(position);

                    presenter.toggleItem(scene);
                } else {
                    // Dropping back onto the origin list returns false, which reports the drop as
                    // not handled and leaves the lists unchanged.
                    return false;
                }
            }
            // Every other drag action returns true. For ACTION_DRAG_STARTED, this is what keeps
            // the view receiving the rest of the drag's events.
            return true;
        }
    }

    private class RoomPageActionListener implements TextPageIndicator.ActionListener {

        @Override
        public void onForwardClicked() {
            // Forward and the next button both call refreshLists, while back calls showLists.
            // Results reach the listener through the showLists and updateLists callbacks.
            presenter.refreshLists();
        }

        @Override
        public void onBackClicked() {
            presenter.showLists();
        }
    }
}
