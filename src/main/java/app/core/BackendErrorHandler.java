/*
 * Turns a BackendError into user feedback. handleError first gives way to any dialog the
 * application already reports as active. It then dismisses the dialog helper's current dialog and,
 * for each handled constant, reports a formatted message to the error helper, shows a dialog
 * through the app dialog controller and tracks a fixed error-code string. The dialog texts come
 * from string resources formatted with the error's numeric code. The two gateway-related cases
 * also consult and restart gateway discovery through the injected checker.
 */
package app.core;

import app.di2.GatewayConnectionChecker;
import app.resources.R;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.CustomToast;

public class BackendErrorHandler {

    private final FragmentActivity activity;
    private final Utils utils;
    /**
     * Despite its name, this checker is used only to compare gateway ids and to start gateway
     * discovery in the two gateway cases.
     */
    private final GatewayConnectionChecker analytics;

    public BackendErrorHandler(FragmentActivity activity, Utils utils, GatewayConnectionChecker analytics) {
        this.activity = activity;
        this.utils = utils;
        this.analytics = analytics;
    }

    /**
     * The order is fixed: active-dialog check, then dismissal, then one report, one dialog or
     * toast, and one tracking call. The last argument is passed through untouched to the dialog
     * controller.
     */
    public void handleError(BackendError error, GenericDialogListener genericDialogListener) {
        //Check if a dialog already exists
        if (BraderoApplication.getInstance().hasActiveDialog()) {
            return;
        }
        // Runs for every error that gets past the check, even a constant with no case below, which
        // then only loses the dismissed dialog.
        utils.getDialogHelper().dismiss();

        // A null error is handled exactly like SCOPE_UNKNOWN, with that constant's code formatted
        // into the message.
        if (error == null) {
            showErrorDialog(BackendError.SCOPE_UNKNOWN.getErrorCode(), genericDialogListener);
            return;
        }
        switch (error) {
            case SCOPE_UNKNOWN: {
                showErrorDialog(error.getErrorCode(), genericDialogListener);
                break;
            }
            case SCOPE_AUTHENTICATION_CONNECTION_ERROR: {
                // The message is built once for the dialog and built again, with the same resource
                // and code, for the report. Only this case and the unknown path use
                // showGenericDialog with three button resources (ok, retry, forbidden).
                String errorMsg = activity.getString(R.string.error_authentication_not_established, Integer.toString(error.getErrorCode()));
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_authentication_not_established, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialog(activity.getSupportFragmentManager(), activity.getString(R.string.error_authentication_not_established_title), errorMsg, genericDialogListener, 46, R.string.error_ok, R.string.error_retry, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99022");
                break;
            }
            case SCOPE_BACKEND_CONNECTION_NOT_ESTABLISHED: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection_not_established, Integer.toString(error.getErrorCode())));
                // The WithCancel variant takes two button resources (here ok and forbidden),
                // unlike showGenericDialog, which takes three.
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_gateway_not_configured_title), activity.getString(R.string.error_backend_connection_not_established, Integer.toString(error.getErrorCode())), genericDialogListener, 12, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99002");
                break;
            }
            // This case and SCOPE_BACKEND_CONNECTION_USER_GATEWAY_BAD_REQUEST show the same title,
            // text and integer argument; only their tracked codes differ (99011 and 99014).
            case SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection_which_home_box_not_possible, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_backend_connection_which_home_box_title), activity.getString(R.string.error_backend_connection_which_home_box_not_possible, Integer.toString(error.getErrorCode())), genericDialogListener, 42, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99011");
                break;
            }
            case SCOPE_BACKEND_CONNECTION_USER_GATEWAY_BAD_REQUEST: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection_which_home_box_not_possible, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_backend_connection_which_home_box_title), activity.getString(R.string.error_backend_connection_which_home_box_not_possible, Integer.toString(error.getErrorCode())), genericDialogListener, 42, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99014");
                break;
            }
            case SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_FOUND: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection_which_home_box_not_possible_no_connection, Integer.toString(error.getErrorCode())));
                // The WithConfirm variant takes one button resource (here ok), so this dialog
                // offers a single action.
                utils.getAppDialogController().showGenericDialogWithConfirm(activity.getSupportFragmentManager(), activity.getString(R.string.error_backend_connection_gateway_title), activity.getString(R.string.error_backend_connection_which_home_box_not_possible_no_connection, Integer.toString(error.getErrorCode())), genericDialogListener, 43, R.string.error_ok);
                utils.getErrorTracker().trackError("errorcode:99012");
                break;
            }
            case SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_UNIQUE: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_backend_connection_title), activity.getString(R.string.error_backend_connection, Integer.toString(error.getErrorCode())), genericDialogListener, 38, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99013");
                break;
            }
            case SCOPE_HOME_BOX_CONNECTION_NOT_ESTABLISHED: {
                String errorMsg;
                // A changed gateway id swaps only the dialog text; the report below always uses
                // the not-reached text, whichever branch was taken.
                if (analytics.isGatewayIdDifferent()) {
                    errorMsg = activity.getString(R.string.homebox_changed_info, Integer.toString(error.getErrorCode()));
                } else {
                    errorMsg = activity.getString(R.string.error_home_box_not_reached, Integer.toString(error.getErrorCode()));
                }
                // Discovery starts on both branches and before the dialog is shown, so it runs
                // whatever the user then chooses.
                analytics.startGatewayDiscovery();
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_home_box_not_reached, Integer.toString(error.getErrorCode())));
                // The WithLink variant adds a read-more button with a fixed target address ahead
                // of the listener; the title is the same as in SCOPE_BOX_NOT_REACHABLE.
                utils.getAppDialogController().showGenericDialogWithLink(activity.getSupportFragmentManager(), activity.getString(R.string.error_home_box_not_connected_title), errorMsg, activity.getString(R.string.read_more_btn), "https://app.example/exit?url=https://www.help.example/hilfe/home-base-wechsel", genericDialogListener, 40, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99004");
                break;
            }
            // Follows the same pattern as the case above, with the backend-connection text as the
            // fallback message and the matching title.
            case SCOPE_PLUGIN_REQUEST: {
                String errorMsg;
                if (analytics.isGatewayIdDifferent()) {
                    errorMsg = activity.getString(R.string.homebox_changed_info, Integer.toString(error.getErrorCode()));
                } else {
                    errorMsg = activity.getString(R.string.error_backend_connection, Integer.toString(error.getErrorCode()));
                }
                analytics.startGatewayDiscovery();
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithLink(activity.getSupportFragmentManager(), activity.getString(R.string.error_backend_connection_title), errorMsg, activity.getString(R.string.read_more_btn), "https://app.example/exit?url=https://www.help.example/hilfe/home-base-wechsel", genericDialogListener, 38, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99007");
                break;
            }
            // SCOPE_EVENT_CONNECTION_NOT_ESTABLISHED and SCOPE_EVENT_LISTENER_NO_CONNECT_POSSIBLE
            // show this same real-time dialog. The three cases differ only in tracked code: 99006,
            // 99005 and 99010.
            case SCOPE_EVENT_LISTENER: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_real_time_connection, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_real_time_connection_title), activity.getString(R.string.error_real_time_connection, Integer.toString(error.getErrorCode())), genericDialogListener, 41, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99006");
                break;
            }
            case SCOPE_BOX_NOT_REACHABLE: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_home_box_not_reached, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_home_box_not_connected_title), activity.getString(R.string.error_home_box_not_reached, Integer.toString(error.getErrorCode())), genericDialogListener, 40, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99008");
                break;
            }
            case SCOPE_CURRENT_PLUGIN_CALL_ERROR: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_backend_connection_title), activity.getString(R.string.error_backend_connection, Integer.toString(error.getErrorCode())), genericDialogListener, 38, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99020");
                break;
            }
            case SCOPE_PLUGIN_CALL_STATE_NOT_OK_ERROR: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_plugin_state, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_plugin_state_title), activity.getString(R.string.error_plugin_state, Integer.toString(error.getErrorCode())), genericDialogListener, 47, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99025");
                break;
            }
            case SCOPE_EVENT_CONNECTION_NOT_ESTABLISHED: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_real_time_connection, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_real_time_connection_title), activity.getString(R.string.error_real_time_connection, Integer.toString(error.getErrorCode())), genericDialogListener, 41, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99005");
                break;
            }
            case SCOPE_EVENT_LISTENER_NO_CONNECT_POSSIBLE: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_real_time_connection, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_real_time_connection_title), activity.getString(R.string.error_real_time_connection, Integer.toString(error.getErrorCode())), genericDialogListener, 41, R.string.error_ok, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99010");
                break;
            }
            case SCOPE_TOKEN_NOT_REFRESHED: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_refresh_token_not_established, Integer.toString(error.getErrorCode())));
                // Here the first button resource is retry rather than ok.
                utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(), activity.getString(R.string.error_refresh_token_not_established_title), activity.getString(R.string.error_refresh_token_not_established, Integer.toString(error.getErrorCode())), genericDialogListener, 39, R.string.error_retry, R.string.error_forbidden);
                utils.getErrorTracker().trackError("errorcode:99003");
                break;
            }
            case SCOPE_WEBDAV_CONNECTION_ERROR_2: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.video_status_fetching_webdav_error, Integer.toString(error.getErrorCode())));
                // The two download-related cases each offer a single try-again button through the
                // confirm variant.
                utils.getAppDialogController().showGenericDialogWithConfirm(activity.getSupportFragmentManager(), activity.getString(R.string.video_status_fetching_error_title), activity.getString(R.string.video_status_fetching_webdav_error, Integer.toString(error.getErrorCode())), genericDialogListener, 44, R.string.error_try_again);
                utils.getErrorTracker().trackError("errorcode:99015");
                break;
            }
            case SCOPE_WEBDAV_DOWNLOAD_ERROR: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.error_downlaod_video, Integer.toString(error.getErrorCode())));
                utils.getAppDialogController().showGenericDialogWithConfirm(activity.getSupportFragmentManager(), activity.getString(R.string.error_downlaod_title), activity.getString(R.string.error_downlaod_video, Integer.toString(error.getErrorCode())), genericDialogListener, 45, R.string.error_try_again);
                utils.getErrorTracker().trackError("errorcode:99016");
                break;
            }
            // The only case with no dialog: a long toast shows the timeout text, and its report
            // carries no error code because that resource is not formatted.
            case SCOPE_EDIT_SITUATION_ERROR: {
                utils.getSentryHelper().captureMessage(activity.getString(R.string.custom_situation_edit_timeout_message));
                CustomToast.makeText(activity, R.string.custom_situation_edit_timeout_message, Toast.LENGTH_LONG).show();
                utils.getErrorTracker().trackError("errorcode:99030");
                break;
            }
        }
    }

    /**
     * Shared by the null and SCOPE_UNKNOWN paths, so both are tracked as 99000, with the code
     * formatted into the text.
     */
    private void showErrorDialog(int errorCode, GenericDialogListener genericDialogListener) {
        utils.getSentryHelper().captureMessage(activity.getString(R.string.error_backend_connection, Integer.toString(errorCode)));
        utils.getAppDialogController().showGenericDialog(activity.getSupportFragmentManager(), activity.getString(R.string.error_backend_connection_title), activity.getString(R.string.error_backend_connection, Integer.toString(errorCode)), genericDialogListener, 38, R.string.error_ok, R.string.error_retry, R.string.error_forbidden);
        utils.getErrorTracker().trackError("errorcode:99000");
    }
}
