/*
 * Shows the list of automation rules and lets the user add, toggle, reorder and swipe-delete them.
 * After injection in onAttach, onViewCreated binds the views and builds the adapter with its drag
 * and swipe helpers. It then observes the view model's view and delete states and starts loading
 * trigger definitions and rules. Each view state is rendered into the progress bar, empty view,
 * list, error snackbar, menu and header, and each delete result removes a row and shows a
 * snackbar. The Otto bus is registered between onResume and onPause, so a RulesUpdatedEvent
 * reloads the rules. The dragging flag blocks list refreshes from the start of a drag until the
 * item is released.
 */
package de.meldalio.smarthomeb2c.automations.overview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.automation3.AddButtonState;
import app.automation3.AutomationDeleteState;
import app.automation3.AutomationListViewModel;
import app.automation3.AutomationsOverviewState;
import app.ui.binding.RulesListBinding;
import app.ui.binding.ToolbarBinding;
import com.squareup.otto.Subscribe;
import app.listeners.SwipeCallback;
import app.automation.model.Settings2;
import app.resources.DrawableIds;
import resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.SoundResourceIds;
import app.resources.StringIds;
import app.automation.rules.AutomationLimitChecker;
import app.automation.rules.AutomationPluginGateway;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.event.device.RulesUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.AnimatedPageListener;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.RulesNotConfiguredView;
import de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback;
import de.meldalio.tracking.Tracker;
import de.meldalio.uikit.SnackBarWrapper;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import touch.AutomationActionListener;

@SuppressLint("NonConstantResourceId")
public class AutomationsOverviewFragment extends BaseFragment
        implements AnimatedPageListener, SwipeCallback.SwipeListener, AutomationActionListener {

    /**
     * Created in setupAdapter. It also holds the order that onItemReleased saves after a drag.
     */
    private AutomationsOverviewAdapter adapter;

    @Inject Utils utils;

    @Inject Bus bus;

    @Inject LayoutConfiguration layoutConfiguration;

    @Inject AppDialogController dialogHelper;

    @Inject AppScreenNavigator dialogManager;

    /**
     * Asked only whether the automation limit is reached, each time an add action opens the rule
     * dialog.
     */
    @Inject AutomationLimitChecker layoutMode;

    @Inject ViewModelFactory<AutomationListViewModel> viewModelFactory;

    /**
     * Cleared in onDestroyView. The view fields below are copied from it in bindBinding.
     */
    private RulesListBinding binding;
    /**
     * Holds the last snackbar shown so onDestroy can dismiss it.
     */
    private SnackBarWrapper snackBar;
    private Toolbar toolbar;
    private TextView titleView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private RulesNotConfiguredView rulesNotConfiguredView;

    private MenuItem addMenuItem;
    private View snackBarAnchor;

    // Header
    private TextView addButton;
    private TextView countView;
    private View emptyStateView;

    private AutomationListViewModel viewModel;
    @Inject Tracker tracker;
    /**
     * True from the start of a drag until release. While it is set, showRules leaves the adapter
     * alone, so a state update cannot overwrite the order being dragged.
     */
    private boolean dragging = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onViewCreated uses the factory, the layout configuration
        // and the other injected fields.
        BraderoApplication.getInstance().getHomeComponent().injectAutomationsOverview(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_automations_overview, container, false);
    }

    @Override
    public void onDestroy() {
        if (snackBar != null) {
            snackBar.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentVisible(String tag) {
        super.onFragmentVisible(tag);
        // The add item is hidden when the empty view is showing or the adapter has no rows; for
        // example, zero rules gives HIDDEN. Otherwise it is made visible and enabled.
        if (rulesNotConfiguredView.isShown() || adapter.getItemCount() == 0) {
            updateMenuState(AddButtonState.HIDDEN);
        } else {
            updateMenuState(AddButtonState.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        if (bus != null) {
            bus.unregister(this);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, matching the unregister in onPause, so Otto delivers no
        // rule events to this fragment while it is paused.
        bus.register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = RulesListBinding.bind(view);
        // Views must be bound before the menu, setupViews and setupAdapter use toolbar,
        // recyclerView and the other view fields.
        bindBinding();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AutomationListViewModel.class);
        toolbar.inflateMenu(MenuResources.automations_overview);
        // Kept so updateMenuState can later show, hide or disable it.
        addMenuItem = toolbar.getMenu().findItem(ResourceIds.add_automation);
        setupViews(view);
        setupAdapter();
        setupViewModel();
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AutomationListViewModel.class);

        // Observed with the view's lifecycle, so LiveData stops calling these methods once the
        // view is destroyed and binding is null.
        viewModel.getViewState().observe(getViewLifecycleOwner(), this::renderState);
        viewModel.getDeleteState().observe(getViewLifecycleOwner(), this::handleSaveResult);

        // Trigger definitions are read from a raw resource before the rules are requested.
        viewModel.loadTriggerDefinitions(getResources().openRawResource(SoundResourceIds.trigger_definitions));
        viewModel.loadRules();
    }

    private void setupViews(View view) {
        titleView.setText(StringIds.automations_title);

        View.OnClickListener clickListener = this::onRuleAddClick;

        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        rulesNotConfiguredView.setClickListener(clickListener);

        addButton = view.findViewById(ResourceIds.switch_all_button);
        countView = view.findViewById(ResourceIds.automation_count);
        emptyStateView = view.findViewById(ResourceIds.header_container);
        // This header button toggles all rules. updateHeader sets its label from the switch state.
        addButton.setOnClickListener(view1 -> onEmptyAddClick(view1));
    }

    private boolean onMenuItemSelected(MenuItem item) {
        // Every menu item opens the rule dialog; the selected item is not checked.
        openRuleDialog(layoutMode.isLimitReached());
        return true;
    }

    private void onNavigateBack(View v) {
        requireActivity().onBackPressed();
    }

    private void onRuleAddClick(View v) {
        openRuleDialog(layoutMode.isLimitReached());
    }

    private void onEmptyAddClick(View view) {
        viewModel.toggleAllRules();
    }

    private void setupAdapter() {
        adapter = new AutomationsOverviewAdapter(
                this, utils.getSceneUtils(), fragmentActivity, layoutConfiguration.isTabletLayout(), this);

        // Scrolls to the first newly inserted row so that a newly added rule comes into view.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                recyclerView.smoothScrollToPosition(positionStart);
            }
        });

        recyclerView.setAdapter(adapter);

        // Typed as LinearLayoutManager because GridLayoutManager extends it, which lets both
        // branches share one variable.
        LinearLayoutManager layoutManager = null;

        if (layoutConfiguration.isTabletLayout()) {
            // Tablets get a grid whose column count comes from an integer resource; phones get a
            // single-column list.
            layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(IntegerIds.automation_grid_columns));
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }

        recyclerView.setLayoutManager(layoutManager);

        setupItemTouch();
    }

    private void setupItemTouch() {
        // Swipes reach this fragment through onItemSwiped.
        ItemTouchHelper.SimpleCallback secondaryCallback = new SwipeCallback(4, 4, this);

        // The release lambda saves the new order and re-attaches the swipe helper.
        ItemTouchHelperCallback primaryCallback = new ItemTouchHelperCallback(
                adapter, layoutConfiguration.isTabletLayout(), () -> onItemReleased(secondaryCallback));

        adapter.attachPrimaryTouchHelper(recyclerView, primaryCallback);
        adapter.attachSecondaryTouchHelper(recyclerView, secondaryCallback);
    }

    private void onItemReleased(ItemTouchHelper.SimpleCallback callback) {
        // Saves the order the adapter holds after the drag, re-attaches the swipe helper, and
        // clears dragging so state updates reach the list again.
        viewModel.reorderAutomations(adapter.getItems());
        adapter.attachSecondaryTouchHelper(recyclerView, callback);
        dragging = false;
    }

    private void bindBinding() {
        ToolbarBinding toolbarBinding = binding.header;
        toolbar = toolbarBinding.toolbar;
        titleView = toolbarBinding.titleText;

        progressBar = binding.progress;
        recyclerView = binding.list;
        rulesNotConfiguredView = binding.emptyView;

        snackBarAnchor = binding.container;
    }

    private void renderState(AutomationsOverviewState state) {
        // Each part of the state drives one piece of the screen. The list part is skipped while
        // dragging, but the header still uses the state's items.
        setLoading(state.isLoading());
        setEmptyVisible(state.getShouldShowEmptyScreen());

        showRules(state.getItemsList());
        showErrorSnackBar(state.isError());
        updateMenuState(state.getAddButtonState());
        updateHeader(state.getSwitchOn(), state.getItemsList());
    }

    private void updateHeader(boolean isSwitchedOn, List<Settings2> items) {

        // With rules present, the header shows the count and the switch-all label; with none, it
        // is hidden. For example, 3 items gives "3 " followed by the plural string, while 1 item
        // uses the singular string.
        if (!items.isEmpty()) {
            int count = items.size();

            int countLabel = count == 1 ? StringIds.automation_count_singular : StringIds.automation_count_plural;

            String subtitle = getString(countLabel);

            countView.setText(String.format("%d " + subtitle, count));

            int switchAllLabel = isSwitchedOn ? StringIds.switch_all_label_on : StringIds.switch_all_label_off;
            addButton.setText(switchAllLabel);

            emptyStateView.setVisibility(View.VISIBLE);
        } else {
            emptyStateView.setVisibility(View.GONE);
        }
    }

    private void updateMenuState(AddButtonState buttonState) {
        // Menu changes are ignored unless the fragment tagged as the overview is on top of the
        // activity's fragment manager.
        if (!dialogManager.isTopFragment(
                fragmentActivity.getSupportFragmentManager(), "tag_automations_overview_fragment")) {
            return;
        }

        // HIDDEN hides the item, DISABLED shows it but disabled, and any other state shows it
        // enabled.
        if (AddButtonState.HIDDEN == buttonState) {
            addMenuItem.setVisible(false);
        } else {
            addMenuItem.setVisible(true);

            addMenuItem.setEnabled(AddButtonState.DISABLED != buttonState);
        }
    }

    private void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void setEmptyVisible(boolean visible) {
        rulesNotConfiguredView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showRules(List<Settings2> items) {
        // While dragging, incoming items are dropped rather than queued, so the adapter keeps the
        // order being dragged.
        if (dragging) {
            return;
        }

        adapter.updateItems(items);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showErrorSnackBar(boolean isError) {
        // Only a true error shows a snackbar. False leaves any current snackbar as it is.
        if (isError) {
            snackBar = SnackBarWrapper.make(
                            getString(StringIds.generic_error),
                            SnackBarWrapper.SnackBarDuration.LONG,
                            fragmentActivity,
                            SnackBarWrapper.SnackBarType.ERROR,
                            1,
                            snackBarAnchor,
                            layoutConfiguration.isTabletLayout())
                    .build();

            snackBar.show();
        }
    }

    private void showResultSnackBar(Boolean success) {
        // A successful delete shows the success text; any other result shows the generic error
        // text. Either snackbar is kept so onDestroy can dismiss it.
        if (success) {
            snackBar = SnackBarWrapper.make(
                            getString(StringIds.rule_deleted_success),
                            SnackBarWrapper.SnackBarDuration.LONG,
                            fragmentActivity,
                            SnackBarWrapper.SnackBarType.SUCCESS,
                            1,
                            snackBarAnchor,
                            layoutConfiguration.isTabletLayout())
                    .build();
        } else {
            snackBar = SnackBarWrapper.make(
                            getString(StringIds.generic_error),
                            SnackBarWrapper.SnackBarDuration.LONG,
                            fragmentActivity,
                            SnackBarWrapper.SnackBarType.ERROR,
                            1,
                            snackBarAnchor,
                            layoutConfiguration.isTabletLayout())
                    .build();
        }

        snackBar.show();
    }

    private void handleSaveResult(AutomationDeleteState result) {
        final String id = result.getDeletedId();
        // An empty id means there is no delete to report, so the list and snackbar are left
        // unchanged.
        if (!id.isEmpty()) {
            // The row is removed from the adapter by id without waiting for the rules to reload.
            adapter.removeItemById(id);
            showResultSnackBar(result.getDeleteState());
        }
    }

    private void openRuleDialog(boolean isLimitReached) {
        // At the limit, the freemium screen opens on the activity's fragment manager. Otherwise
        // the recommendations overview opens on the child fragment manager.
        if (isLimitReached) {
            dialogManager.showFreemium(
                    fragmentActivity.getSupportFragmentManager(),
                    StringIds.freemium_title,
                    StringIds.freemium_message,
                    SoundResourceIds.freemium_animation,
                    DrawableIds.freemium_image,
                    StringIds.automations_title,
                    false);
        } else {
            dialogHelper.showRecommendationsOverview(getChildFragmentManager(), layoutConfiguration.isTabletLayout());
        }
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void subscribeToRulesUpdatedEvent(RulesUpdatedEvent event) {
        // Any rule update event reloads the whole list through the view model.
        viewModel.loadRules();
    }

    @Override
    public void onPageChangedAnimated(int position, boolean enabled) {
        // Maps the toggle flag to the gateway's enable or disable option for the rule at that
        // adapter position.
        final AutomationPluginGateway.ToggleOption option = enabled
                ? AutomationPluginGateway.ToggleOption.ENABLE
                : AutomationPluginGateway.ToggleOption.DISABLE;

        viewModel.setRuleEnabled(adapter.getItem(position).getName(), option);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        onDragStarted(viewHolder);
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // Only sets the flag. The drag ends through onItemReleased.
        dragging = true;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder target, int source, int destination) {
        // The destination argument is used as the adapter position of the swiped row, both here
        // and for the later refresh.
        Settings2 ruleName = adapter.getItem(destination);

        tracker.getGlobalFlow().startEvent("rule:swipe_delete").send();

        showDeleteDialog(ruleName, destination);
    }

    private void showDeleteDialog(Settings2 ruleName, int destination) {
        // The rule's server value fills the delete message format, using the default locale.
        String message = String.format(Locale.getDefault(), getString(StringIds.delete_rule_message), ruleName.getServer());

        utils.getAppDialogController()
                .showGenericDialogWithCancel(
                        fragmentActivity.getSupportFragmentManager(),
                        getString(StringIds.delete_rule_title),
                        message,
                        (dialogId, buttonType) -> onDeleteConfirmed(ruleName, destination, dialogId, buttonType),
                        57,
                        StringIds.delete_rule_cancel,
                        StringIds.delete_rule_confirm);
    }

    private void onDeleteConfirmed(
            Settings2 ruleName, int destination, int dialogId, GenericDialogListener.ButtonType buttonType) {
        if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == buttonType) {
            tracker.getGlobalFlow().startEvent("rule:delete").send();

            viewModel.deleteRule(ruleName.getName());
        } else {
            // Any button other than the positive one refreshes the swiped row in the adapter
            // instead of deleting the rule.
            adapter.refreshItem(destination);
        }
    }

    @Override
    public void onPageSelected(int selected) {
        String name = adapter.getItem(selected).getName();
        // The trigger is removed for that rule name before its summary dialog opens.
        viewModel.removeTrigger(name);
        dialogHelper.showAutomationsSummary(
                fragmentActivity.getSupportFragmentManager(), name, layoutConfiguration.isTabletLayout());
    }
}
