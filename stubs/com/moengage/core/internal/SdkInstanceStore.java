// Stand-in for the MoEngage SDK (no registry serves it): the SDK instances that have been initialised, by app id.
// MoEngage.initialiseDefaultInstance adds the default one; nothing else is kept.
package com.moengage.core.internal;

import com.moengage.core.internal.model.SdkInstance;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SdkInstanceStore {

    private static final Map<String, SdkInstance> instances = new LinkedHashMap<>();
    private static SdkInstance defaultInstance;

    private SdkInstanceStore() {
    }

    public static synchronized void addInstance(SdkInstance instance) {
        instances.put(instance.getInstanceMeta().getInstanceId(), instance);
        if (instance.getInstanceMeta().isDefaultInstance()) {
            defaultInstance = instance;
        }
    }

    public static synchronized SdkInstance getDefaultInstance() {
        return defaultInstance;
    }

    public static synchronized SdkInstance getInstance(String appId) {
        return instances.get(appId);
    }

    public static synchronized Map<String, SdkInstance> getAllInstances() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }
}
