// Stand-in for the MoEngage SDK (no registry serves it): the real one registers the Firebase push
// token with MoEngage and draws the MoEngage payloads that arrive through Firebase; the stand-in
// has no server and shows no notification.
package com.moengage.firebase;

import android.content.Context;
import android.os.Bundle;

public class MoEFireBaseHelper {

    private static final MoEFireBaseHelper instance = new MoEFireBaseHelper();

    public static MoEFireBaseHelper getInstance() {
        return instance;
    }

    public void passPushToken(Context context, String token) {
    }

    public void passPushPayload(Context context, Bundle payload) {
    }
}
