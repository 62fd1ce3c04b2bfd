package de.meldalio.smarthomeb2c.commons;

import android.content.Context;
import androidx.work.*;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/**
 * WorkManager as its start-up initializer (which a device build's merged manifest adds) makes it, for one test: work runs at once
 * on the calling thread and the queue is kept in memory. {@link #remove} after the test.
 */
public final class InstantWorkManager {
    private InstantWorkManager() { }

    public static void install(Context context) {
        // named: with the manifest's play-services meta-data, Robolectric leaves the application's process name unset, and
        // WorkManager runs work only in the process it takes for the default one
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(android.app.Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    public static void remove(Context context) {
        WorkManagerImpl.getInstance(context).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    /** The work of this unique name that waits, as WorkManager keeps it, or null. */
    public static WorkSpec waiting(Context context, String name) throws Exception {
        for (WorkInfo work : WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()) {
            if (work.getState() == WorkInfo.State.ENQUEUED) return WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString());
        }
        return null;
    }

    /** WorkManager times its waits by the wall clock: the waiting work is put back as if enqueued that much earlier, and rescheduled. */
    public static void minutesPass(Context context, String name, int minutes) throws Exception {
        WorkSpec spec = waiting(context, name);
        WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().setLastEnqueuedTime(spec.id, spec.lastEnqueueTime - TimeUnit.MINUTES.toMillis(minutes));
        WorkManagerImpl.getInstance(context).rescheduleEligibleWork();
        ShadowLooper.idleMainLooper();
    }
}
