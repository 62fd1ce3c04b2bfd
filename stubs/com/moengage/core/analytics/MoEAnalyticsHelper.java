// Stand-in for the MoEngage SDK (no registry serves it): the SDK's public analytics calls. The real
// one reports whether this start is a fresh install or an update, the user's attributes and the
// unique id to the MoEngage server; the stand-in has no server and drops them.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.model.AppStatus;

public final class MoEAnalyticsHelper {

    private MoEAnalyticsHelper() {
    }

    public static void setAppStatus(Context context, AppStatus status) {
    }

    public static void setAttribute(Context context, String attributeName, Object attributeValue) {
    }

    public static void setUniqueId(Context context, Object uniqueId) {
    }
}
