package de.meldalio.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's loading indicator: an endless spinner that screens show while they wait and hide when
 * the data is there.
 */
public class TelekomPreloader extends ProgressBar {

    public TelekomPreloader(Context context) {
        this(context, null);
    }

    public TelekomPreloader(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public TelekomPreloader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
