// Stand-in for the MoEngage SDK (no registry serves it): what the optional push-amp module offers the core. The
// module is looked up by class name at run time; without it the core skips these calls.
package com.moengage.core.internal.push.pushamp;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

import core.model.ModuleInfoProvider;

public interface PushAmpHandler extends ModuleInfoProvider {

    void initialiseModule(Context context);

    void initialise(Context context, SdkInstance sdkInstance);

    void onAppOpen(Context context, SdkInstance sdkInstance);

    void clearData(Context context, SdkInstance sdkInstance);
}
