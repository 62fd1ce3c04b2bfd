/*
 * An EditText styled from app resources. setupViews applies the normal background, text size,
 * colours, centred gravity, padding, minimum height and font. It also registers a watcher that
 * restores the normal background after every edit, so a background from showInErrorState lasts
 * only until the next text change. The attribute constructors then run setViewType, which reads
 * the input field type and either limits the field to one line, leaves it unlimited or throws. The
 * code-only constructor skips that step.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StyleableAttrs;

import app.listeners2.SimpleTextWatcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import de.meldalio.smarthomeb2c.commons.util.exception.NotImplementedException;
import de.meldalio.uikit.customfontviews.Font;

public class InputField extends EditText {

    public InputField(Context context) {
        super(context);
        setupViews(context);
    }


    private void setViewType(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.InputField,
                0,
                -1);

        // -1 marks a missing attribute and falls to the default branch, so a field declared in XML
        // without a type fails while it is inflated. Type 2 also throws.
        switch (ta.getInt(StyleableAttrs.InputField_inputFieldType, -1)) {
            case 0:
                setMaxLines(1);
                break;
            case 1:
                break;
            case 2:
                throw new NotImplementedException("Please implement search case");
            default:
                throw new IllegalArgumentException("You should specify input_field_type attribute");
        }

        ta.recycle();
    }


    private void setupViews(Context context) {
        setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.inputFieldBackground));

        // getDimension returns pixels. Dividing by density turns them into a dp value, which is
        // then applied as sp. For example, 48 px at density 3 gives 16 sp, and font scaling can
        // still enlarge it.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(DimenIds.inputFieldTextSize)
                / getResources().getDisplayMetrics().density);

        setTextColor(ContextCompat.getColor(context, ColorIds.inputFieldText));
        setHintTextColor(ContextCompat.getColor(context, ColorIds.inputFieldHint));
        setGravity(Gravity.CENTER);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showInNormalState();
            }
        });

        int paddingRes = (int) getResources().getDimension(DimenIds.inputFieldPadding);
        setPadding(paddingRes, 0, paddingRes, 0);
        setMinHeight(getResources().getDimensionPixelSize(DimenIds.inputFieldMinHeight));

        setTypeface(ResourcesCompat.getFont(getContext(), Font.TEXT_STYLE_1.getResource()));
    }


    public void showInErrorState() {
        setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.inputFieldBackgroundError));
    }


    public void showInNormalState() {
        setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.inputFieldBackground));
    }

    public InputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
        setViewType(context, attrs);
    }

    public InputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
        setViewType(context, attrs);
    }

}
