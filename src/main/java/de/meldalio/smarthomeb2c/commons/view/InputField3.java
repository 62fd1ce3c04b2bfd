/*
 * A compound row that inflates a title, a fixed prefix text and three InputField cells, fills both
 * texts from XML attributes and wires the cells together. Any edit clears the error look of all
 * three cells. A full first or second cell hands focus to the next cell if that one is not yet
 * full. To callers the row acts as one field: watchers and error state fan out to the three cells,
 * and the text and length read-backs gather from them.
 */
package de.meldalio.smarthomeb2c.commons.view;

import resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.StyleableAttrs;

import app.listeners2.SimpleTextWatcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A component showing a static input text followed by three input cells.
 * <p/>
 * It contains three {@link InputField} components; when a cell holds 4 characters
 * the focus moves on to the next cell.
 */
public class InputField3 extends LinearLayout {

    private InputField cell1InputField;
    private InputField cell2InputField;
    private InputField cell3InputField;

    private String titleText;

    private TextView titleTextView;

    /**
     * Displays the static input text
     */
    private TextView staticInputFieldTextView;
    private String staticInputFieldText;

    /**
     * The steps run in this order because setupAttributes needs the views from inflate and the
     * strings from readAttributes, and initListeners needs the cells.
     */
    public InputField3(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context);
        readAttributes(context, attrs);
        setupAttributes();
        initListeners();
    }

    private void inflate(Context context) {
        // The layout's children are attached to this LinearLayout. The cells are cast to
        // InputField, and each one needs an input field type attribute or InputField throws during
        // inflation.
        inflate(context, LayoutIds.inputField3, this);

        titleTextView = (TextView) findViewById(ResourceIds.inputField3Title);
        staticInputFieldTextView = (TextView) findViewById(ResourceIds.inputField3StaticText);
        cell1InputField = (InputField) findViewById(ResourceIds.inputField3Cell1);
        cell2InputField = (InputField) findViewById(ResourceIds.inputField3Cell2);
        cell3InputField = (InputField) findViewById(ResourceIds.inputField3Cell3);
    }


    private void initListeners() {
        cell1InputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                resetAllInputFieldsToNormalState();

                // Focus moves only when a cell reaches exactly four characters. For example,
                // typing the fourth digit into cell 1 while cell 2 holds two jumps to cell 2. If
                // cell 2 already holds four, focus stays where it is.
                if (editable.length() == 4) {

                    // advance automatically to the next cell
                    if (cell2InputField.getText().length() < 4) {
                        cell2InputField.requestFocus();
                    }
                }
            }
        });

        cell2InputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                resetAllInputFieldsToNormalState();

                if (editable.length() == 4) {

                    // advance automatically to the next cell
                    if (cell3InputField.getText().length() < 4) {
                        cell3InputField.requestFocus();
                    }
                }
            }
        });

        // The last cell has no next cell, so its watcher only clears the error state.
        cell3InputField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                resetAllInputFieldsToNormalState();
            }
        });
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.InputField3,
                0,
                0);

        titleText = ta.getString(StyleableAttrs.InputField3_title);
        staticInputFieldText = ta.getString(StyleableAttrs.InputField3_staticText);

        ta.recycle();
    }


    private void resetAllInputFieldsToNormalState() {
        cell1InputField.showInNormalState();
        cell2InputField.showInNormalState();
        cell3InputField.showInNormalState();
    }


    private void setupAttributes() {
        titleTextView.setText(titleText);
        staticInputFieldTextView.setText(staticInputFieldText);
    }


    /**
     * The same watcher is attached to each cell, so it fires for an edit in any of them and
     * receives only that cell's Editable.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        cell1InputField.addTextChangedListener(watcher);
        cell2InputField.addTextChangedListener(watcher);
        cell3InputField.addTextChangedListener(watcher);
    }


    /**
     * Creates a joint String of the static input text and the cells
     */
    public String getInputText() {
        // The prefix comes first, then the cells with a dash between each pair. For example,
        // prefix AB with cells 1234, 5678 and 90 gives AB1234-5678-90. Empty cells still leave
        // their dashes.
        return staticInputFieldText +
                cell1InputField.getText() +
                "-" +
                cell2InputField.getText() +
                "-" +
                cell3InputField.getText();
    }


    /**
     * Returns the number of characters entered in the cells, without the static input text
     */
    public int getUserInputTextLength() {
        return cell1InputField.length() +
                cell2InputField.length() +
                cell3InputField.length();
    }


    public void showInErrorState() {
        cell1InputField.showInErrorState();
        cell2InputField.showInErrorState();
        cell3InputField.showInErrorState();
    }


    public void showInNormalState() {
        cell1InputField.showInNormalState();
        cell2InputField.showInNormalState();
        cell3InputField.showInNormalState();
    }


}
