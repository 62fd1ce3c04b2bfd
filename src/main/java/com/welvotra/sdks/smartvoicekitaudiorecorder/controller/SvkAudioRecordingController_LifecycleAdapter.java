/*
 * Forwards lifecycle events from a LifecycleOwner to the controller's onStart, onResume, onPause
 * and onDestroy methods. A matched event triggers at most one call before returning, while
 * ON_CREATE, ON_STOP and the onAny pass reach no controller method.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.controller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SvkAudioRecordingController_LifecycleAdapter
        implements GeneratedAdapter {

    final SvkAudioRecordingController controller;

    SvkAudioRecordingController_LifecycleAdapter(SvkAudioRecordingController controller) {
        this.controller = controller;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, the call runs only if approveCall allows it, which keeps one
            // event from invoking the same controller method twice; without a logger the call
            // always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                controller.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                controller.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                controller.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                controller.onDestroy();
            }
            return;
        }
    }
}
