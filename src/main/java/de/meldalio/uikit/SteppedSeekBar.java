package de.meldalio.uikit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar whose progress counts whole steps (0 to max, as the layout sets them); screens read
 * and set the step through getProgress and setProgress.
 */
public class SteppedSeekBar extends AppCompatSeekBar {

    public SteppedSeekBar(Context context) {
        super(context);
    }

    public SteppedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SteppedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
