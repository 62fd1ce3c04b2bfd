package de.meldalio.smarthomeb2c.automations.recommendations.selection;

import app.items.ListItem;
import app.recommendation.RecommendationCallback;
import app.recommendations.RecommendationsPresenter;
import app.recommendations.RecommendationsView;
import app.resources.LayoutIds;
import resources.RawResourceIds;
import app.ui.binding.ExpandableListBinding;
import app.ui.listeners.Dismissable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Fragment for selecting the devices of a recommendation
 */
public class RecommendationsSelectionFragment extends BaseFragment implements RecommendationsView {

    @Inject
    RecommendationsPresenter presenter;
    @Inject
    DialogHelper dialogHelper;

    private TextView titleView;

    private RecyclerView recyclerView;

    private RecommendationsSelectionAdapter adapter;

    private Dismissable nextListener;

    private RecommendationCallback deviceSelectionListener;

    /**
     * Called when views are fully created
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind view from Binding
        ExpandableListBinding binding = ExpandableListBinding.bind(view);

        // Bind Text views, buttons, image views from Binding
        bindViews(binding);

        // Bind Listeners
        bindListeners(binding);

        // Get recommendation id and list of device types (as string) from the fragment arguments
        Bundle arguments = getArguments();
        // The arguments are only present when the fragment was built through newInstance, so
        // without them nothing is imported or loaded and the list stays empty.
        if(getArguments() != null) {
            String recommendationId = arguments.getString(RECOMMENDATION_ID_ARG);
            ArrayList<String> deviceTypes = arguments.getStringArrayList(DEVICE_TYPE_ARG);

            // Import the recommendation configuration from the raw resource
            presenter.importConfiguration(getResources().openRawResource(RawResourceIds.recommendations_configuration));
            // Load recommendations
            presenter.loadRecommendations(recommendationId, deviceTypes);
        }
    }

    /**
     * Assign views from Binding to global used variables
     * @param binding expandable list binding
     */
    private void bindViews(ExpandableListBinding binding) {
        titleView = binding.header.titleView;
        recyclerView = binding.list;
    }

    /**
     * Save the selection on next and notify the listener on cancel
     * @param binding expandable list binding
     */
    private void bindListeners(ExpandableListBinding binding) {
        // Save the selected items
        binding.header.nextButton.setOnClickListener(view -> {
            // Nothing is selectable until the recommendations have been shown.
            if(adapter != null)
                presenter.saveSelection(adapter.getSelectedIds());
        });
        // Close dialog
        binding.header.cancelButton.setOnClickListener(view -> {
            // No listener is set when the fragment is built without newInstance, so cancel then
            // does nothing.
            if(nextListener != null)
                nextListener.onDismiss();
        });
    }
    private static final String RECOMMENDATION_ID_ARG = "recommendation_id_arg";
    private static final String DEVICE_TYPE_ARG = "device_type_arg";

    /**
     * Creates a new recommendation selection fragment with given parameters
     * @param recommendationId recommendation to be shown
     * @param deviceTypes device types that can be assigned to that recommendation
     * @return instance of recommendation selection fragment
     */
    public static  RecommendationsSelectionFragment newInstance(String recommendationId, @NonNull List<String> deviceTypes,
                                                                            RecommendationCallback deviceSelectionListener,
                                                                            Dismissable nextListener) {
        Bundle args = new Bundle();
        args.putString(RECOMMENDATION_ID_ARG, recommendationId);
        // Copied into an ArrayList because Bundle only stores string lists of that type.
        args.putStringArrayList(DEVICE_TYPE_ARG, new ArrayList<>(deviceTypes));

        RecommendationsSelectionFragment fragment = new RecommendationsSelectionFragment();
        fragment.setArguments(args);

        // Listeners are held in fields, not in the Bundle, so they are lost when the system
        // recreates the fragment from its arguments alone.
        fragment.setDeviceSelectionListener(deviceSelectionListener);
        fragment.setNextListener(nextListener);

        return fragment;
    }

    /**
     * Sets the listener that is notified when the selection is cancelled
     * @param nextListener next listener
     */
    private void setNextListener(Dismissable nextListener) {
        this.nextListener = nextListener;
    }

    /**
     * Set device selection listener
     * @param deviceSelectionListener device selection listener
     */
    private void setDeviceSelectionListener(RecommendationCallback deviceSelectionListener) {
        this.deviceSelectionListener = deviceSelectionListener;
    }

    @Override
    public void showDevicesWithRooms(List<DeviceType> selectedDevices, Set<String> assignedRoomsIds) {
        // Delivers the devices and rooms without popping the dialog, unlike showDevices.
        deviceSelectionListener.deliver(selectedDevices, assignedRoomsIds);
    }

    /**
     * Shows the recommendation items
     * @param items holding the recommendations
     */
    @Override
    public void showRecommendations(List<ListItem> items) {
        adapter = new RecommendationsSelectionAdapter();
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the given text as the title
     * @param error string
     */
    @Override
    public void showError(String error) {
        titleView.setText(error);
    }

    /**
     * Shows validation messages
     * @param message validation message
     */
    @Override
    public void showValidationMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDevices(List<DeviceType> selectedDevices, Set<String> assignedRoomsIds) {
        // The listener is set only through newInstance; a fragment built any other way leaves it
        // null and this call throws.
        deviceSelectionListener.deliver(selectedDevices, assignedRoomsIds);
        // Popping follows delivery so the listener receives the result while the dialog is still
        // on the stack.
        dialogHelper.popDialog();
    }

    /**
     * Called when fragment is created
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getHomeComponent().injectRecommendationsSelection(this);
        // The view is bound in onCreate and unbound in onDestroy, so the presenter may call back
        // before the views exist or after they are gone.
        presenter.bindView(this);
    }

    /**
     * Sets layout for main view, in this case the selection layout
     * @param inflater layout inflater
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_recommendations_selection, container, false);
    }

    /**
     * Called when fragment is destroyed
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }
}
