package app.selectionlist;

import app.automation.trigger.TriggerPresenter;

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

}
