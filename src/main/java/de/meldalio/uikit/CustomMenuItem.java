/*
 * Builds a menu row as a RelativeLayout from an inflated layout that holds an icon, a title, a
 * divider and a notification badge. All construction happens in initView. It reads the title, icon
 * and separator flag from the styleable attributes, re-anchors the divider when a separator is
 * requested, and caches the title and badge views for the two public methods.
 */
package de.meldalio.uikit;

import app.resources.ResourceIds.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class CustomMenuItem extends RelativeLayout {

    private TextView title;

    private RelativeLayout notificationView;
    private TextView numNotificationsTextView;

    public CustomMenuItem(Context context) {
        super(context);
        initView(context, null);
    }

    public CustomMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // getSystemService can return null; throwing here stops construction before the inflate
        // call would fail.
        if (mInflater == null) {
            throw new IllegalArgumentException("null inflater");
        }

        View view = mInflater.inflate(LayoutIds.customMenuItem, this, true);

        ImageView mIcon = view.findViewById(ResourceIds.menuItemIcon);
        title = view.findViewById(ResourceIds.menuItemTitle);

        // With no icon attribute, getResourceId falls back to 0 and that value is passed to
        // setImageResource.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.customMenuItem);

        title.setText(typedArray.getString(StyleableAttrs.customMenuItemTitle));
        mIcon.setImageResource(typedArray.getResourceId(StyleableAttrs.customMenuItemIcon, 0));

        boolean hasSeparator = typedArray.getBoolean(StyleableAttrs.customMenuItemSeparator, false);

        // Clones the container's current constraints, connects the divider's start edge to the
        // container's start and writes the set back, leaving every other inflated constraint as it
        // was.
        if (hasSeparator) {
            ConstraintLayout mDivider = view.findViewById(ResourceIds.menuItemLayout);
            ConstraintSet mConstraintSet = new ConstraintSet();
            mConstraintSet.clone(mDivider);
            mConstraintSet.connect(ResourceIds.menuItemDivider, ConstraintSet.START, ResourceIds.menuItemLayout, ConstraintSet.START);
            mConstraintSet.applyTo(mDivider);
        }

        notificationView = view.findViewById(ResourceIds.menuItemNotificationView);
        numNotificationsTextView = view.findViewById(ResourceIds.menuItemNotificationCount);

        typedArray.recycle();
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    /**
     * The badge is shown only for counts above zero; the text is written even when the badge is
     * hidden, so zero or a negative count still sets its digits.
     */
    public void setupNotificationsCounter(int numNotifications) {
        notificationView.setVisibility(numNotifications > 0 ? View.VISIBLE : View.GONE);
        numNotificationsTextView.setText(String.valueOf(numNotifications));
    }
}
