/*
 * Opens an offscreen layer with an alpha and returns its save count for a later restore; only
 * levels above 21 use the flagless saveLayerAlpha, so level 21 still passes flags.
 */
package app.canvas;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasLayers {
    public static int saveLayerCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        if (Build.VERSION.SDK_INT > 21) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        // Older platforms need the save flags passed explicitly.
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }

    public interface CanvasDrawer {
        void draw(Canvas canvas);
    }
}
