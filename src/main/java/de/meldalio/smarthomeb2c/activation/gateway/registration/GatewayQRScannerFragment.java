/*
 * Runs a live QR code scanner on a surface view. Each onResume rebuilds a QR-only barcode detector
 * and camera source; the camera starts once the surface exists and stops when the surface is
 * destroyed. Starting needs the camera permission, and if it is missing or the camera fails to
 * start, the fragment pops itself off the parent back stack. Detected codes reach
 * receiveDetections, which logs the first raw value.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import dagger.android.support.AndroidSupportInjection;
import resources.R;

import app.ui.binding.SurfaceLayoutBinding;

import logging.Logger;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.vision.barcode.Barcode;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import java.io.IOException;

import javax.inject.Inject;

public class GatewayQRScannerFragment extends BaseFragment implements SurfaceHolder.Callback,
        Detector.Processor<Barcode> {

    public static final String TAG = GatewayQRScannerFragment.class.getSimpleName();

    private static final Logger logger = Logger.getLogger(GatewayQRScannerFragment.class);

    private SurfaceLayoutBinding binding;
    private CameraSource cameraSource;

    @Inject
    AppScreenNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_surface, container, false);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = SurfaceLayoutBinding.bind(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        startScanner();

        hideNotFoundView();
    }

    private void hideNotFoundView() {
        fragmentActivity.findViewById(R.id.root_layout_no_gateway_found).setVisibility(View.GONE);
    }

    /**
     * Releases any camera source left over from an earlier resume before building a new one, so
     * the old source does not keep holding the camera's resources.
     */
    private void startScanner() {
        if (cameraSource != null) {
            cameraSource.release();
        }
        Context context = getContext();
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        cameraSource = new CameraSource.Builder(fragmentActivity, barcodeDetector)
                .build();

        // A holder whose surface already exists does not call surfaceCreated for a newly added
        // callback. The valid-surface check below therefore starts the camera directly in that
        // case, for example when the fragment resumes with its view still attached.
        binding.surface.getHolder().addCallback(this);
        barcodeDetector.setProcessor(this);
        if (binding.surface.getHolder().getSurface().isValid()) {
            surfaceCreated(binding.surface.getHolder());
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        logger.debug("surfaceCreated");
        // The permission is checked here rather than assumed, because the options screen can open
        // the scanner right after requesting the permission.
        int permCheck = ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.CAMERA);
        if (permCheck != PackageManager.PERMISSION_GRANTED) {
            logger.debug("camera permission is denied, will exit scanner fragment");
            // isAdded guards popBackStack, because getParentFragmentManager throws when the
            // fragment is no longer attached to a manager.
            if (isAdded()) {
                getParentFragmentManager().popBackStack();
            }
            return;
        }

        try {
            cameraSource.start(holder);
        } catch (IOException e) {
            logger.debug("camera can NOT be started, will exit scanner fragment");
            if (isAdded()) {
                getParentFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        logger.debug("surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        logger.debug("surfaceDestroyed");
        // Stops the preview without releasing the source; the release happens only in the next
        // startScanner.
        cameraSource.stop();
    }

    @Override
    public void release() {
        logger.debug("release");
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> barcodeSparseArray = detections.getDetectedItems();
        if (barcodeSparseArray.size() > 0) {

            // Only the first entry is used: with two codes in one frame, the one at index 0 is
            // logged and the other is ignored.
            String scanned = barcodeSparseArray.valueAt(0).rawValue;

            logger.info("scanned = " + scanned);
        }
    }

}
