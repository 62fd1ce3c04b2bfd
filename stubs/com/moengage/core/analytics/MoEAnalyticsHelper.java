// Stand-in for the MoEngage SDK (no registry serves it): the real one reports whether this start
// is a fresh install or an update to the MoEngage server; the stand-in has no server and drops it.
// User attributes and the unique id go through core.analytics.AnalyticsHelper, which the tree holds.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.model.AppStatus;

public final class MoEAnalyticsHelper {

    private MoEAnalyticsHelper() {
    }

    public static void setAppStatus(Context context, AppStatus status) {
    }
}
