// Stand-in for the MoEngage SDK (no registry serves it): one initialised SDK instance, with the logger and the task
// handler that the app's code reaches through it. It talks to no server.
package com.moengage.core.internal.model;

import com.moengage.core.internal.executor.TaskHandler;

import logging.Logger;

public final class SdkInstance {

    private final InstanceMeta instanceMeta;
    private final Logger logger = Logger.getLogger(SdkInstance.class);
    private final TaskHandler taskHandler = new TaskHandler();

    public SdkInstance(InstanceMeta instanceMeta) {
        this.instanceMeta = instanceMeta;
    }

    public InstanceMeta getInstanceMeta() {
        return instanceMeta;
    }

    public Logger getLogger() {
        return logger;
    }

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }
}
