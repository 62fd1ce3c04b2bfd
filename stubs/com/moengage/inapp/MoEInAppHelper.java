// Stand-in for the MoEngage in-app SDK (no registry serves it): the real one shows the in-app
// campaigns the MoEngage server has for the current screen. The stand-in has no server, so there
// is never a campaign to show.
package com.moengage.inapp;

import android.content.Context;

public final class MoEInAppHelper {

    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void showInApp(Context context) {
    }
}
