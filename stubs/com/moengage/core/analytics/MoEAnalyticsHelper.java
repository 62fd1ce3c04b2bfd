// Stand-in for the MoEngage SDK (no registry serves it): the real one sends the app status, the
// unique id and the user attributes to the MoEngage server; the stand-in has no server and drops them.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.model.AppStatus;

public final class MoEAnalyticsHelper {

    private MoEAnalyticsHelper() {
    }

    public static void setAppStatus(Context context, AppStatus status) {
    }

    public static void setUniqueId(Context context, String uniqueId) {
    }

    public static void setUserAttribute(Context context, String name, Object value) {
    }
}
