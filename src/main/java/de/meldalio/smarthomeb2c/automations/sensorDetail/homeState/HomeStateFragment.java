/*
 * Bottom sheet that lists the home states for one automation and returns the chosen one. onCreate
 * injects dependencies and binds HomeStatePresenter. onViewCreated sets the title, list adapter
 * and row listener, then asks the presenter to load states for the automation id stored by
 * newInstance. The presenter answers with showHomeStates, which fills the list and sizes the
 * sheet. A row tap is translated from index to id and sent to selectHomeState. The presenter's
 * showHomeState reply is passed to the Refreshable listener, and the sheet then dismisses itself.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.homeState;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.TitleListBinding;
import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import homestate.HomeStatePresenter;
import homestate.HomeStateView;
import app.ui.itemselect.ItemSelectAdapter;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import automation.rules.StateValue;
import app.chart.scale.ScaleConfig;
import app.devices.values.Refreshable;

import java.util.List;

import javax.inject.Inject;

public class HomeStateFragment extends BaseBottomSheetDialogFragment implements HomeStateView {

    public static final String TAG = "HomeStateFragment";

    /**
     * This field and layoutConfiguration are filled directly by HomeStateFragmentInjector, so they
     * must stay non-private.
     */
    @Inject
    HomeStatePresenter presenter;

    @Inject
    LayoutConfiguration layoutConfiguration;

    private ItemSelectAdapter adapter;
    /**
     * Kept in a field, not in the arguments bundle, so only instances built through newInstance or
     * given setListener have it.
     */
    private Refreshable listener;

    private void loadAutomation() {
        // Requires the bundle from newInstance; without it getArguments is null and this throws.
        String automationId = getArguments().getString("automation_id_arg");
        presenter.loadHomeStates(automationId);
    }

    private void onOptionSelected(int selectedIndex) {
        // The adapter maps the tapped row index to the id the presenter expects.
        String selectedId = adapter.getSelectedId(selectedIndex);
        presenter.selectHomeState(selectedId);
    }

    public static HomeStateFragment newInstance(String automationId, Refreshable listener) {
        Bundle bundle = new Bundle();
        bundle.putString("automation_id_arg", automationId);
        HomeStateFragment fragment = new HomeStateFragment();
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    private void setupViews(TitleListBinding binding) {
        binding.titleView.setText(getString(StringIds.home_state_title));
        adapter = new ItemSelectAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setListener(this::onOptionSelected);
    }


    public void setListener(Refreshable listener) {
        this.listener = listener;
    }

    @Override
    public void showHomeStates(List<ScaleConfig> values) {
        // getDimension returns pixels as a float, and the cast truncates it, for example 56.7
        // becomes 56.
        int rowSize = (int) getResources().getDimension(DimenIds.home_state_row_height);
        adapter.setItems(values);
        // Passes the tablet flag and the row height to the base sheet's sizing after the items are
        // set.
        setSheetWidth(layoutConfiguration.isTabletLayout(), rowSize);
    }

    @Override
    public void showHomeState(StateValue state) {
        // Requires the listener to be set. The result is delivered before dismiss closes the
        // sheet.
        listener.selectDevice(state);
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede bindView, because the presenter is null until injected.
        BraderoApplication.getInstance().getHomeComponent().injectHomeState(this);
        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_home_state, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleListBinding binding = TitleListBinding.bind(view);
        setupViews(binding);
        // Runs after setupViews so the adapter exists when showHomeStates arrives.
        loadAutomation();
    }
}
