/*
 * Routes task-result broadcasts to the component that owns each task. The constructor asks the
 * application component to fill the five handler fields, so they are set before any onReceive.
 * onReceive reads a TaskType from the "task_type" extra and calls either taskFailed, with a
 * Response holding an error, or taskSucceeded on one or more handlers. An intent without that
 * extra is ignored.
 */
package app.receiver;

import app.heating.ConfigStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.domain.Response;

public class TaskResultReceiver extends BroadcastReceiver {
    protected ConfigStore taskHandler;
    protected DashboardSync backendTaskHandler;
    protected DeviceApi defaultTaskHandler;
    protected app.heating.HeatingProfileManager heatingControlHandler;
    protected AlarmSystemManager alarmSystemManager;

    public TaskResultReceiver() {
        // Android creates manifest-declared receivers through a no-argument constructor, so
        // dependencies are pulled in here instead of being passed as arguments.
        BraderoApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskType result = (TaskType) intent.getSerializableExtra("task_type");

        if (result != null) {
            switch (result) {
                // An unreachable box is reported to three handlers, each given its own Response
                // built from the same error scope.
                case BOX_NOT_REACHABLE:
                    backendTaskHandler.taskFailed(result, new Response(BackendError.SCOPE_BOX_NOT_REACHABLE));
                    taskHandler.taskFailed(result, new Response(BackendError.SCOPE_BOX_NOT_REACHABLE));
                    defaultTaskHandler.taskFailed(result, new Response(BackendError.SCOPE_BOX_NOT_REACHABLE));
                    break;
                case CONNECTION_NOT_ESTABLISHED:
                    // The three connection errors go only to backendTaskHandler, with the
                    // BackendError code turned into a string for the Response.
                    backendTaskHandler.taskFailed(result, new Response(String.valueOf(BackendError.SCOPE_EVENT_CONNECTION_NOT_ESTABLISHED.getErrorCode())));
                    break;
                case CONNECTION_NOT_POSSIBLE:
                    backendTaskHandler.taskFailed(result, new Response(String.valueOf(BackendError.SCOPE_EVENT_LISTENER_NO_CONNECT_POSSIBLE.getErrorCode())));
                    break;
                case SMARTHOME_SERVICE_GENERIC_ERROR:
                    backendTaskHandler.taskFailed(result, new Response(String.valueOf(BackendError.SCOPE_EVENT_LISTENER.getErrorCode())));
                    break;
                case UPDATE_HEATING_CONTROL_STATUS:
                    heatingControlHandler.taskSucceeded(TaskType.UPDATE_HEATING_CONTROL_STATUS);
                    break;
                case ACTIVATE_ALARM_SYSTEM:
                    alarmSystemManager.taskSucceeded(TaskType.ACTIVATE_ALARM_SYSTEM);
                    break;
                case DEACTIVATE_ALARM_SYSTEM:
                    alarmSystemManager.taskSucceeded(TaskType.DEACTIVATE_ALARM_SYSTEM);
                    break;
                // Every task type not listed above counts as a success for defaultTaskHandler.
                default:
                    defaultTaskHandler.taskSucceeded(result);
            }
        }
    }
}
