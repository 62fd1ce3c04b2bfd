/*
 * A ListView whose every constructor ends with initDivider, so lists built in code or inflated
 * from XML get the same divider: a solid colour from the listDivider colour resource, drawn one
 * pixel high.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.ColorIds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

public class GenericListView extends ListView {

    public GenericListView(Context context) {
        super(context);

        initDivider();
    }

    private void initDivider() {
        setDivider(new ColorDrawable(ContextCompat.getColor(
                getContext(),
                ColorIds.listDivider)));

        // This must come after setDivider, because setDivider sets the height from the drawable's
        // intrinsic height.
        setDividerHeight(1);
    }

    public GenericListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDivider();
    }

    public GenericListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDivider();
    }

}
