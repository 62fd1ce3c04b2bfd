package app.di7;

import de.meldalio.smarthomeb2c.cameras.view.CameraTimelineCustomView;
import de.meldalio.smarthomeb2c.cameras.view.CameraTimelineFragment;
import de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginPreviewFragment;
import de.meldalio.smarthomeb2c.cameras.view.CloudStorageLoginWebFlowFragment;
import de.meldalio.smarthomeb2c.cameras.view.CloudStorageLogoutFragment;
import de.meldalio.smarthomeb2c.cameras.view.dialog.DownloadRecordDialog;
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;

/**
 * Injects cloud storage dependencies into the cloud storage fragments, dialogs and views.
 * Each concrete class that needs injection has its own method.
 */
public interface CameraInjector {
    /**
     * Adds cloud storage cameras injection.
     *
     * @param fragment fragment with injected dependencies to inflate
     */
    void injectCloudStorageLoginWebFlow(CloudStorageLoginWebFlowFragment fragment);

    /**
     * Adds cloud storage cameras injection.
     *
     * @param fragment fragment with injected dependencies to inflate
     */
    void injectCloudStorageLogout(CloudStorageLogoutFragment fragment);

    /**
     * Adds cloud storage cameras injection.
     *
     * @param fragment fragment with injected dependencies to inflate
     */
    void injectCloudStorageLoginPreview(CloudStorageLoginPreviewFragment fragment);

    /**
     * Adds cloud storage cameras injection.
     *
     * @param fragment fragment with injected dependencies to inflate
     */
    void injectCameraTimeline(CameraTimelineFragment fragment);

    /**
     * Adds cloud storage cameras injection.
     *
     * @param customView custom view with injected dependencies to inflate
     */
    void injectCameraTimelineCustomView(CameraTimelineCustomView customView);

    /**
     * Adds cloud storage cameras injection.
     *
     * @param downloadRecordDialog dialog with injected dependencies to inflate
     */
    void injectDownloadRecord(DownloadRecordDialog downloadRecordDialog);

    /**
     * Adds cloud storage cameras injection.
     *
     * @param activity activity to inject dependencies into
     */
    void injectCommonsUi(BaseMainActivity activity);
}
