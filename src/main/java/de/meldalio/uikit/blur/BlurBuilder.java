/*
 * Produces a blurred, optionally darkened copy of what a view currently shows and hands it back
 * asynchronously. blur captures the view through ViewUtils and shrinks the capture. It then wraps
 * the capture in an off-screen ImageView that it measures and lays out by hand, and runs Blurry on
 * a new worker thread. The result reaches BlurCallback on the main looper.
 */
package de.meldalio.uikit.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.meldalio.smarthomeb2c.commons.util.ViewUtils;

import jp.wasabeef.blurry.Blurry;

public class BlurBuilder {
    /**
     * Blur settings passed to Blurry; BITMAP_SCALE shrinks the capture before blurring, so a
     * 1080x1920 capture becomes Math.round(1080*0.4) x Math.round(1920*0.4) = 432x768.
     */
    private static final int BLUR_RADIUS = 10;
    private static final float BITMAP_SCALE = 0.4f;
    private static final int SAMPLING = 2;

    private final ViewUtils viewUtils;

    public BlurBuilder(ViewUtils viewUtils) {
        this.viewUtils = viewUtils;
    }

    /**
     * Paints black at alpha 200 of 255 over the whole bitmap in place, dimming the blurred image
     * rather than replacing it.
     */
    private void drawBlackOverlayOnBitmap(Bitmap bmp) {
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.argb(200, 0, 0, 0));
    }

    public void blur(Context ctx, View view, boolean darken, BlurCallback callback) {
        Bitmap originalBitmap = viewUtils.captureView(view, ctx.getResources());
        int width = Math.round(originalBitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(originalBitmap.getHeight() * BITMAP_SCALE);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false);

        // The ImageView is never attached to a window, so it is measured with EXACTLY specs and
        // laid out to the scaled bitmap size so Blurry can capture it at that size.
        ImageView imageView = new ImageView(ctx);
        imageView.setImageBitmap(inputBitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(inputBitmap.getWidth(), inputBitmap.getHeight());
        imageView.setLayoutParams(params);
        imageView.measure(View.MeasureSpec.makeMeasureSpec(inputBitmap.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(inputBitmap.getHeight(), View.MeasureSpec.EXACTLY));
        imageView.layout(0, 0, inputBitmap.getWidth(), inputBitmap.getHeight());

        final Thread thread = new Thread(() -> {
            Bitmap outputBitmap = Blurry.with(ctx)
                    .radius(BLUR_RADIUS)
                    .sampling(SAMPLING)
                    .capture(imageView)
                    .get();

            if (darken) {
                drawBlackOverlayOnBitmap(outputBitmap);
            }

            // Posting to the main looper means onBlurCompleted runs on the UI thread even though
            // the blur and darkening ran on the worker thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> callback.onBlurCompleted(outputBitmap));
        });
        thread.start();
    }

    public interface BlurCallback {
        void onBlurCompleted(Bitmap blurredBitmap);
    }
}
