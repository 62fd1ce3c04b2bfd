package de.meldalio.smarthomeb2c.commons.barcodereader;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.gms.vision.Tracker;

import android.content.Context;

import com.google.android.gms.vision.barcode.Barcode;

import de.meldalio.smarthomeb2c.commons.barcodereader.camera.GraphicOverlay;

/**
 * Tracker for a detected barcode.  It shows the barcode graphic on the overlay while the barcode
 * is updated, removes the graphic when the barcode is missing or tracking is done, and notifies
 * the hosting activity of a newly detected barcode.
 */
public class BarcodeTracker extends Tracker<Barcode> {

	// Implemented by the hosting activity to receive newly detected barcodes.
	public interface BarcodeUpdateListener {
		void onBarcodeDetected(Barcode barcode);
	}

	private GraphicOverlay<BarcodeGraphic> overlay;
	private BarcodeGraphic graphic;
	private BarcodeUpdateListener listener;

	BarcodeTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic, Context context) {
		this.overlay = overlay;
		this.graphic = graphic;

		// The context must implement BarcodeUpdateListener. Otherwise construction throws, which
		// fails tracker creation for that barcode.
		if (context instanceof BarcodeUpdateListener)
			listener = (BarcodeUpdateListener) context;
		else
			throw new RuntimeException("Hosting activity must implement BarcodeUpdateListener");
	}

	/**
	 * Removes the graphic from the overlay when tracking is done.
	 */
	@Override
	public void onDone() {
		overlay.remove(graphic);
	}

	/**
	 * Removes the graphic from the overlay when the barcode is missing from the detections.
	 */
	@Override
	public void onMissing(BarcodeDetector.Detections<Barcode> detectionResults) {
		// Only removes the graphic; the tracker keeps it, so a later onUpdate can show it again.
		overlay.remove(graphic);
	}

	/**
	 * Stores the id on the graphic and notifies the listener of the newly detected barcode.
	 */
	@Override
	public void onNewItem(int id, Barcode barcode) {
		graphic.setId(id);
		// Fires once per newly tracked id; BarcodeCaptureActivity finishes on the first one.
		listener.onBarcodeDetected(barcode);
	}

	/**
	 * Adds the graphic to the overlay and updates it with the latest barcode.
	 */
	@Override
	public void onUpdate(BarcodeDetector.Detections<Barcode> barcodeDetections, Barcode barcode) {
		// add runs on every update, which restores the graphic after onMissing removed it.
		overlay.add(graphic);
		graphic.updateBarcode(barcode);
	}
}
