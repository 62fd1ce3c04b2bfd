// Stand-in for the MoEngage SDK (no registry serves it): tells MoEngage pushes from others and
// takes the listener that routes notification clicks (the stand-in draws no notification, so
// nothing is clicked).
package com.moengage.pushbase;

import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

public class MoEPushHelper {

    private static final MoEPushHelper instance = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return instance;
    }

    public void registerMessageListener(PushMessageListener listener) {
    }

    /**
     * MoEngage marks its payloads with push_from=moengage.
     */
    public boolean isFromMoEngagePlatform(Bundle payload) {
        return "moengage".equals(payload.getString("push_from"));
    }
}
