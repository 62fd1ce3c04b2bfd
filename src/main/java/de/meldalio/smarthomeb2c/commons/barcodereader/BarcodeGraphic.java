package de.meldalio.smarthomeb2c.commons.barcodereader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

import de.meldalio.smarthomeb2c.commons.barcodereader.camera.GraphicOverlay;

/**
 * Graphic instance for rendering barcode position, size, and value within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

	private int id;
	private static final int[] COLORS = new int[]{
			Color.BLUE,
			Color.CYAN,
			Color.GREEN
	};
	private static int colorIndex = 0;

	private Paint strokePaint;
	private Paint textPaint;
	private volatile Barcode barcode;

	BarcodeGraphic(GraphicOverlay overlay) {
		super(overlay);

		// The shared static index advances before use. Starting from 0, successive graphics get
		// CYAN, GREEN, BLUE, CYAN and so on.
		colorIndex = (colorIndex + 1) % COLORS.length;
		int color = COLORS[colorIndex];

		strokePaint = new Paint();
		strokePaint.setColor(color);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(4.0f);

		textPaint = new Paint();
		textPaint.setColor(color);
		textPaint.setTextSize(36.0f);
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Updates the barcode instance from the detection of the most recent frame.  Invalidates the
	 * relevant portions of the overlay to trigger a redraw.
	 */
	void updateBarcode(Barcode barcode) {
		this.barcode = barcode;
		postInvalidate();
	}

	/**
	 * Draws the barcode annotations for position, size, and value on the supplied canvas.
	 */
	@Override
	public void draw(Canvas canvas) {
		// Read the volatile field once so the null check and the drawing use the same instance.
		Barcode barcode = this.barcode;
		// Nothing is drawn until the first updateBarcode call.
		if (barcode == null)
			return;

		// Draws the bounding box around the barcode.
		RectF rect = new RectF(barcode.getBoundingBox());
		rect.left = translateX(rect.left);
		rect.top = translateY(rect.top);
		rect.right = translateX(rect.right);
		rect.bottom = translateY(rect.bottom);
		canvas.drawRect(rect, strokePaint);

		// Draws a label at the bottom of the barcode indicate the barcode value that was detected.
		canvas.drawText(barcode.rawValue, rect.left, rect.bottom, textPaint);
	}

}
