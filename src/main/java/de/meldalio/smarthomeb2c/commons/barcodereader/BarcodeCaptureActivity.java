package de.meldalio.smarthomeb2c.commons.barcodereader;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.snackbar.Snackbar;

import de.meldalio.smarthomeb2c.commons.barcodereader.camera.CameraSource;
import de.meldalio.smarthomeb2c.commons.barcodereader.camera.CameraSourcePreview;
import de.meldalio.smarthomeb2c.commons.barcodereader.camera.GraphicOverlay;
import de.meldalio.smarthomeb2c.commons.ui.RedirectActivity;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.gms.vision.MultiProcessor;

/**
 * Activity that scans barcodes with the camera, draws overlay graphics for detected barcodes
 * and forwards a newly detected barcode to {@link RedirectActivity}.
 */
public final class BarcodeCaptureActivity extends AppCompatActivity implements BarcodeTracker.BarcodeUpdateListener {

    private static final Logger LOG = LoggerFactory.getLogger(BarcodeCaptureActivity.class);

    // Intent request code to handle updating play services if needed.
    private static final int RC_HANDLE_GMS = 9001;

    // Permission request codes need to be < 256
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay<BarcodeGraphic> overlay;

    /**
     * Initializes the UI and creates the detector pipeline.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(LayoutIds.activity_barcode_capture);

        // The layout must provide these ids with these view types, or the casts fail.
        preview = (CameraSourcePreview) findViewById(ResourceIds.preview);
        overlay = (GraphicOverlay<BarcodeGraphic>) findViewById(ResourceIds.graphic_overlay);

        // Absent extras default to false: no continuous autofocus and no torch.
        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        // Without the permission no camera source exists yet; it is created in
        // onRequestPermissionsResult once granted.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(autoFocus, useFlash);
        } else {
            requestCameraPermissionWithRationale();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Release happens only here; onPause merely stops the preview.
        if (preview != null)
            preview.release();
    }

    /**
     * Creates the barcode detector and the camera source.
     */
    @SuppressLint("InlinedApi")
    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        Context context = getApplicationContext();

        // A barcode detector is created to track barcodes.  An associated multi-processor instance
        // is set to receive the barcode detection results, track the barcodes, and maintain
        // graphics for each barcode on screen.  The factory is used by the multi-processor to
        // create a separate tracker instance for each barcode.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        // The factory receives this activity, which each tracker requires to implement
        // BarcodeUpdateListener.
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(overlay, this);
        barcodeDetector.setProcessor(new MultiProcessor.Builder<Barcode>(barcodeFactory).build());

        // A detector that is not operational is still used below. The camera source is built
        // regardless, and only a low-storage hint is shown.
        if (!barcodeDetector.isOperational()) {
            LOG.warn("Detector dependencies are not yet available.");

            // Check for low storage.
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // With a null receiver, registerReceiver returns the current sticky intent, which is
            // non-null while the device-storage-low broadcast is active.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, ResourceIds2.low_storage_error, Toast.LENGTH_LONG).show();
                LOG.warn(getString(ResourceIds2.low_storage_error));
            }
        }

        // Creates the camera with a preview size of 1600x1024 at 15 fps.
        CameraSource.Builder builder = new CameraSource.Builder(context, barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f);

        // Focus and flash modes come from the intent extras; null is passed when a flag is off.
        builder = builder.setFocusMode(
                autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);

        cameraSource = builder
                .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .build();
    }

    /**
     * Restarts the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only stops; the preview is released in onDestroy.
        if (preview != null)
            preview.stop();
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link #requestPermissions(String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link #requestPermissions(String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestPermissions(String[], int)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are left to the superclass.
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            LOG.debug("Got unexpected permission result: {}", requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An interrupted request yields empty arrays and falls through to the denial dialog, just
        // like a refusal.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LOG.debug("Camera permission granted - initialize the camera source");
            // we have permission, so create the camerasource
            boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
            boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
            createCameraSource(autoFocus, useFlash);
            return;
        }

        LOG.error("Permission not granted: results len = {} Result code = {}",
                grantResults.length, (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        // Acknowledging the dialog finishes the activity; the scanner cannot work without the
        // camera.
        DialogInterface.OnClickListener listener = (dialog, id) -> onDialogDismissed(dialog, id);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(ResourceIds2.camera_permission_denied_title)
                .setMessage(ResourceIds2.camera_permission_denied_message)
                .setPositiveButton(ResourceIds2.button_ok, listener)
                .show();
    }

    private void onDialogDismissed(DialogInterface dialog, int which) {
        finish();
    }

    private void requestCameraPermissionWithRationale() {
        LOG.warn("Camera permission is not granted. Requesting permission");
        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        // Ask directly unless a rationale should be shown. Otherwise an indefinite snackbar
        // explains first, and its action or a tap on the top layout asks again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        View.OnClickListener listener = (view) -> requestCameraPermission(this, permissions, view);

        findViewById(ResourceIds.top_layout).setOnClickListener(listener);
        Snackbar.make(overlay, ResourceIds2.camera_permission_rationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(ResourceIds2.button_ok, listener)
                .show();
    }

    /**
     * The view argument is unused; it only matches the View.OnClickListener shape.
     */
    private static void requestCameraPermission(Activity activity, String[] permissions, View view) {
        ActivityCompat.requestPermissions(activity, permissions, RC_HANDLE_CAMERA_PERM);
    }

    /**
     * Invoked from BarcodeTracker.onNewItem for each newly tracked barcode. The barcode travels as
     * an intent extra, and finish() keeps the scanner out of the back stack.
     */
    @Override
    public void onBarcodeDetected(Barcode barcode) {
        Intent intent = new Intent(this, RedirectActivity.class);
        intent.putExtra("Barcode", barcode);
        startActivity(intent);
        finish();
    }

    /**
     * Starts or restarts the camera source, if it exists.  If the camera source doesn't exist yet
     * (e.g., because onResume was called before the camera source was created), this will be called
     * again when the camera source is created.
     */
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        // Any code other than 0 shows the dialog returned for it; the camera start below is still
        // attempted.
        if (code != 0) {
            com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS).show();
        }

        // Null while the permission is pending or after a failed start; nothing is started then.
        if (cameraSource != null) {
            try {
                preview.start(cameraSource, overlay);
            } catch (IOException e) {
                LOG.error("Unable to start camera source.", e);
                // After a failed start the source is released and dropped, so later resumes skip
                // the camera until it is created again.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

}
