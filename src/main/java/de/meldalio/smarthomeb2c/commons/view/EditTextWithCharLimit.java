package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field that shows a message as its error while its text is longer than the limit set with
 * setLimit.
 */
public class EditTextWithCharLimit extends AppCompatEditText {

    private int limit = Integer.MAX_VALUE;
    private String limitMessage;

    public EditTextWithCharLimit(Context context) {
        super(context);
    }

    public EditTextWithCharLimit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithCharLimit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLimit(int limit, String message) {
        this.limit = limit;
        this.limitMessage = message;
        checkLimit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        checkLimit();
    }

    private void checkLimit() {
        // onTextChanged also runs from the super constructor, before the limit is set.
        if (limitMessage != null && length() > limit) {
            setError(limitMessage);
        }
    }
}
