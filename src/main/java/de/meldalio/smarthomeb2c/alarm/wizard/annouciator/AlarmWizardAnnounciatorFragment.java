/*
 * Shows the announciator settings of a FilterSpec in two lists, the excluded items in the primary
 * list and the included items in the secondary list, together with a page indicator and an action
 * button, and reports to a SelectionListener. newInstance stores the listener and the model as
 * Serializable arguments; onCreate injects utils and reads both back under the same keys.
 * onCreateView binds the views and builds the lists, the indicator, the section visibility and the
 * action button from the model. The forward arrow and the action button call confirmSelection,
 * which reports onOrderChanged. The back arrow calls dismiss, which reports onSelectionChanged and
 * then closes the dialog through the DialogHelper.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.annouciator;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.FilterSpec;
import app.model2.SelectionListener;
import selection.ui.DividerDecoration;

import de.meldalio.smarthomeb2c.alarm.view.TextPageIndicator;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Inject;

public class AlarmWizardAnnounciatorFragment extends BaseFragment implements MvpView {
    /**
     * The tag of this fragment
     */
    public static final String CLASS_TAG = AlarmWizardAnnounciatorFragment.class
            .getName();
    /**
     * RecyclerViews
     */
    private RecyclerView primaryList;
    private RecyclerView secondaryList;

    private TextPageIndicator pageIndicator;

    private View primaryEmptyView;
    private View actionButton;
    private View primarySection;
    private View secondarySection;
    /**
     * The model filled with UI data
     */
    private FilterSpec model;
    /**
     * The handler for model changes
     */
    private SelectionListener listener;

    /**
     * Filled in onCreate, before dismiss can use its DialogHelper.
     */
    @Inject
    Utils utils;

    /**
     * Creates an instance of this fragment for the passed listener and model.
     *
     * @param listener handler for model changes
     * @param model data source of the fragment
     * @return a new instance of the class
     */
    public static AlarmWizardAnnounciatorFragment newInstance(
            SelectionListener listener, FilterSpec model) {
        AlarmWizardAnnounciatorFragment fragment = new AlarmWizardAnnounciatorFragment();
        Bundle args = new Bundle();
        // The model and the listener reach the fragment only through these arguments, so both
        // types must be Serializable.
        args.putSerializable("listener", listener);
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The View parameter only matches the OnClickListener shape for the method reference and is
     * ignored.
     */
    private void onActionClicked(View unusedView) {
        confirmSelection();
    }

    private void setupActionButton() {
        actionButton.setOnClickListener(this::onActionClicked);
    }

    /**
     * initializes the visibility of the sections and the empty view depending on the model object
     */
    private void updateVisibility() {
        // Example: two excluded items with isEnabled false hide the primary section. If the
        // included list is also empty or isActive is false, only the empty view shows.
        boolean isPrimaryListVisible = model.getExcludedItems() != null
                && model.getExcludedItems().size() > 0 && model.isEnabled();
        boolean isSecondaryListVisible = model.getIncludedItems() != null
                && model.getIncludedItems().size() > 0 && model.isActive();

        // The empty view appears only when both sections are hidden.
        primaryEmptyView.setVisibility(!isPrimaryListVisible
                && !isSecondaryListVisible ? View.VISIBLE : View.GONE);
        primarySection.setVisibility(isPrimaryListVisible ? View.VISIBLE
                : View.GONE);
        secondarySection
                .setVisibility(isSecondaryListVisible ? View.VISIBLE : View.GONE);
    }

    private void setupPrimaryList() {
        // The adapter receives the model's excluded list, so toggling a row changes the settings
        // that confirmSelection and dismiss later pass on.
        primaryList.setAdapter(new AnnunciatorAdapter(model.getExcludedItems()));
        primaryList.setNestedScrollingEnabled(false);
        primaryList
                .setLayoutManager(new LinearLayoutManager(this.getContext()));
        primaryList.setHasFixedSize(true);
        primaryList.addItemDecoration(new DividerDecoration(getActivity()));
    }

    private void setupPageIndicator() {
        pageIndicator.setTitle(model.getName());
        pageIndicator.setActionListener(new PageIndicatorActionHandler());
    }

    /**
     * Runs from onCreateView after bindViews, because each step uses the bound views and the model
     * read in onCreate.
     */
    private void setupViews() {
        setupPrimaryList();
        setupSecondaryList();
        setupPageIndicator();
        updateVisibility();
        setupActionButton();
    }

    private void setupSecondaryList() {
        // Mirrors setupPrimaryList, but uses the included items.
        secondaryList.setAdapter(new AnnunciatorAdapter(model
                .getIncludedItems()));
        secondaryList.setNestedScrollingEnabled(false);
        secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        secondaryList.setHasFixedSize(true);
        secondaryList.addItemDecoration(new DividerDecoration(getActivity()));
    }

    /**
     * Looks up the views of the layout
     */
    private void bindViews(View view) {
        primaryList = view.findViewById(ResourceIds.annunciator_primary_list);
        primaryEmptyView = view.findViewById(ResourceIds.annunciator_empty_view);
        secondaryList = view.findViewById(ResourceIds.annunciator_secondary_list);
        pageIndicator = view.findViewById(ResourceIds.annunciator_page_indicator);
        actionButton = view.findViewById(ResourceIds.annunciator_action_button);

        primarySection = view.findViewById(ResourceIds.annunciator_primary_section);
        secondarySection = view.findViewById(ResourceIds.annunciator_secondary_section);
    }

    /**
     * Reached from the forward arrow and from the action button. It reports the current lists and
     * leaves the dialog open; without a listener it does nothing.
     */
    public void confirmSelection() {
        if (listener != null) {
            listener.onOrderChanged(model.getExcludedItems(),
                    model.getIncludedItems());
        }
    }

    /**
     * Reports through onSelectionChanged rather than onOrderChanged, and always dismisses the
     * dialog, even without a listener.
     */
    public void dismiss() {
        if (listener != null) {
            listener.onSelectionChanged(model.getExcludedItems(),
                    model.getIncludedItems());
        }
        utils.getDialogHelper().dismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens first, so utils is set before any view or click handler can use it.
        BraderoApplication.getInstance().getAppComponent().injectAlarmWizardAnnounciatorFragment(this);

        Bundle bundle = getArguments();

        // Without arguments, both the listener and the model stay null.
        if (bundle != null) {
            this.listener = (SelectionListener) bundle.getSerializable("listener");
            this.model = (FilterSpec) bundle.getSerializable("model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_alarm_wizard_annunciator, container,
                false);
        bindViews(view);

        setupViews();

        return view;
    }


    /**
     * Maps the indicator's back arrow to dismiss and its forward arrow to confirmSelection.
     */
    private class PageIndicatorActionHandler implements
            TextPageIndicator.ActionListener {

        @Override
        public void onBackClicked() {
            dismiss();
        }

        @Override
        public void onForwardClicked() {
            confirmSelection();
        }

    }
}
