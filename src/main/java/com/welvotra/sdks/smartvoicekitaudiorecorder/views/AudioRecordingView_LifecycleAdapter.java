/*
 * Relays lifecycle events to the wrapped AudioRecordingView: only ON_DESTROY leads to a call, to
 * view.onDestroyEvent(), and every other event is ignored.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AudioRecordingView_LifecycleAdapter implements GeneratedAdapter {
    final AudioRecordingView view;

    AudioRecordingView_LifecycleAdapter(AudioRecordingView view) {
        this.view = view;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        final boolean hasLogger2 = logger != null;
        // A true hasLogger argument returns before any dispatch. Otherwise a null logger lets the
        // call through directly, and a non-null logger must approve "onDestroyEvent" first.
        if (hasLogger) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger2 || logger.approveCall("onDestroyEvent", 1)) {
                this.view.onDestroyEvent();
            }
        }
    }
}
