/*
 * Button that swaps in the app font whenever a typeface is set, falling back to the requested
 * typeface only when the font cache has none.
 */
package de.meldalio.uikit.button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.Font;

public class BraderoButton extends AppCompatButton {

    @Inject
    Utils utils;

    public BraderoButton(Context context) {
        super(context);
    }

    public BraderoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BraderoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // Injected here because the super constructor calls setTypeface before this class is initialized
        BraderoApplication.getInstance().getAppComponent().injectBraderoButton(this);

        // Injection runs again on every call, not only the first; whenever the cached TEXT_STYLE_1
        // font exists it wins over tf, so callers cannot choose another typeface through this
        // method.
        Typeface braderoTypeface = utils.getFontCache().getTypeface(Font.TEXT_STYLE_1);

        if (braderoTypeface != null) {
            super.setTypeface(braderoTypeface);
        } else {
            super.setTypeface(tf);
        }
    }
}
