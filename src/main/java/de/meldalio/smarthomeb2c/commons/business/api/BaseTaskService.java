/*
 * Keeps process-wide registries of background tasks and turns task outcomes into events posted on
 * the Otto bus. Running work is recorded by TaskType. A task registered for re-run under a type is
 * enqueued only when removeRunningTask clears that type, so a retry waits for the running instance
 * to finish. Pending tasks gathered by addPendingTask are enqueued together by startPendingTasks,
 * which then swaps in a fresh set. taskFailed chooses one error event by precedence: backend error
 * first, then known message strings, then the task type's own error event.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.error.OldAppVersionErrorEvent;
import de.meldalio.smarthome.android.event.error.OldPluginVersionErrorEvent;
import de.meldalio.smarthome.android.event.error.PluginNotYetInitializedErrorEvent;
import de.meldalio.smarthome.android.event.error.base.BackendErrorEvent;
import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.HotspotNotConnectedErrorEvent;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class BaseTaskService {

    /**
     * Static, so the set is shared by every subclass instance. Access locks on the set itself, not
     * on the class lock used by the static synchronized methods.
     */
    private static final Set<BackgroundTask> asyncTasks = new HashSet<>();
    private static final Set<TaskType> runningTaskNamesSet = new HashSet<>();
    /**
     * Holds at most one retry task per type; a later registration for the same type replaces the
     * earlier one.
     */
    private static final Map<TaskType, BackgroundTask> tasksToReRun = new HashMap<>();
    /**
     * Not final because startPendingTasks replaces it with a new set after enqueuing.
     */
    private static Set<BackgroundTask> listPendingTasks = new HashSet<>();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected NetworkingFacade networkingFacade;
    protected Context context;
    protected Bus eventBus;
    protected NetworkManager networkManager;
    public Lazy<DashboardLoader> asyncTaskProvider;
    public Utils utils;

    public BaseTaskService(Context context, NetworkingFacade networkingFacade, Bus eventBus,
                           NetworkManager networkManager,
                           Lazy<DashboardLoader> asyncTaskProvider,
                           Utils utils) {
        this.context = context;
        this.networkingFacade = networkingFacade;
        this.eventBus = eventBus;
        this.networkManager = networkManager;
        this.asyncTaskProvider = asyncTaskProvider;
        this.utils = utils;
    }

    /**
     * The stored task does not run here; it is enqueued only when removeRunningTask is later
     * called for the same type.
     */
    static synchronized void addPendingRetryTask(TaskType type, BackgroundTask task) {
        tasksToReRun.put(type, task);
    }

    static void addPendingTask(BackgroundTask task) {
        // Recreates the set if it is null. A task equal to one already pending is not added twice.
        if (listPendingTasks == null) {
            listPendingTasks = new HashSet<>();
        }
        listPendingTasks.add(task);
    }


    static synchronized void addRunningTask(TaskType type) {
        runningTaskNamesSet.add(type);
    }

    public static synchronized void clearRunningTaskNamesSet() {
        runningTaskNamesSet.clear();
    }

    static synchronized boolean isTaskRunning(TaskType type) {
         return runningTaskNamesSet.contains(type);
    }

    /**
     * Removing the type and taking its retry task happen under one class lock. The retry is
     * removed from the map before it is enqueued, so each registration fires once, and enqueue
     * runs while the lock is still held.
     */
    static synchronized void removeRunningTask(TaskType type) {
        runningTaskNamesSet.remove(type);
        BackgroundTask taskToRerun = tasksToReRun.remove(type);
        if(taskToRerun != null) {
            taskToRerun.enqueue();
        }
    }

    /**
     * Adds a task to the task list
     *
     * @param task task instance to add to the task list
     */
    public void addTask(BackgroundTask task) {
        synchronized (asyncTasks) {
            asyncTasks.add(task);
        }
    }

    /**
     * Cancels every non-null task not yet cancelled, with the interrupt flag set. Tasks remain in
     * the set; only removeTask takes them out.
     */
    public void cancelPendingAsyncTasks() {
        synchronized (asyncTasks) {
            for (BackgroundTask task : asyncTasks) {
                if (task != null) {
                    if (!task.isCancelled()) {
                        task.cancel(true);
                    }
                }
            }
        }
    }


    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    /**
     * Returns the live set, not a copy; after startPendingTasks a caller's earlier reference still
     * points at the old set of started tasks.
     */
    public Set<BackgroundTask> getPendingTasks() {
        return listPendingTasks;
    }

    /**
     * Removes a task from the task list
     *
     * @param task task instance to remove from the task list
     */
    public void removeTask(BackgroundTask task) {
        synchronized (asyncTasks) {
            asyncTasks.remove(task);
        }

    }

    /**
     * The set is replaced rather than cleared, so a reference obtained earlier from
     * getPendingTasks is left holding the tasks that were just enqueued.
     */
    public void startPendingTasks() {
        if (!listPendingTasks.isEmpty()) {
            for (BackgroundTask task : listPendingTasks) {
                task.enqueue();
            }
            listPendingTasks = new HashSet<>();
        }
    }

    /**
     * Example: a non-null type with a backend error posts only a BackendErrorEvent. With a null
     * type, the backend error is skipped and the message checks apply. The message "oldAppVersion"
     * posts OldAppVersionErrorEvent whatever the type.
     */
    public void taskFailed(TaskType taskType, Response taskResponse) {

        BaseErrorEvent failEvent = null;

        if (taskType != null && taskResponse.getBackendError() != null) {
            BackendErrorEvent backendErrorEvent = new BackendErrorEvent();
            backendErrorEvent.setBackendError(taskResponse.getBackendError());
            eventBus.post(backendErrorEvent);
            return;
        } else if ("hotspot_not_connected".equals(taskResponse.getMessage())) {
            failEvent = new HotspotNotConnectedErrorEvent();
        } else if ("oldAppVersion".equals(taskResponse.getMessage())) {
            failEvent = new OldAppVersionErrorEvent();
        } else if ("oldPluginVersion".equals(taskResponse.getMessage())) {
            failEvent = new OldPluginVersionErrorEvent();
        }else if ("check_platform_state".equals(taskResponse.getMessage())) {
            failEvent = new PluginNotYetInitializedErrorEvent();
        }

        if (failEvent != null) {
            failEvent.setMessage(taskResponse.getMessage());
            eventBus.post(failEvent);
            return;
        }

        // Only reached when no message-specific event matched; a null type or a type without an
        // error event posts nothing.
        if (taskType != null) {
            failEvent = taskType.getErrorEvent();
        }

        if (failEvent != null) {
            // A code of 0 counts as no code. A non-zero code wins over an exception, which wins
            // over a plain message. Example: with code 0 and an exception present, the event gets
            // the exception's error state as description and its message.
            if (taskResponse.getCode() != 0) {
                failEvent.setErrorCode(taskResponse.getCode());
            } else if (taskResponse.getException() != null) {
                BackendException exception = taskResponse.getException();
                failEvent.setDescription(exception.getErrorState());
                failEvent.setMessage(exception.getMessage());
            } else if (!TextUtils.isEmpty(taskResponse.getMessage())) {
                failEvent.setMessage(taskResponse.getMessage());
            }
            eventBus.post(failEvent);
        }
    }

    /**
     * taskType must be non-null. A type whose success event is null posts nothing.
     */
    public void taskSucceeded(TaskType taskType) {
        Object event = taskType.getSuccessEvent();
        if (event != null) {
            eventBus.post(event);
        }
    }

}
