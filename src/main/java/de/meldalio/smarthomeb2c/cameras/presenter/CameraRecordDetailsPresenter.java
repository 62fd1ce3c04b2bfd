/*
 * Presenter contract, attachable to a recordings view, that shows one recording picked by camera
 * name and record id.
 */
package de.meldalio.smarthomeb2c.cameras.presenter;

import de.meldalio.smarthomeb2c.cameras.view.CameraRecordingsView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface CameraRecordDetailsPresenter extends ViewAttachable<CameraRecordingsView> {

    void showRecording(String cameraName, String recordId);
}
