/*
 * A list row that implements Checkable by keeping its own flag and showing its check box only
 * while checked, hiding it otherwise.
 */
package de.meldalio.smarthomeb2c.situations.view;

import app.resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class SoundFileListItem extends LinearLayout implements Checkable {

    private boolean checked;

    public SoundFileListItem(Context context) {
        super(context);
    }

    public SoundFileListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoundFileListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The box is looked up on every call; if the layout has no such child, only the flag
        // changes.
        final CheckBox checkBox = findViewById(ResourceIds.soundFileCheckBox);
        if (checkBox != null) {
            checkBox.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
        this.checked = checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the box's visibility follows the new flag.
        setChecked(!checked);
    }
}
