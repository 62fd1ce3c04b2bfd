/*
 * Acts as the SceneView of a ScenePresenter, which is bound in onCreate after injection and
 * unbound in onDestroy. onViewCreated sets up the list, sends each tapped position to applyState,
 * and asks the presenter to load the scene named in the arguments. The presenter answers through
 * showTitle and showActions. It ends through confirmSceneState, which passes the result to the
 * listener and closes the sheet, or through closeScreen. Without a scene id the sheet closes
 * before anything is loaded.
 */
package de.meldalio.smarthomeb2c.automations.actions;

import app.automation.ui.ScenePresenter;
import app.automation.ui.SceneView;
import app.automation2.ItemUpdateListener;
import app.chart.scale.ScaleConfig;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.ui.binding.TitleListBinding;
import app.ui.itemselect.ItemSelectAdapter;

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
 * Bottom sheet that lets the user pick the state ("ON" or "OFF") a scene takes in an automation.
 * The scene presenter offers the states; the chosen one goes to the listener as the scene's row.
 */
public class AutomationSceneBottomSheetFragment extends BaseBottomSheetDialogFragment implements SceneView {
    public static final String TAG = "AutomationSceneBottomSheetFragment";
    private static final String ARG_SCENE_ID = "scene_id";
    private static final String ARG_IS_DISARM = "is_disarm";

    /**
     * Package-private so the home component can set them directly.
     */
    LayoutConfiguration layoutConfiguration;
    ScenePresenter scenePresenter;
    private TextView titleView;
    private ItemSelectAdapter adapter;
    /**
     * Not kept in the arguments, so it is lost on recreation; without it, confirmSceneState only
     * dismisses the sheet.
     */
    private ItemUpdateListener listener;

    /**
     * isDisarm is passed unchanged to loadScene.
     */
    public static AutomationSceneBottomSheetFragment newInstance(final String sceneId, final boolean isDisarm) {
        final Bundle bundle = new Bundle();
        bundle.putString(ARG_SCENE_ID, sceneId);
        bundle.putBoolean(ARG_IS_DISARM, isDisarm);
        final AutomationSceneBottomSheetFragment fragment = new AutomationSceneBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(final ItemUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getHomeComponent().injectAutomationSceneBottomSheet(this);
        // The binding spans the whole fragment lifetime, not just the life of its view.
        scenePresenter.bindView(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_simple_actor_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleListBinding binding = TitleListBinding.bind(view);
        titleView = binding.titleView;
        adapter = new ItemSelectAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports only the tapped position; the presenter maps it to a state from the
        // list it supplied.
        adapter.setListener(position -> scenePresenter.applyState(position));
        Bundle arguments = getArguments();
        // A missing scene id closes the sheet without loading anything.
        if (arguments == null || !arguments.containsKey(ARG_SCENE_ID)) {
            dismiss();
            return;
        }
        // getBoolean falls back to false if the disarm flag was never stored.
        scenePresenter.loadScene(arguments.getString(ARG_SCENE_ID), arguments.getBoolean(ARG_IS_DISARM));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scenePresenter.unbindView();
    }

    @Override
    public void showActions(final List<ScaleConfig> actions) {
        // The width is read again on every list update, and the sheet width is reapplied after the
        // items are set.
        int width = (int) getResources().getDimension(DimenIds.bottom_sheet_width);
        adapter.setItems(actions);
        setSheetWidth(layoutConfiguration.isTabletLayout(), width);
    }

    @Override
    public void showTitle(final String title) {
        titleView.setText(title);
    }

    @Override
    public void confirmSceneState(final String title, final String state, final boolean editing) {
        // The listener gets the state first and then the title, the reverse of this method's
        // parameter order.
        if (listener != null) {
            listener.onItemUpdated(state, title, editing);
        }
        dismiss();
    }

    @Override
    public void closeScreen() {
        dismiss();
    }
}
