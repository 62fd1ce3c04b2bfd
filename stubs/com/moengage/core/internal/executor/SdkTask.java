// Stand-in for the MoEngage SDK (no registry serves it): a piece of work handed to an instance's TaskHandler, named
// by its tag.
package com.moengage.core.internal.executor;

public final class SdkTask {

    private final String tag;
    private final boolean synchronous;
    private final Runnable runnable;

    public SdkTask(String tag, boolean synchronous, Runnable runnable) {
        this.tag = tag;
        this.synchronous = synchronous;
        this.runnable = runnable;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
