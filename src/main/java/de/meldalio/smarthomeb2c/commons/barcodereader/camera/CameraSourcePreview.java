/*
 * Hosts a SurfaceView for the camera preview and sizes every child to the preview's aspect ratio.
 * start records a request, and startIfReady runs the camera only after the surface callback has
 * set surfaceAvailable. onLayout and surfaceCreated both retry startIfReady, so the camera starts
 * on whichever of them comes last. Once the camera has started, the overlay gets the frame size,
 * swapped to match the screen orientation, and the camera facing. stop and release act on the
 * current source, and release also drops it.
 */
package de.meldalio.smarthomeb2c.commons.barcodereader.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Layout that shows the camera preview on a surface and keeps the overlay (its child in the
 * layout) in step with the preview size. The camera starts once both a start was requested and
 * the surface exists.
 */
public class CameraSourcePreview extends ViewGroup {
    private static final Logger LOG = LoggerFactory.getLogger(CameraSourcePreview.class);

    private final SurfaceView surfaceView;
    /**
     * Set by start when it gets a source, and cleared only after cameraSource.start returns, so a
     * start that throws is retried on the next layout or surface creation.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        this.overlay = overlay;
        // A null source stops the running one before the field is overwritten; it is not released
        // here.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (this.cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                Size size = cameraSource.getPreviewSize();
                // Example: a 1280x720 preview gives min 720 and max 1280, so portrait passes 720
                // by 1280 and landscape passes 1280 by 720.
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                // In portrait the frames are shown rotated, so width and height swap.
                if (isPortraitMode()) {
                    overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
                } else {
                    overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
                }
                overlay.clear();
            }
            startRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | SecurityException e) {
                LOG.error("Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int layoutWidth = right - left;
        int layoutHeight = bottom - top;
        // These values set the aspect ratio until a source with a preview size exists.
        int width = 320;
        int height = 240;
        if (cameraSource != null && cameraSource.getPreviewSize() != null) {
            width = cameraSource.getPreviewSize().getWidth();
            height = cameraSource.getPreviewSize().getHeight();
        }
        if (isPortraitMode()) {
            int tmp = width;
            width = height;
            height = tmp;
        }
        // Fits the preview's aspect ratio to the layout's width, or to its height when that is
        // the tighter bound.
        int childWidth = layoutWidth;
        // Example: a 1920x1000 landscape layout with a 1280x720 preview gives a height of 1080,
        // which is more than 1000, so the child becomes 1777 by 1000.
        int childHeight = (int) (((float) layoutWidth / (float) width) * height);
        if (childHeight > layoutHeight) {
            childHeight = layoutHeight;
            childWidth = (int) (((float) layoutHeight / (float) height) * width);
        }
        // Every child, the surface and the overlay alike, gets the same rectangle anchored at the
        // top left, so overlay coordinates line up with the preview.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, childWidth, childHeight);
        }
        try {
            startIfReady();
        } catch (IOException | SecurityException e) {
            LOG.error("Could not start camera source.", e);
        }
    }

    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
