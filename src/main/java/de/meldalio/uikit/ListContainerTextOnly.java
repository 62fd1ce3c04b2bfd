/*
 * Row with a left and a right text view, inflated into this LinearLayout by every constructor; no
 * XML attributes are read, so the texts come only from the setters, which accept either a string
 * or a string resource id.
 */
package de.meldalio.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import resources.ResourceIds;

public class ListContainerTextOnly extends LinearLayout {

    private TextView leftTextView;
    private TextView rightTextview;

    public ListContainerTextOnly(Context context) {
        super(context);

        initViews(context);
    }

    public ListContainerTextOnly(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public ListContainerTextOnly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.listContainerTextOnly, this, true);

        leftTextView = view.findViewById(ResourceIds.leftText);
        rightTextview = view.findViewById(ResourceIds.rightText);

    }

    public void setTextLeft(String textLeft) {
        leftTextView.setText(textLeft);
    }

    public void setTextRight(String textRight) {
        rightTextview.setText(textRight);
    }

    /**
     * id is a string resource id, which the TextView resolves, so callers can pass localized
     * resources without looking them up first.
     */
    public void setTextLeft(int id) {
        leftTextView.setText(id);
    }

    public void setTextRight(int id) {
        rightTextview.setText(id);
    }
}
