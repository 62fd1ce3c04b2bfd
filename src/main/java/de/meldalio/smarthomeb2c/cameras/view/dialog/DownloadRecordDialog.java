/*
 * Shows the progress of a camera recording download in a dialog and lets the user cancel it. Otto
 * bus events drive the dialog. A started event switches the button to cancel. Progress events fill
 * a circular indicator and switch to the complete state at 100. An error event reports its message
 * and shows the error state. Fields are injected in onCreate before the dialog registers on the
 * bus, views are bound in onViewCreated, and onDestroy cancels the download and unregisters.
 */
package de.meldalio.smarthomeb2c.cameras.view.dialog;

import com.squareup.otto.Subscribe;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import resources.ViewIds;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.error.camera.DownloadVideoErrorEvent;
import de.meldalio.smarthome.android.event.success.camera.DownloadProgressEvent;
import de.meldalio.smarthome.android.event.success.camera.DownloadVideoStartedEvent;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.BaseDialogFragment;
import de.meldalio.uikit.GridElementDetail;

public class DownloadRecordDialog extends BaseDialogFragment {

    private GridElementDetail gridElementDetail;
    private Button button;

    /**
     * Public, like the package-private bus and utils, so that DownloadRecordDialogMembersInjector
     * can assign it directly.
     */
    public CameraManager cameraManager;

    Bus bus;

    Utils utils;

    /**
     * Binds the detail element and the button and resets the ring to empty; the state methods
     * below rely on these fields being set.
     */
    private void setUpViews(View view) {
        gridElementDetail = view.findViewById(ViewIds.download_detail);
        button = view.findViewById(ViewIds.download_button);
        // One listener serves every label the button shows, so the done label after completion or
        // error also goes through cancelDownload.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDownload();
            }
        });
        gridElementDetail.setCircularProgressValue(0);
    }

    /**
     * Dismisses through the dialog helper first, then asks the camera manager to stop the
     * transfer.
     */
    public void cancelDownload() {
        utils.getDialogHelper().dismiss();
        cameraManager.cancelDownload();
    }

    public void showErrorState() {
        // Posting with runOnUiThread makes the view changes run on the main thread whichever
        // thread the caller is on.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridElementDetail.setIconFontString(getContext().getString(StringIds.download_error_icon));
                gridElementDetail.setTitleText(getString(StringIds.download_error_title));
                gridElementDetail.setSubTitleText(getString(StringIds.download_error_subtitle));
                button.setText(StringIds.download_button_done);
                // A value of 1 fills the ring completely, so the error state shows a closed ring
                // rather than partial progress.
                gridElementDetail.setCircularProgressValue(1);
            }
        });
    }

    public void showStartedState() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gridElementDetail.setIconFontString(getContext().getString(StringIds.download_started_icon));
                gridElementDetail.setTitleText(getString(StringIds.download_started_title));
                gridElementDetail.setSubTitleText(getString(StringIds.download_started_subtitle));
                button.setText(StringIds.download_button_cancel);
            }
        });
    }

    public void updateProgress(final DownloadProgressEvent event) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an exact 100 switches to the complete texts and the done label; any other
                // value only moves the ring.
                if(event.getProgress() == 100) {
                    gridElementDetail.setIconFontString(getContext().getString(StringIds.download_complete_icon));
                    gridElementDetail.setTitleText(getString(StringIds.download_complete_title));
                    gridElementDetail.setSubTitleText(getString(StringIds.download_complete_subtitle));
                    button.setText(StringIds.download_button_done);
                }
                // The ring takes a fraction, so a progress of 50 becomes 0.5; the float divisor
                // keeps 50 / 100 from truncating to 0.
                gridElementDetail.setCircularProgressValue(event.getProgress() / 100f);
            }
        });

    }

    @Subscribe
    public void handleDownloadProgressEvent(DownloadProgressEvent event) {
        updateProgress(event);
    }

    @Subscribe
    public void handleDownloadStartedEvent(DownloadVideoStartedEvent event) {
        showStartedState();
    }

    @Subscribe
    public void handleDownloadVideoErrorEvent(DownloadVideoErrorEvent event) {
        utils.getSentryHelper().reportError(event.getMessage());
        showErrorState();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.dialog_download_record;
    }

    @Override
    protected int getBackgroundColor() {
        return ContextCompat.getColor(fragmentActivity, ColorIds.download_dialog_background);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before the next line, because this is where bus gets its value.
        BraderoApplication.getInstance().getServiceComponent().injectDownloadRecord(this);
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy also stops the transfer when the dialog closes without the button
        // being pressed.
        cameraManager.cancelDownload();
        bus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpViews(view);
    }
}
