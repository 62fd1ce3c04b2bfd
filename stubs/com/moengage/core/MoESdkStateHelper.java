// Stand-in for the MoEngage SDK (no registry serves it): turns the SDK on or off. The stand-in
// sends nothing anywhere, so there is nothing to turn off.
package com.moengage.core;

import android.content.Context;

public final class MoESdkStateHelper {

    private MoESdkStateHelper() {
    }

    public static void enableSdk(Context context) {
    }

    public static void disableSdk(Context context) {
    }
}
