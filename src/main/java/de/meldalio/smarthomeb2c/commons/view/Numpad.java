/*
 * Grid of ten digit buttons and one clear button that forwards each tap to a single
 * NumpadListener. Every constructor runs initView, which injects Utils, inflates the numpad layout
 * into this view, finds the buttons, attaches click listeners and applies fonts. Applying fonts
 * needs both the injected Utils and the found buttons, so that order must be kept. The listener
 * can be set or replaced at any time, because each click reads the field when it happens.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.LayoutIds;
import resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.Font;

/**
 * Number pad view.
 */
public class Numpad extends GridLayout {

    /**
     * Receives the digits 0 to 9 and clear taps. The numpad keeps no entered value itself, so
     * building up or deleting input is left to the implementer.
     */
    public interface NumpadListener {

        void onDigitPressed(int digit);

        void onClearPressed();
    }

    private Button button_0;
    private Button button_1;
    private Button button_2;
    private Button button_3;
    private Button button_4;
    private Button button_5;
    private Button button_6;
    private Button button_7;
    private Button button_8;
    private Button button_9;
    private Button button_clear;

    /**
     * May be null, in which case taps are dropped silently rather than queued.
     */
    private NumpadListener numpadListener;

    @Inject
    Utils utils;

    public Numpad(Context context) {
        super(context);

        initView(context);
    }

    public Numpad(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public Numpad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void setNumpadListener(NumpadListener numpadListener) {
        this.numpadListener = numpadListener;
    }

    private void initView(Context context) {

        BraderoApplication.getInstance().getAppComponent().injectNumpad(this);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns this view as the root, so later lookups search
        // the whole numpad.
        View view = inflater.inflate(LayoutIds.view_numpad, this, true);

        initSubViewsReferences(view);

        initListeners();

        updateFonts();
    }

    /**
     * Digits use TEXT_STYLE_2, while clear uses the solid icon font, so its label is drawn as an
     * icon glyph.
     */
    private void updateFonts() {
        setFont(button_0, Font.TEXT_STYLE_2);
        setFont(button_1, Font.TEXT_STYLE_2);
        setFont(button_2, Font.TEXT_STYLE_2);
        setFont(button_3, Font.TEXT_STYLE_2);
        setFont(button_4, Font.TEXT_STYLE_2);
        setFont(button_5, Font.TEXT_STYLE_2);
        setFont(button_6, Font.TEXT_STYLE_2);
        setFont(button_7, Font.TEXT_STYLE_2);
        setFont(button_8, Font.TEXT_STYLE_2);
        setFont(button_9, Font.TEXT_STYLE_2);
        setFont(button_clear, Font.ICON_FONT_SOLID);
    }

    private void setFont(Button button, Font font) {
        button.setTypeface(utils.getTypefaceProvider().getTypeface(font));
    }

    /**
     * Each digit button gets its own listener object carrying its digit, so button_7 reports 7.
     * The mapping depends only on which ID was found for which field.
     */
    private void initListeners() {
        button_0.setOnClickListener(new DigitClickListener(0));
        button_1.setOnClickListener(new DigitClickListener(1));
        button_2.setOnClickListener(new DigitClickListener(2));
        button_3.setOnClickListener(new DigitClickListener(3));
        button_4.setOnClickListener(new DigitClickListener(4));
        button_5.setOnClickListener(new DigitClickListener(5));
        button_6.setOnClickListener(new DigitClickListener(6));
        button_7.setOnClickListener(new DigitClickListener(7));
        button_8.setOnClickListener(new DigitClickListener(8));
        button_9.setOnClickListener(new DigitClickListener(9));
        button_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (numpadListener != null) {
                    numpadListener.onClearPressed();
                }
            }
        });
    }

    /**
     * The pairing of fields to IDs here decides which digit each button sends; swapping two IDs
     * swaps the reported digits.
     */
    private void initSubViewsReferences(View view) {
        button_0 = view.findViewById(ResourceIds.numpad_button_0);
        button_1 = view.findViewById(ResourceIds.numpad_button_1);
        button_2 = view.findViewById(ResourceIds.numpad_button_2);
        button_3 = view.findViewById(ResourceIds.numpad_button_3);
        button_4 = view.findViewById(ResourceIds.numpad_button_4);
        button_5 = view.findViewById(ResourceIds.numpad_button_5);
        button_6 = view.findViewById(ResourceIds.numpad_button_6);
        button_7 = view.findViewById(ResourceIds.numpad_button_7);
        button_8 = view.findViewById(ResourceIds.numpad_button_8);
        button_9 = view.findViewById(ResourceIds.numpad_button_9);
        button_clear = view.findViewById(ResourceIds.numpad_button_clear);
    }

    /**
     * Reads numpadListener from the outer Numpad on each click rather than capturing it, so a
     * listener set after construction still receives taps.
     */
    private class DigitClickListener implements OnClickListener {

        private final int digit;

        private DigitClickListener(int digit) {
            this.digit = digit;
        }

        @Override
        public void onClick(View v) {

            if (numpadListener != null) {
                numpadListener.onDigitPressed(digit);
            }
        }
    }
}
