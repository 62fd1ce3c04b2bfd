/*
 * Device item for image cards, reporting the IMAGE control type, with an optional image and a
 * checked flag. title and enabled are the same observable objects as the inherited name and
 * connected, so setName and setConnected change them as well.
 */
package app.dashboard;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class ImageItem extends DeviceItem {

    private Drawable image;
    public ObservableBoolean checkedObservable = new ObservableBoolean();
    // Read by the card binding: the title text (the device's name), the progress bar's visibility,
    // and full alpha (with the unreachable mark hidden) while the device is reachable.
    public final ObservableField<String> title = name;
    public final ObservableBoolean visible = new ObservableBoolean();
    public final ObservableBoolean enabled = connected;

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void updateChecked(boolean checked) {
        checkedObservable.set(checked);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageItem)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ImageItem otherItem = (ImageItem) obj;
        // Images are compared only when both items have one and this image's ConstantState is
        // non-null. An image on just one side, or a null state, does not make the items differ.
        // For example, a null image against any image falls through to the checked comparison.
        if(image != null && otherItem.image != null){
            if(image.getConstantState() != null){
                if(!image.getConstantState().equals(otherItem.image.getConstantState())){
                    return false;
                }
            }
        }

        return checkedObservable.get() == otherItem.checkedObservable.get();
    }

    @Override
    public ControlType getControlType() {
        return ControlType.IMAGE;
    }
}
