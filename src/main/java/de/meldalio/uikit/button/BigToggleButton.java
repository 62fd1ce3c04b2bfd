/*
 * Two-choice AND/OR toggle built from an inflated layout holding two text views. The constructor
 * inflates, wires click listeners, then styles AND as selected. Every later change, from a click
 * or from setSelectedButton, goes through handleButtonSelection, which restyles both views and
 * records the choice in selectedButton. Only clicks notify the situation listener; selecting in
 * code does not.
 */
package de.meldalio.uikit.button;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import resources.ResourceIds;
import app.resources.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.meldalio.smarthomeb2c.commons.util.enums.SensorRelation;
import de.meldalio.smarthomeb2c.situations.ui.listener.SituationGenericListener;

/**
 * Relative layout which contains two buttons AND and OR
 * AND is selected by default.
 * When OR button is selected the AND one becomes unselected and vice-versa.
 *
 */
public class BigToggleButton extends RelativeLayout {
    private TextView andButton;
    private TextView orButton;
    
    /**
     * Holds the last applied relation for getSelectedButton; it starts as AND so the constructor's
     * first styling pass selects AND.
     */
    private SensorRelation selectedButton = SensorRelation.AND;

    private SituationGenericListener situationGenericListener;

    public BigToggleButton(Context context) {
        this(context, null);
    }

    public BigToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters: the views must be found before listeners are attached to them and before
        // the first styling pass colors them.
        initView();
        initListeners();
        handleButtonSelection(selectedButton);
    }

    /**
     * Any value other than AND, including null, takes the else branch and styles OR as selected.
     */
    private void handleButtonSelection(SensorRelation selected) {
        int colorSelected = ContextCompat.getColor(getContext(), ColorIds.toggleSelectedText);
        int colorNotSelected = ContextCompat.getColor(getContext(), ColorIds.toggleUnselectedText);

        if (selected == SensorRelation.AND) {
            andButton.setTextColor(colorSelected);
            andButton.setBackgroundResource(DrawableIds.andButtonSelected);

            orButton.setTextColor(colorNotSelected);
            orButton.setBackgroundResource(DrawableIds.orButtonUnselected);
        } else {
            andButton.setTextColor(colorNotSelected);
            andButton.setBackgroundResource(DrawableIds.andButtonUnselected);

            orButton.setTextColor(colorSelected);
            orButton.setBackgroundResource(DrawableIds.orButtonSelected);
        }

        selectedButton = selected;
    }

    private void initListeners() {
        andButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click restyles and then calls the listener, so setSituationListener must have
                // been called before the user can tap; clicking the already selected button still
                // notifies.
                handleButtonSelection(SensorRelation.AND);
                situationGenericListener.onSituationsChanged();
            }
        });

        orButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleButtonSelection(SensorRelation.OR);
                situationGenericListener.onSituationsChanged();
            }
        });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // RelativeLayout and rootView is this view itself.
        View rootView = inflater.inflate(LayoutIds.bigToggleButton, this, true);

        andButton = rootView.findViewById(ResourceIds.andButton);
        orButton = rootView.findViewById(ResourceIds.orButton);
    }

    public void setSelectedButton(SensorRelation selectedButton) {
        handleButtonSelection(selectedButton);
    }

    public SensorRelation getSelectedButton() {
        return selectedButton;
    }

    public void setSituationListener(SituationGenericListener situationListener) {
        this.situationGenericListener = situationListener;
    }
}
