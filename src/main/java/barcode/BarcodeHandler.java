package barcode;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.vision.barcode.Barcode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands a scanned barcode from the activity that receives it (the scanner's result reaches
 * MainMenuActivity) to the web view that asked for the scan and observes this.
 */
@Singleton
public class BarcodeHandler extends MutableLiveData<Barcode> {

    @Inject
    public BarcodeHandler() {
    }

    public void handleBarcode(Barcode barcode) {
        postValue(barcode);
    }
}
