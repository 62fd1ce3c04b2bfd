/*
 * Row view that inflates a fixed item layout into itself and fills its icon, title and subtitle
 * from the SimulationTimeItem XML attributes. All three constructors share initViews, and the
 * code-only constructor passes null attributes, so every field gets its attribute default.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SimulationTimeItem extends RelativeLayout {

    private ImageView icon;
    private TextView title;
    private TextView subtitle;

    public SimulationTimeItem(Context context) {
        super(context);

        initViews(context, null);
    }

    public SimulationTimeItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    public SimulationTimeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, this view becomes the parent, so the RelativeLayout itself wraps
        // the inflated content.
        View view = inflater.inflate(LayoutIds.item_simulation_time, this, true);

        icon = view.findViewById(ResourceIds.simulation_time_icon);
        title = view.findViewById(ResourceIds.simulation_time_title);
        subtitle = view.findViewById(ResourceIds.simulation_time_subtitle);

        // When attrs is null, unset attributes give a null drawable and null strings, which leaves
        // the icon empty and the texts blank.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.SimulationTimeItem);

        icon.setImageDrawable(typedArray.getDrawable(StyleableAttrs.SimulationTimeItem_icon));
        title.setText(typedArray.getString(StyleableAttrs.SimulationTimeItem_title));
        subtitle.setText(typedArray.getString(StyleableAttrs.SimulationTimeItem_subtitle));

        // This must come after the last read, because the typed array cannot be used once
        // recycled.
        typedArray.recycle();
    }
}
