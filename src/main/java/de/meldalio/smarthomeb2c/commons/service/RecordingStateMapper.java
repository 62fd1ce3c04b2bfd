/*
 * Maps a camera event's recording properties to a CameraStatus, preferring the recordingState text
 * and falling back to the isRecording flag.
 */
package de.meldalio.smarthomeb2c.commons.service;

import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;

class RecordingStateMapper {

  /**
   * Returns null when both strings are null or empty. For example, ("", "true") yields RECORDING,
   * and ("FAILED", "false") yields FAILED because recordingState wins.
   */
  static CameraState.CameraStatus mapEventToRecordingState(String recordingState, String isRecording) {
    // some events have "recordingState" in its event properties, others have "isRecording"
    if (recordingState != null && recordingState.length() > 0) {
      return mapRecordingState(recordingState);
    } else if (isRecording != null && isRecording.length() > 0) {
      return mapIsRecording(isRecording);
    } else {
      return null;
    }
  }

  private static CameraState.CameraStatus mapIsRecording(String isRecording) {
    // parseBoolean ignores case, so "TRUE" gives RECORDING, while "1" or "yes" give READY.
    return Boolean.parseBoolean(isRecording)
        ? CameraState.CameraStatus.RECORDING
        : CameraState.CameraStatus.READY;
  }

  private static CameraState.CameraStatus mapRecordingState(String recordingState) {
    // Matching is case-sensitive: "started" falls to the default and gives READY, the same result
    // as CANCELED.
    switch (recordingState){
      case "STARTED":
        return CameraState.CameraStatus.RECORDING;
      case "FAILED":
        return CameraState.CameraStatus.FAILED;
      case "UPLOADING":
        return CameraState.CameraStatus.UPLOADING;
      case "UPLOAD_FAILED":
        return CameraState.CameraStatus.UPLOAD_FAILED;
      case "UPLOAD_COMPLETE":
        return CameraState.CameraStatus.UPLOAD_COMPLETE;
      case "CANCELED":
        return CameraState.CameraStatus.READY;
      default:
        return CameraState.CameraStatus.READY;
    }
  }
}
