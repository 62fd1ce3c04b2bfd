/*
 * Builds one BarcodeGraphic and one BarcodeTracker for each barcode the MultiProcessor reports,
 * all sharing one overlay and context. The context must implement BarcodeUpdateListener, or the
 * tracker constructor throws a RuntimeException.
 */
package de.meldalio.smarthomeb2c.commons.barcodereader;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;

import android.content.Context;

import com.google.android.gms.vision.barcode.Barcode;

import de.meldalio.smarthomeb2c.commons.barcodereader.camera.GraphicOverlay;

/**
 * Factory for creating an item tracker to handle newly detected items.
 */
class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
	private GraphicOverlay<BarcodeGraphic> overlay;
	private Context context;

	public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay, Context context) {
		this.overlay = barcodeGraphicOverlay;
		this.context = context;
	}

	@Override
	public Tracker<Barcode> create(Barcode barcode) {
		// Each new graphic advances the static color index shared by all graphics, so consecutive
		// barcodes cycle through the three colors.
		BarcodeGraphic graphic = new BarcodeGraphic(overlay);
		return new BarcodeTracker(overlay, graphic, context);
	}
}
