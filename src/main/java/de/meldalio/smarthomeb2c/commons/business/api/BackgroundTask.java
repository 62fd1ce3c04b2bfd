package de.meldalio.smarthomeb2c.commons.business.api;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bradero.client.exceptions.AuthException;

import de.meldalio.networking.NetworkingConstants;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.commons.domain.Response;

/**
 * Common helper class for issuing asynchronous tasks.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Integer, Response> {

    private final BaseTaskService taskManager;

    private final TaskType taskType;

    public BackgroundTask(BaseTaskService taskManager, TaskType taskType) {
        this.taskManager = taskManager;
        this.taskType = taskType;
    }

    private void releaseRunningTask() {
        BaseTaskService.removeRunningTask(taskType);
    }

    private void notifyResult(Response response) {
        // The running entry is removed before listeners are told, so a listener may enqueue the
        // same task type again at once.
        releaseRunningTask();

        // A null result counts as success.
        if (response != null && response.hasError()) {
            taskManager.taskFailed(taskType,response);
        } else {
            taskManager.taskSucceeded(taskType);
        }
    }

    private boolean isInvalidGrant(BackendException ec) {
        Throwable cause = ec.getCause();
        if(cause instanceof AuthException) {
            AuthException ae = (AuthException) cause;
            String jsonErrorMessage = ae.getJsonErrorMessage();
            if ((400 == ae.getHttpStatusCode()) && (jsonErrorMessage != null) && jsonErrorMessage.contains("invalid_grant")) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Response doInBackground(Void...params) {
        // Any exception from doRequest is reported and turned into a Response, so onPostExecute
        // always runs and the running-task entry is released.
        try {
            return doRequest();
        } catch (Exception ex) {
            taskManager.utils.getSentryHelper().captureException(ex);
            if (ex instanceof BackendException) {
                BackendException ec = ((BackendException) ex);

                // An HTTP 400 whose JSON body mentions invalid_grant takes precedence over the
                // error code and message below.
                if (isInvalidGrant(ec)){
                    return new Response("invalid_grant");
                }
                // A non-zero error code wins over the error state, the message and the backend
                // error.
                if (ec.getErrorCode() != 0) {
                    return new Response(ec.getErrorCode());
                } else {
                    if (NetworkingConstants.HANDLED_ERRORS.contains(ec.getErrorState())) {
                        return new Response(ec);
                    }else if (!TextUtils.isEmpty(ec.getMessage())) {
                        return new Response(ec.getMessage());
                    } else if(ec.getBackendError()!=null){
                        return new Response(ec.getBackendError());
                    }
                }
            }
            // Reached for non-backend exceptions and for backend exceptions with no code,
            // unhandled state, empty message and no backend error.
            return new Response();
        }
    }

    public abstract Response doRequest() throws BackendException;

    @Override
    protected void onCancelled(Response result) {
        // A cancelled task frees its task type but notifies neither success nor failure.
        releaseRunningTask();
    }

    @Override
    protected void onPostExecute(Response result) {
        notifyResult(result);
        super.onPostExecute(result);
    }

    /**
     * Issues execution of this task. If a throttleable task with the same {@link TaskType}
     * is running at the moment, this task is added as a pending retry task. Without network
     * the task is added as a pending task.
     */
    public BackgroundTask enqueue() {
        if (taskManager.getNetworkManager().isNetworkAvailable()) {
            // Only throttleable types are parked as retries while one of the same type runs; other
            // types run in parallel.
            if (BaseTaskService.isTaskRunning(taskType) && taskType.taskCanBeThrottled()) {
                BaseTaskService.addPendingRetryTask(taskType, this);
            } else {
                // The task is marked running before it starts, so a second enqueue in between
                // already sees it.
                BaseTaskService.addRunningTask(taskType);
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            BaseTaskService.addPendingTask(this);
        }
        return this;
    }

    /**
     * This method only executes the task if its task type can be throttled and there are no
     * other instances running with the same task type.
     * In contrast to {@link #enqueue()}, this method will discard this task otherwise.
     */
    public void startIfNotThrottled() {
        // Non-throttleable types never run here; the task is dropped without being queued.
        if (!BaseTaskService.isTaskRunning(taskType) && taskType.taskCanBeThrottled()) {
            BaseTaskService.addRunningTask(taskType);
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public String toString() {
        // The label reads ShCommandTask regardless of the subclass.
        return "ShCommandTask{" +
                "taskType=" + taskType +
                '}';
    }
}
