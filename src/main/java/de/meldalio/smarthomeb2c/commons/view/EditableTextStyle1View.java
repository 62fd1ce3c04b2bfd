/*
 * Builds a horizontal row in code: a single-line text field that takes all the width left over
 * and, after it, a borderless image button that empties the field when tapped. Callers reach the
 * field through getEditText or the text, hint and filter pass-throughs, and reach the button
 * through getClearButton.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/** A text field with a button beside it that clears the text. */
public class EditableTextStyle1View extends LinearLayout {

    private final EditText editText;
    private final ImageButton clearButton;

    public EditableTextStyle1View(Context context) {
        // Passing null attributes sends this constructor through the two-argument one, so the
        // children are built in one place.
        this(context, null);
    }

    public EditableTextStyle1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        // Width 0 with weight 1 makes the field take all the space the button leaves, so the
        // button stays at the right edge whatever the text length.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setBackground(null);
        clearButton.setOnClickListener(v -> editText.setText(""));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public View getClearButton() {
        return clearButton;
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setInputFilter(InputFilter filter) {
        // Replaces every filter the field had with this one, so a length filter set earlier is
        // dropped.
        editText.setFilters(new InputFilter[]{filter});
    }
}
