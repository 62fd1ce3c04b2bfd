package de.meldalio.smarthomeb2c.commons.view.hue;

import app.resources.DrawableIds;
import resources.ResourceIds;
import app.resources.LayoutIds;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

/**
 * A selectable color view for Hue colors.
 * <p>
 * This color view consists of two parts.
 * The color part portrays the actual color, the second part indicates
 * if the color view is selected or not.
 * The checked state can be changed by calling {@link #setChecked(boolean)}.
 * <p>
 * The color view implements the {@link Checkable} interface.
 */
public class HueColorView extends RelativeLayout implements Checkable
{

    /**
     * Fully transparent black; setColor treats this value as "no color" and hides the view.
     */
    private static final int DEFAULT_COLOR = 0x00000000;

    private int color;

    private boolean checked;

    private View checkedIndicator;

    private View colorView;

    /**
     * initView already applies DEFAULT_COLOR, so setColor here replaces it and decides visibility.
     */
    public HueColorView(Context context, int color)
    {
        super(context);
        initView();
        setColor(color);
    }

    public HueColorView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView();
    }

    public HueColorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * Initializes the view.
     */
    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(LayoutIds.hueColorView, this, true);
        colorView = rootView.findViewById(ResourceIds.hueColor);
        checkedIndicator = rootView.findViewById(ResourceIds.hueColorChecked);

        setColor(DEFAULT_COLOR);
    }

    public int getColor()
    {
        return color;
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public boolean performClick()
    {
        // Toggles before the click listener runs; ColorSelectionLayout then calls setSelection, so
        // a click on a checked view still leaves it checked.
        toggle();
        return super.performClick();
    }

    /**
     * Sets the checked state of this view.
     * <p>
     * If the new checked state differs from the old state the checked indicator
     * is adjusted,
     *
     * @see Checkable#setChecked(boolean)
     */
    @Override
    public void setChecked(boolean checked)
    {
        // Skips the visibility change when the state is unchanged, making repeated calls cheap.
        if (checked != this.checked) {
            this.checked = checked;
            checkedIndicator.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the color of this view to display.
     *
     * @param color the color to display
     */
    public void setColor(int color)
    {
        if (color == DEFAULT_COLOR) {
            // INVISIBLE rather than GONE keeps the slot's space, so the five positions do not
            // shift.
            setVisibility(View.INVISIBLE);
        }
        else {
            setVisibility(View.VISIBLE);
        }
        this.color = color;
        // The drawable is fetched per call and then mutated; setColor acts on that instance.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(getContext(), DrawableIds.hueColorShape).mutate();
        shape.setColor(color);
        colorView.setBackground(shape);
    }

    /**
     * Toggle the checked state.
     *
     * @see Checkable#toggle()
     */
    @Override
    public void toggle()
    {
        setChecked(!checked);
    }

}
