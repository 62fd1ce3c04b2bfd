/*
 * A horizontal row built in code, with a title that takes the free width and a switch at the end.
 * One internal change listener forwards the user's toggles to the ToggleBarListener. setChecked
 * raises the settingChecked flag around its own change so that listener stays quiet, and
 * setEnabled passes the state on to the switch.
 */
package de.meldalio.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.resources.StyleableAttrs;

/**
 * A bar with a title and a switch. The listener hears the user's toggles; setChecked changes the
 * switch without telling it.
 */
public class ToggleBar extends LinearLayout {

    public interface ToggleBarListener {
        void onToggled(ToggleBar toggleBar, boolean isChecked);
    }

    private final TextView titleView;
    private final Switch toggle;
    private ToggleBarListener toggleBarListener;
    /**
     * True only while setChecked runs.
     */
    private boolean settingChecked;

    public ToggleBar(Context context) {
        this(context, null);
    }

    public ToggleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        // Zero width with weight 1 lets the title fill the space the switch leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The title comes from the layout's title attribute; without one it stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ToggleBar);
        titleView.setText(a.getString(StyleableAttrs.ToggleBar_title));
        a.recycle();
        toggle = new Switch(context);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // For example, setChecked(true) on an off switch reaches this listener with the flag up,
        // so onToggled is not called. A tap does call it.
        toggle.setOnCheckedChangeListener((button, isChecked) -> {
            if (!settingChecked && toggleBarListener != null) {
                toggleBarListener.onToggled(this, isChecked);
            }
        });
    }

    public void setToggleBarListener(ToggleBarListener toggleBarListener) {
        this.toggleBarListener = toggleBarListener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public boolean isChecked() {
        return toggle.isChecked();
    }

    public void setChecked(boolean checked) {
        settingChecked = true;
        try {
            toggle.setChecked(checked);
        } finally {
            settingChecked = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling a LinearLayout doesn't disable its children, so the switch is set as well.
        super.setEnabled(enabled);
        toggle.setEnabled(enabled);
    }
}
