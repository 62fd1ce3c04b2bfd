/*
 * Relays lifecycle events to the wrapped TextToSpeechService: only ON_PAUSE leads to a call, to
 * service.onPause(), and every other event is ignored.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.service.response;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TextToSpeechService_LifecycleAdapter implements GeneratedAdapter {
    final TextToSpeechService service;

    TextToSpeechService_LifecycleAdapter(TextToSpeechService service) {
        this.service = service;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        final boolean hasLogger2 = logger != null;
        // A true hasLogger argument returns before any dispatch. Otherwise a null logger lets the
        // call through directly, and a non-null logger must approve the "onPause" call first.
        if (hasLogger) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger2 || logger.approveCall("onPause", 1)) {
                this.service.onPause();
            }
        }
    }
}
