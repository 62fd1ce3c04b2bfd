package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that takes at most a set number of characters; once the text reaches the limit the
 * field shows the limit's message as its error.
 */
public class EditTextWithCharLimit extends AppCompatEditText {

    private int limit;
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

    public void setLimit(int limit, String limitMessage) {
        this.limit = limit;
        this.limitMessage = limitMessage;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called by the super constructor too, before any limit is set.
        if (limitMessage != null && text.length() >= limit) {
            setError(limitMessage);
        }
    }
}
