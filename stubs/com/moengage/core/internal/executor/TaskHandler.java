// Stand-in for the MoEngage SDK (no registry serves it): runs an instance's tasks one after another on one background
// thread, in the order they were handed in.
package com.moengage.core.internal.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskHandler {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SdkTaskHandler");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(SdkTask task) {
        executor.execute(task.getRunnable());
    }
}
