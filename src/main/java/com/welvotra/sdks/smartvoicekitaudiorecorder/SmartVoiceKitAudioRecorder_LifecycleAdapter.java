/*
 * Routes lifecycle events from a LifecycleOwner to the recorder's onStart, onResume, onPause and
 * onDestroy methods. Each matched event calls at most one method and returns; any other event,
 * such as ON_CREATE or ON_STOP, calls nothing.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SmartVoiceKitAudioRecorder_LifecycleAdapter
        implements GeneratedAdapter {

    final SmartVoiceKitAudioRecorder recorder;

    SmartVoiceKitAudioRecorder_LifecycleAdapter(SmartVoiceKitAudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing is dispatched during the onAny pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, approveCall lets a method name run once per dispatch, so the
            // recorder is not called twice for one event.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                recorder.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                recorder.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                recorder.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                recorder.onDestroy();
            }
            return;
        }
    }
}
