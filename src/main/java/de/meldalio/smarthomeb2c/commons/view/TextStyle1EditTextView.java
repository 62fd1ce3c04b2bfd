/*
 * Edit text that forces the app's TEXT_STYLE_1 font, switches to TEXT_STYLE_4 only for bold, and
 * lets an optional BackKeyListener take the back key before the input method sees it. No
 * constructor injects Utils; injection happens lazily inside both typeface setters, so it is in
 * place whichever setter runs first.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.Font;

public class TextStyle1EditTextView extends AppCompatEditText {

    @Inject
    Utils utils;

    private BackKeyListener backKeyListener;

    public TextStyle1EditTextView(Context context) {
        super(context);
    }

    public TextStyle1EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextStyle1EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back is intercepted, so the press still reaches super. With a
        // listener set, the release is consumed and super never sees it; without one, normal
        // handling applies.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (backKeyListener != null) {
                backKeyListener.onBackKeyPressed();
                return true;
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setBackKeyListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    @Override
    public void setTypeface(Typeface tf) {

        // May be called from the super constructor before injection happened
        if (utils == null) {
            BraderoApplication.getInstance().getAppComponent().injectTextStyle1EditTextView(this);
        }

        Typeface customTypeface = utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1);

        // Falls back to the requested typeface only when the provider has no TEXT_STYLE_1 font.
        if (customTypeface != null) {
            super.setTypeface(customTypeface);
            return;
        }

        super.setTypeface(tf);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {

        if (utils == null) {
            BraderoApplication.getInstance().getAppComponent().injectTextStyle1EditTextView(this);
        }

        // The tf argument is never used. Only a style of exactly BOLD maps to TEXT_STYLE_4, so
        // ITALIC and BOLD_ITALIC both get TEXT_STYLE_1.
        if (style == Typeface.BOLD) {
            super.setTypeface(utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_4));
        } else {
            super.setTypeface(utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1));
        }
    }
}
