package de.meldalio.smarthomeb2c.commons.view.hue;

import resources.ResourceIds;
import resources.StringIds;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.ui.listener.ColorSelectionListener;

import java.util.ArrayList;
import java.util.List;

import app.device.model.ConfigurationValue;

import app.resources.LayoutIds;

/**
 * A selection layout to display and select one of five colors.
 * <p>
 * A color selection layout consists of five {@link HueColorView}s with different colors.
 * The colors can be set from the last used colors by calling {@link #setLastColors(List)}.
 * The current selection can be changed by invoking {@link #setSelection(int)}
 * or {@link #clearSelection()}.
 * <p>
 * Whenever a color is selected by the user the {@link ColorSelectionListener} is notified
 * with the position of the selected color.
 */
public class ColorSelectionLayout extends LinearLayout
{

    public static final int SELECTION_NONE = -1;
    protected ArrayList<HueColorView> colorViews;
    protected TextView layoutLabel;
    protected int selectedPosition = SELECTION_NONE;
    private List<ConfigurationValue> lastColors;
    private ColorSelectionListener listener;

    /**
     * Each constructor inflates the five color views before wiring click listeners, because
     * initListeners iterates colorViews and would fail on a null list.
     */
    public ColorSelectionLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
        initListeners();
    }

    public ColorSelectionLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
        initListeners();
    }

    public ColorSelectionLayout(Context context)
    {
        super(context);
        initView();
        initListeners();
    }

    /**
     * Sets the color views to the last colors, if available.
     */
    private void refreshView()
    {
        // Colors are applied in list order to the first five views; extra entries are ignored and
        // views beyond a shorter list keep their previous color.
        if(lastColors != null) {
            int colorViewIndex = 0;
            for (ConfigurationValue color : lastColors) {
                if(colorViewIndex < colorViews.size()) {
                    // A value that is missing or not a decimal integer falls back to opaque black
                    // rather than aborting the refresh.
                    int colorValue = Color.BLACK;
                    try {
                        colorValue = Integer.parseInt(color.getValue());
                    } catch (NumberFormatException de) {
                    } catch (NullPointerException ne) {
                    }
                    colorViews.get(colorViewIndex).setColor(colorValue);
                    colorViewIndex += 1;
                }
            }
        }
    }

    /**
     * Clears the selection.
     */
    public void clearSelection()
    {
        setSelection(SELECTION_NONE);
    }

    /**
     * Returns the color of the currently selected color view.
     *
     * @return the color of the current selected {@link HueColorView} or
     * -1 if no color is selected
     */
    public int getSelectedColor()
    {
        // Also guards positions past the fifth view, since setSelection accepts any integer
        // without bounds checking.
        if (selectedPosition != SELECTION_NONE && selectedPosition < colorViews.size()) {
            return colorViews.get(selectedPosition).getColor();
        }
        else {
            // The -1 sentinel is also the int value of opaque white, so callers cannot tell "no
            // selection" apart from a selected white color.
            return -1;
        }
    }

    /**
     * Add an {@link View.OnClickListener} to every {@link HueColorView}.
     * <p>
     * The {@link View.OnClickListener#onClick(View)} method is overridden in
     * order to intercept click events on the color views.
     */
    protected void initListeners()
    {
        for (int pos = 0; pos < colorViews.size(); pos++) {
            // Copied into a final local so each anonymous listener captures its own index rather
            // than the loop variable.
            final int position = pos;
            HueColorView colorView = colorViews.get(pos);
            colorView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Selection is updated before notifying the listener, so a listener calling
                    // getSelectedColor sees the new choice.
                    setSelection(position);
                    if(getListener() != null) {
                        getListener().onColorSelected(position);
                    }
                }
            });
        }
    }

    /**
     * Initializes the layout view.
     */
    protected void initView()
    {
        // Overridden by SuggestedColorsLayout; it runs from the constructor, so subclass fields
        // are not yet initialized when it executes.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(LayoutIds.colorSelectionLayout, this, true);
        colorViews = new ArrayList<>();
        colorViews.add((HueColorView) rootView.findViewById(ResourceIds.colorSelectionFirst));
        colorViews.add((HueColorView) rootView.findViewById(ResourceIds.colorSelectionSecond));
        colorViews.add((HueColorView) rootView.findViewById(ResourceIds.colorSelectionThird));
        colorViews.add((HueColorView) rootView.findViewById(ResourceIds.colorSelectionFourth));
        colorViews.add((HueColorView) rootView.findViewById(ResourceIds.colorSelectionFifth));
        layoutLabel = (TextView) rootView.findViewById(ResourceIds.colorSelectionLabel);
        layoutLabel.setText(StringIds.lastColorsLabel);
    }

    public void setColorSelectionListener(ColorSelectionListener listener){
        this.listener = listener;
    }
    private ColorSelectionListener getListener(){
        return this.listener;
    }

    /**
     * The list is kept by reference and read immediately; later changes to it show only after
     * another call.
     */
    public void setLastColors(List<ConfigurationValue> lastColors){
        this.lastColors = lastColors;
        refreshView();
    }

    /**
     * This method sets the current selection to the specified position by setting the checked state
     * on the color views.
     * <p>
     * The checked state in the {@link HueColorView} is preserved so calling this method repeatedly
     * with the same position will have no effect (as expected).
     *
     * @param position the position of the {@link HueColorView} in the layout to select
     */
    public void setSelection(int position)
    {
        for (int i = 0; i < colorViews.size(); i++) {
            // Exactly one view is checked when position is within 0..4; any other value, including
            // SELECTION_NONE, unchecks all.
            colorViews.get(i).setChecked(position == i);
        }
        selectedPosition = position;
    }
}
