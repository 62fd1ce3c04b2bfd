/*
 * Scrollable placeholder showing an icon, title, subtitle and setup button whose texts come from
 * subclass getters, over a background built by the blur builder from its parent view. Each
 * constructor injects dependencies, inflates the shared layout into itself and finds the child
 * views, in that order. Showing is deferred: setVisibility(VISIBLE) keeps the view GONE until the
 * parent's next layout, then fills the texts, sets the background and only then becomes visible.
 * Because the visibility field records the last request, a hide that arrives before that layout
 * cancels the pending show.
 */
package de.meldalio.smarthomeb2c.commons.view;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.ResourceIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewUtils;
import de.meldalio.uikit.button.CustomButton;

public abstract class NotConfiguredBaseView extends ScrollView {

    private TextView icon;

    private TextView titleView;

    private TextView textView;

    private TextView setupButton;

    private CustomButton secondaryButton;

    /**
     * Holds the last visibility requested through setVisibility, which is not necessarily the one
     * shown. Starting at GONE lets the first VISIBLE request pass the early return.
     */
    private int visibility = View.GONE;

    @Inject
    Utils utils;

    @Inject
    DarkModeUseCase darkModeUseCase;

    public abstract int getTitleStringId();

    public abstract int getSubtitleStringId();

    public abstract int getButtonStringId();

    public abstract String getIconFontLetter();

    public NotConfiguredBaseView(Context context) {
        super(context);
        setContentView(context);
    }

    public NotConfiguredBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentView(context);
    }

    public NotConfiguredBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView(context);
    }

    private void initViews() {
        icon = findViewById(ResourceIds.not_configured_icon);
        titleView = findViewById(ResourceIds.not_configured_title);
        textView = findViewById(ResourceIds.not_configured_text);
        setupButton = findViewById(ResourceIds.not_configured_setup_button);
        secondaryButton = findViewById(ResourceIds.not_configured_secondary_button);
    }

    /**
     * Injection comes first so that utils and darkModeUseCase are set once the constructor
     * returns. initViews must follow inflate, because the child views can only be found after the
     * layout is attached to this view.
     */
    private void setContentView(Context context) {
        BraderoApplication.getInstance().getAppComponent().injectNotConfiguredBaseView(this);
        inflate(context, LayoutIds.view_not_configured, this);
        initViews();
    }

    public CustomButton getSecondaryButton() {
        return this.secondaryButton;
    }

    public TextView getSetupButton() {
        return setupButton;
    }

    @Override
    public void setVisibility(final int visibility) {

        if (visibility == View.VISIBLE) {
            // A repeated show request, including one still waiting for layout, returns here, so no
            // second layout callback is queued.
            if (this.visibility == View.VISIBLE) {
                return;
            }
            super.setVisibility(View.GONE);

            final View parent = (View) getParent();
            utils.getViewUtils().runOnLayout(parent, new ViewUtils.OnLayoutCallback() {
                @Override
                public void onGlobalLayout() {

                    // A later hide request wins over this pending show.
                    if (NotConfiguredBaseView.this.visibility != View.VISIBLE) {
                        return;
                    }

                    updateViews();

                    // Only on API 21 exactly does a fixed drawable replace the blur. Every other
                    // level blurs the parent with the dark-mode flag and sets the background
                    // whenever the bitmap callback fires.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.configure_location_background));
                    } else {
                        utils
                                .getBlurBuilder()
                                .blur(getContext(),
                                        parent,
                                        darkModeUseCase.isDarkModeEnabled(),
                                        bitmap -> setBlurredBackground(bitmap));
                    }

                    // This uses the method argument, which is VISIBLE in this branch, and calls
                    // super so the deferred logic in this override is not entered again.
                    NotConfiguredBaseView.super.setVisibility(visibility);
                }

                private void setBlurredBackground(Bitmap blurred) {
                    setBackground(new BitmapDrawable(getResources(), blurred));
                }
            });
        } else {
            super.setVisibility(visibility);
        }
        // The request is recorded synchronously, before any layout callback runs, so the
        // callback's check sees the newest request.
        this.visibility = visibility;
    }

    /**
     * The subclass getters are read at show time, not at construction. Three of them return string
     * resource IDs passed to setText(int), while the icon is already a string.
     */
    protected void updateViews() {
        icon.setText(getIconFontLetter());
        titleView.setText(getTitleStringId());
        textView.setText(getSubtitleStringId());
        setupButton.setText(getButtonStringId());
    }
}
