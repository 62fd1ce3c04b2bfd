/*
 * Builds a configured source through the Builder, then runs the camera between start and stop
 * under cameraLock. Start creates the frame processor, and createCamera picks a camera, preview
 * size, frame rate range, optional focus and flash modes and rotation, then queues two NV21
 * buffers. Each preview frame goes to FrameProcessor.setNextFrame. A separate thread takes the
 * newest frame, builds a Frame with the stored preview size and rotation, runs the detector and
 * hands the buffer back to the camera. Stop ends the thread before freeing the camera, and release
 * also frees the detector.
 */
package de.meldalio.smarthomeb2c.commons.barcodereader.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the device camera and hands its preview frames to a detector on a background thread. Unlike
 * the library's camera source it also applies a focus mode and a flash mode, which the barcode
 * screen takes from its intent. Frames that arrive while the detector is busy are dropped, so the
 * detector always sees the newest one.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Object cameraLock = new Object();
    private final Context context;
    private final Detector<?> detector;
    /**
     * Defaults: the back camera at about 1024 by 768 and 30 frames per second, which the Builder
     * can change.
     */
    private int facing = CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;

    private Camera camera;
    /**
     * Null until the first start, because createCamera sets it from the size actually chosen.
     */
    private Size previewSize;
    /**
     * Quarter turns from 0 to 3, as Frame.Builder.setRotation expects, set by setRotation.
     */
    private int rotation;
    private Thread processingThread;
    private FrameProcessor frameProcessor;

    public static class Builder {
        private final CameraSource cameraSource;

        public Builder(Context context, Detector<?> detector) {
            cameraSource = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            // Each setter writes into the one instance that build returns, so there is no copy
            // between Builder and source.
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        /** A Camera.Parameters focus mode; null keeps the camera's default. */
        public Builder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        /** A Camera.Parameters flash mode; null keeps the camera's default. */
        public Builder setFlashMode(String mode) {
            cameraSource.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** Opens the camera, shows its preview on the given surface and starts feeding the detector. */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (cameraLock) {
            // A second start while the camera is open does nothing and keeps the first surface.
            if (camera != null) {
                return this;
            }
            // The processor exists before the camera, whose preview callback hands it frames.
            frameProcessor = new FrameProcessor();
            camera = createCamera();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            processingThread = new Thread(frameProcessor, "barcode-frames");
            processingThread.start();
        }
        return this;
    }

    /** Stops the preview and the frame feed and frees the camera; start can be called again. */
    public void stop() {
        synchronized (cameraLock) {
            if (frameProcessor != null) {
                // The processor is stopped and joined before the camera is released, so its thread
                // never returns a buffer to a released camera.
                frameProcessor.stop();
            }
            if (processingThread != null) {
                try {
                    processingThread.join();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the camera is still released below.
                    Thread.currentThread().interrupt();
                }
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                // Clearing the callback stops further frames reaching the stopped processor.
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException ignored) {
                    // The camera is released below in any case.
                }
                camera.release();
                camera = null;
            }
        }
    }

    /** Stops the camera and releases the detector. */
    public void release() {
        synchronized (cameraLock) {
            // stop takes cameraLock again, which Java's reentrant monitors allow.
            stop();
            detector.release();
        }
    }

    private Camera createCamera() throws IOException {
        int cameraId = findCameraId(facing);
        if (cameraId == -1) {
            // With no camera of that facing, start fails and leaves camera null.
            throw new IOException("No camera with the requested facing.");
        }
        Camera newCamera = Camera.open(cameraId);
        Camera.Parameters parameters = newCamera.getParameters();

        Camera.Size size = closestPreviewSize(parameters.getSupportedPreviewSizes());
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);
        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Modes the camera does not list are skipped without error, so the camera keeps its
        // default.
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        setRotation(newCamera, parameters, cameraId);
        newCamera.setParameters(parameters);

        // NV21 uses 12 bits per pixel. For 1024 by 768 that is 1024*768*12/8 + 1 = 1179649 bytes.
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        newCamera.addCallbackBuffer(new byte[bufferSize]);
        // There are two buffers so the camera can fill one while the detector works on the other.
        // With the buffered callback, frames arrive only while a buffer is queued.
        newCamera.addCallbackBuffer(new byte[bufferSize]);
        newCamera.setPreviewCallbackWithBuffer((data, cam) -> frameProcessor.setNextFrame(data, cam));
        return newCamera;
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, info);
            // The first camera with the requested facing wins. A result of -1 means none was
            // found.
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The list must hold at least one size.
     */
    private Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = sizes.get(0);
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Closeness is the sum of width and height differences, and on a tie the earlier size
            // stays. For 1024 by 768, 960 by 720 scores 64+48=112 and beats 1280 by 720 at
            // 256+48=304.
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < minDiff) {
                best = size;
                minDiff = diff;
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        if (ranges == null) {
            // Without a list, no range is set and the camera keeps its default rate.
            return null;
        }
        // The camera API gives frame rates scaled by 1000.
        int target = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            // For 30 fps the target is 30000. The range [30000, 30000] scores 0 and beats [15000,
            // 30000] at 15000. On a tie the earlier range stays.
            int diff = Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(target - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = range;
                minDiff = diff;
            }
        }
        return best;
    }

    private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // ROTATION_0 and any other value leave degrees at 0.
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        int displayAngle;
        if (info.facing == CAMERA_FACING_FRONT) {
            // For a front camera the angle is added and the display angle reversed. For example,
            // sensor 270 on an unrotated screen gives angle 270 and display 90.
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // Adding 360 keeps the result non-negative. For example, a back sensor at 90 on a
            // screen turned 90 gives angle 0 and rotation 0.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // Frame rotation counts quarter turns.
        rotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
    }

    /** Hands the newest preview frame to the detector; runs until stop. */
    private class FrameProcessor implements Runnable {
        private final Object frameLock = new Object();
        /**
         * Cleared only by stop. run checks it before any pending frame, so a stop wins over an
         * unprocessed frame.
         */
        private boolean active = true;
        private byte[] pendingData;
        private Camera pendingCamera;
        private int frameId;
        /**
         * Timestamps count from when this processor was created, and each start creates a new one.
         */
        private final long startMillis = android.os.SystemClock.elapsedRealtime();

        void stop() {
            synchronized (frameLock) {
                active = false;
                frameLock.notifyAll();
            }
        }

        void setNextFrame(byte[] data, Camera cam) {
            synchronized (frameLock) {
                // The null checks cover the first frame and the state just after run has taken the
                // pending frame.
                if (pendingData != null && pendingCamera != null) {
                    // The older frame is skipped: its buffer goes back to the camera.
                    pendingCamera.addCallbackBuffer(pendingData);
                }
                pendingData = data;
                pendingCamera = cam;
                frameLock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera cam;
                Frame frame;
                synchronized (frameLock) {
                    // The loop guards against spurious wakeups. It sleeps until a frame or a stop
                    // arrives.
                    while (active && pendingData == null) {
                        try {
                            frameLock.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread just as stop does.
                            return;
                        }
                    }
                    if (!active) {
                        return;
                    }
                    data = pendingData;
                    cam = pendingCamera;
                    pendingData = null;
                    pendingCamera = null;
                    // The Frame is built while the lock is held, so pending data cannot change
                    // underneath it. The detector runs outside the lock, so new frames can replace
                    // the pending one meanwhile.
                    frame = new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
                            .setId(frameId++)
                            .setTimestampMillis(android.os.SystemClock.elapsedRealtime() - startMillis)
                            .setRotation(rotation)
                            .build();
                }
                try {
                    detector.receiveFrame(frame);
                } finally {
                    // The buffer goes back to the camera even if the detector throws. Otherwise
                    // both buffers could be used up and the preview frames would stop.
                    cam.addCallbackBuffer(data);
                }
            }
        }
    }
}
