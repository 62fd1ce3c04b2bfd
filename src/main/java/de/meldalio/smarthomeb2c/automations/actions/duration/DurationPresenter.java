/*
 * Reads and writes the delay or duration timer of an automation rule for the duration sheet.
 * bindArguments stores the off-state flag and target id, sets the title and loads the current
 * timer into the view. updateDuration keeps the last picked minutes, and onConfirm writes them
 * into the rule's delay or duration and reports the result. Loading and saving both go through
 * repository.copyState with a callback that receives the rule, so bindArguments must run before
 * onConfirm.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import app.resources.StringResources;

import app.automation8.AutomationRule2;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationEntryRule;
import remotecontrol.settings.TimedAction;
import remotecontrol.settings.TimedAction.TimerMode;

import analytics.HomeStateManager;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

public class DurationPresenter extends BasePresenter<DurationFragmentView> implements DurationFragmentPresenter {

    /**
     * Shown when the chosen timer does not exist yet; the picker displays 300 as 5 hours.
     */
    private static final int DEFAULT_DURATION = 300;
    private static final String AUTOMATION_DELAY_ID = "automation_delay_id";
    private static final String AUTOMATION_DURATION_ID = "automation_duration_id";

    private AutomationRule2 durationModel;
    private HomeStateManager repository;
    private boolean isOffState;
    private StringResources resourceProvider;
    private String durationId;
    /**
     * Holds the minutes last reported by the picker and is the value onConfirm writes.
     */
    private int defaultDuration = DEFAULT_DURATION;

    public DurationPresenter(HomeStateManager repository, StringResources resources) {
        this.repository = repository;
        this.resourceProvider = resources;
    }

    private void loadDuration(String targetId, AutomationBaseRule state) {
        showDurationFor(state, targetId);
    }

    private void applyDelayDuration(AutomationBaseRule state) {
        TimedAction delayAction;
        // An existing delay is reused and switched on, so any of its fields not set here are kept;
        // otherwise a new enabled timer in DELAY mode is created.
        if (state.getDelay() != null) {
            delayAction = state.getDelay();
            delayAction.setEnabled(true);
            delayAction.setDuration(defaultDuration);
        } else {
            delayAction = new TimedAction(true, defaultDuration, TimerMode.DELAY);
        }
        state.setDelay(delayAction);
    }

    private void applyActionDuration(AutomationEntryRule state) {
        TimedAction durationAction;
        if (state.getDuration() != null) {
            durationAction = state.getDuration();
            durationAction.setEnabled(true);
            durationAction.setDuration(defaultDuration);
        } else {
            durationAction = new TimedAction(true, defaultDuration, TimerMode.DURATION);
        }
        state.setDuration(durationAction);
    }

    private void applyDurationAndClose(AutomationBaseRule state) {
        // The off state always edits the delay. Otherwise the target id decides, so durationId
        // must be non-null here, and any id other than the delay id casts the rule to
        // AutomationEntryRule.
        if (isOffState) {
            applyDelayDuration(state);

        } else {
            if (durationId.equalsIgnoreCase(AUTOMATION_DELAY_ID)) {
                applyDelayDuration(state);

            } else {
                applyActionDuration((AutomationEntryRule) state);
            }

        }
        // The fragment dismisses the sheet on this call, so it comes only after the rule has been
        // changed.
        view().onDurationResult(isOffState, durationId);
    }

    private void showDurationFor(AutomationBaseRule state, String targetId) {
        TimedAction timedAction;
        if (isOffState) {
            timedAction = state.getDelay();
        } else if (targetId.equalsIgnoreCase(AUTOMATION_DELAY_ID)) {
            timedAction = state.getDelay();
        } else {
            timedAction = ((AutomationEntryRule) state).getDuration();
        }

        // A missing timer falls back to DEFAULT_DURATION; a timer that exists shows its stored
        // duration whether or not it is enabled.
        int duration = timedAction != null ? timedAction.getDuration() : DEFAULT_DURATION;
        view().showDuration(duration);
    }

    @Override
    protected DurationFragmentView nullView() {
        return new DurationFragmentView() {
            @Override
            public void onDurationResult(boolean offState, String targetId) {

            }

            @Override
            public void showDuration(int minutes) {

            }

            @Override
            public void setTitle(String label) {

            }
        };
    }

    @Override
    public void onConfirm() {
        repository.copyState(isOffState, durationModel, this::applyDurationAndClose);
    }

    @Override
    public void bindArguments(boolean isOffState, String targetId) {
        this.isOffState = isOffState;
        this.durationId = targetId;
        this.durationModel = repository.getState();
        // Only the duration id selects getHomeLabel; every other id, including the delay id and
        // null, gets getConfirmLabel.
        String title = AUTOMATION_DURATION_ID.equalsIgnoreCase(targetId) ? resourceProvider.getHomeLabel() : resourceProvider.getConfirmLabel();
        view().setTitle(title);
        repository.copyState(isOffState, durationModel, state -> loadDuration(targetId, state));
    }

    @Override
    public void updateDuration(int duration) {
        this.defaultDuration = duration;
    }
}
