/*
 * Fixing TriggerPresenter's view type to ProfileScreenView ties any implementation to the edit
 * screen view. The members are the actions and reload requests the screen passes on. Each one
 * declared here returns void, so nothing is returned to the screen through them.
 */
package app.automation.edit;

import automation.rules.Operator;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import remotecontrol.settings.TimedAction;
import app.automation.trigger.TriggerPresenter;

/**
 * What the automation edit screen asks of its presenter (AutomationEditPresenter).
 */
public interface ScreenView extends TriggerPresenter<ProfileScreenView> {
    void showPlaceholder();

    void navigateBack();

    void showDetailView();

    void showMessageText();

    void showStatus(String title, boolean isVisible);

    void showMessage(String message, boolean isSelected);

    void closeDetails();

    void reloadOffActors();

    void reloadAll();

    void reloadScreen();

    void deleteRule();

    void showHeatingProfileSelection(String deviceId, boolean isSelected);

    void showAlert(String deviceType, String triggerValue, boolean selected);

    void showWarning(String message, boolean isSelected);

    void updateSwitch(boolean isSelected, String deviceName);

    void finishScreen();

    void showInfo(String caption, boolean isVisible);

    void showTitle(String existingTitle);

    void showContent();

    void refreshData();

    void showSnackbar();

    void onButtonClicked(GenericDialogListener.ButtonType buttonType);

    /**
     * Both grouping calls carry an operand id, a source id, a target id and an isMultiple flag.
     * groupOperand takes only a before flag, while moveOperandBetweenGroups names a
     * beforeOperandId instead.
     */
    void groupOperand(String operandId, String sourceId, String targetId, boolean before, boolean isMultiple);

    void moveOperandBetweenGroups(String operandId, String sourceId, String targetId, String beforeOperandId, boolean isMultiple);

    void onDoneClicked();

    void showLabel(String title, boolean isVisible);

    void showChoice(String operandId, Operator type, boolean isMultiple);

    void showOptions(Operator kind, boolean isMultiple);

    void showSpinner();

    void hideLoading();

    /**
     * Unlike onButtonClicked, this call carries a TimedAction.TimerMode along with the button
     * type.
     */
    void onDialogButton(GenericDialogListener.ButtonType buttonType, TimedAction.TimerMode mode);
}
