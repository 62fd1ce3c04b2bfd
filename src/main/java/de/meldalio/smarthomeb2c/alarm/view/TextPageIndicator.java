/*
 * A FrameLayout header with a title, back and forward arrow texts and a progress bar, inflated
 * from view_text_page_indicator when it is constructed. Arrow clicks go through onClick, which
 * dispatches by view id to the ActionListener; when no listener is set they are ignored.
 * setLoadingStateEnabled swaps both arrows for the progress bar and records the flag that
 * isLoading returns. The remaining setters change the title and the forward arrow's text and
 * enabled state.
 */
package de.meldalio.smarthomeb2c.alarm.view;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page indicator with a title and back / forward arrows whose clicks are passed to an {@link ActionListener}.
 */
public class TextPageIndicator extends FrameLayout implements View.OnClickListener {

    public interface ActionListener {
        void onBackClicked();

        void onForwardClicked();
    }

    private ActionListener actionListener;
    private TextView titleView;
    private TextView backArrowView;
    private TextView forwardArrowView;
    private ProgressBar progressBar;
    /**
     * Mirrors the last setLoadingStateEnabled argument and starts as false.
     */
    private boolean isLoading;

    public TextPageIndicator(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TextPageIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextPageIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TextPageIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here. inflate attaches the layout to this view, so the child lookups
     * run against this indicator.
     */
    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(LayoutIds.view_text_page_indicator, this);

        titleView = view.findViewById(ResourceIds.page_indicator_title);
        backArrowView = view.findViewById(ResourceIds.page_indicator_back);
        forwardArrowView = view.findViewById(ResourceIds.page_indicator_forward);

        progressBar = view.findViewById(ResourceIds.page_indicator_progress);

        setup();
    }

    private void setup() {
        backArrowView.setOnClickListener(this);
        forwardArrowView.setOnClickListener(this);

        // Both arrows are text glyphs taken from string resources. setForwardArrowIconFont can
        // replace the forward one later.
        backArrowView.setText(getContext().getString(StringIds.icon_03));
        forwardArrowView.setText(getContext().getString(StringIds.icon_05));
    }

    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setActionListener has been called are dropped.
        if (actionListener == null) {
            return;
        }

        final int id = v.getId();
        // Only the two arrows have this as their click listener, and each maps to one callback by
        // id.
        if (id == ResourceIds.page_indicator_back) {
            actionListener.onBackClicked();
        } else if (id == ResourceIds.page_indicator_forward) {
            actionListener.onForwardClicked();
        }
    }

    /**
     * Set this component's {@link ActionListener}
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Change the icon for the forward button
     */
    public void setForwardArrowIconFont(String icon) {
        forwardArrowView.setText(icon);
    }

    /**
     * Enable / Disable the forward button
     */
    public void setForwardEnabled(boolean forwardEnabled) {
        // A disabled forward arrow no longer passes clicks to onClick, so onForwardClicked is not
        // called.
        forwardArrowView.setEnabled(forwardEnabled);
    }

    /**
     * Toggle a loading state: the arrows are hidden and the progress bar is shown
     *
     * @param loadingStateEnabled Whether or not to display this view's loading state
     */
    public void setLoadingStateEnabled(boolean loadingStateEnabled) {
        isLoading = loadingStateEnabled;
        // GONE rather than INVISIBLE, so the arrows give up their space while the progress bar
        // shows.
        forwardArrowView.setVisibility(loadingStateEnabled ? GONE : VISIBLE);
        backArrowView.setVisibility(loadingStateEnabled ? GONE : VISIBLE);

        progressBar.setVisibility(loadingStateEnabled ? VISIBLE : GONE);
    }

    /**
     * This {@link TextPageIndicator}'s title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * This {@link TextPageIndicator}'s title
     *
     * @param resourceId The title's resource id
     */
    public void setTitle(int resourceId) {
        // This overload resolves the id as a string resource through TextView.setText(int).
        titleView.setText(resourceId);
    }
}
