/*
 * Callbacks for one device's progress, result or cancellation, each keyed by device id.
 */
package app.listeners3;

import app.ui2.RecordingSelection;

public interface StateListener {

    void onProgress(int deviceId);

    void onResult(int deviceId, boolean x, RecordingSelection recordingSelection);

    void onCancel(int deviceId);
}
