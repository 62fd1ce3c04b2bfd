package app.selectionlist;

import app.automation.trigger.TriggerPresenter;
import automation.rules.StateValue;

/**
 * Presenter for the trigger selection screen, bound to a SelectionView.
 */
public interface SelectionPresenter extends TriggerPresenter<SelectionView> {

    /**
     * Select home state.
     *
     * @param available if home should be available
     */
    void selectHomeState(boolean available);

    /**
     * Change time state.
     *
     * @param id time model id
     * @param availableIsTarget if the time model should be enabled
     * @param notFinalize if true, no refresh is triggered
     */
    void selectTimeModel(String id,boolean availableIsTarget, boolean notFinalize);

    /**
     * Change remote state.
     *
     * @param id device id
     * @param isExpanded if device should be expanded
     */
    void selectTrigger(String id,boolean isExpanded);

    /**
     * Handle confirmation.
     */
    void onConfirm();

    /**
     * Canceled selection process.
     */
    void onCancel();

    /**
     * Home state chosen in the home state sheet.
     *
     * @param stateValue the chosen home state
     */
    default void selectDevice(StateValue stateValue) {
        changeHomeState(stateValue);
    }

    /**
     * A device row was tapped in the list.
     *
     * @param name name of the tapped device's trigger
     */
    default void onTextChanged(String name) {
        selectTrigger(name);
    }

}
