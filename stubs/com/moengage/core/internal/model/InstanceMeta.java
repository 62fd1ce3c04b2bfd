// Stand-in for the MoEngage SDK (no registry serves it): what names an SDK instance, its app id and whether it is
// the default instance.
package com.moengage.core.internal.model;

public final class InstanceMeta {

    private final String instanceId;
    private final boolean defaultInstance;

    public InstanceMeta(String instanceId, boolean defaultInstance) {
        this.instanceId = instanceId;
        this.defaultInstance = defaultInstance;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public boolean isDefaultInstance() {
        return defaultInstance;
    }
}
