/*
 * Wrapper around a single inflated EditText for entering a PIN, which lets callers only set, read
 * and clear its text. At construction it first injects its Utils dependency from the application
 * component. It then inflates the layout, finds the input field and applies the TEXT_STYLE_2
 * typeface obtained through Utils.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.LayoutIds;
import resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.Font;

import javax.inject.Inject;

public class DefinePinEditText extends RelativeLayout {

    @Inject
    Utils utils;

    private EditText inputField;

    public DefinePinEditText(Context context) {
        super(context);
        initView(context);
    }

    public DefinePinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefinePinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initSubViewsReferences(View view) {
        inputField = (EditText) view.findViewById(ResourceIds.pin_input_field);
    }

    private void initView(Context context) {

        // Injection must come first because setFont reads utils, which stays null until this call
        // fills the @Inject field.
        BraderoApplication.getInstance().getAppComponent().injectDefinePinEditText(this);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.view_define_pin_edit_text, this, true);
        initSubViewsReferences(view);
        setFont(inputField);
    }

    private void setFont(EditText editText) {
        editText.setTypeface(utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_2));
    }

    /**
     * Clears the existing Editable in place rather than replacing the text.
     */
    public void clearPin() {
        inputField.getText().clear();
    }

    /**
     * Returns the text exactly as entered, with no trimming or validation, and an empty string
     * after clearPin.
     */
    public String getPin() {
        return inputField.getText().toString();
    }

    public void setPin(String pin) {
        inputField.setText(pin);
    }
}
