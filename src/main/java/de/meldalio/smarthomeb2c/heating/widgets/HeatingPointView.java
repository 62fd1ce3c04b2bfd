/*
 * Shows one heating trigger on a line as a centre dot plus a HeatingPointDetails label that can
 * sit above or below the dot. The view inflates its layout into itself, keeps the trigger, and
 * turns the trigger's default temperature mode into an icon on the details view.
 * setDetailsPosition moves the label at once, while animateDetails slides it over 300 ms and
 * ignores calls while a slide is running. Times and temperature are passed on to the details view
 * to be drawn.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;

import java.util.Locale;

/**
 * Custom view used to display a single Heating Trigger on the line
 */
public class HeatingPointView extends FrameLayout {

    /**
     * Set by the animator's start and end callbacks, so that animateDetails does not start a
     * second slide while one is running.
     */
    protected boolean animRunning;
    private CachedHeatingTrigger trigger;
    private ImageView centerDot;
    private HeatingPointDetails pointDetailsView;
    /**
     * Holds the current position of the label, or the target once a slide has begun. It starts as
     * ABOVE.
     */
    private DetailsPosition detailsPosition;

    public HeatingPointView(Context context, CachedHeatingTrigger trigger) {
        super(context);
        initView(trigger);
    }

    private void initView(CachedHeatingTrigger trigger) {
        this.trigger = trigger;
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, v is this view itself, so the lookups below search the
        // inflated children.
        View v = layoutInflater.inflate(LayoutIds.heating_point_view, this, true);
        centerDot = (ImageView) v.findViewById(ResourceIds.center_dot);
        pointDetailsView = (HeatingPointDetails) v.findViewById(ResourceIds.point_details);
        updateDefaultTempIcon(trigger);
        pointDetailsView.invalidate();
        detailsPosition = DetailsPosition.ABOVE;
    }

    public void animateDetails() {
        if (!animRunning) {
            ObjectAnimator anim;
            // The offset is measured at call time, and before layout both heights are zero. For
            // example, details 60 px tall plus a 20 px dot give an 80 px slide down.
            int offsetY = pointDetailsView.getHeight() + centerDot.getHeight();
            // detailsPosition flips as soon as the animator is built, not when the slide ends, so
            // getDetailsPosition already reports the target.
            if (detailsPosition == DetailsPosition.ABOVE) {
                anim = ObjectAnimator.ofFloat(pointDetailsView, "translationY", 0, offsetY);
                detailsPosition = DetailsPosition.BELOW;
            } else {
                anim = ObjectAnimator.ofFloat(pointDetailsView, "translationY", offsetY, 0);
                detailsPosition = DetailsPosition.ABOVE;
            }
            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The guard flag is set in this callback, not when the animator is created.
                    animRunning = true;
                }
            });
            anim.start();
        }
    }

    public View getCenterDot() {
        return centerDot;
    }

    public DetailsPosition getDetailsPosition() {
        return detailsPosition;
    }

    public HeatingPointDetails getDetailsView() {
        return pointDetailsView;
    }

    public String getEndTime() {
        return pointDetailsView.getEndTime();
    }

    public String getStartTime() {
        // Falls back to an empty string when the layout gave no details view.
        if (pointDetailsView != null) {
            return pointDetailsView.getStartTime();
        }
        return "";
    }

    public CachedHeatingTrigger getTrigger() {
        return trigger;
    }

    /**
     * Moves the details down by the full offset for BELOW and back to no offset for ABOVE.
     */
    public void setDetailsPosition(DetailsPosition detailsPosition) {
        this.detailsPosition = detailsPosition;
        // Uses the same offset as animateDetails, so a jump and a slide end at the same place.
        int offsetY = pointDetailsView.getHeight() + centerDot.getHeight();
        pointDetailsView.setTranslationY(detailsPosition == DetailsPosition.BELOW ? offsetY : 0);
        invalidate();
    }

    public void setEndTime(String endTime) {
        if (pointDetailsView != null) {
            pointDetailsView.setEndTime(endTime);
        }
    }

    public void setStartTime(String startTime) {
        if (pointDetailsView != null) {
            pointDetailsView.setStartTime(startTime);
        }
    }

    /**
     * One decimal digit, formatted in the default locale, followed by the unit string. For
     * example, 21.5 becomes "21.5" or "21,5", depending on the locale.
     */
    public void setTemperature(float temperature) {
        pointDetailsView.setTemperature(String.format(Locale.getDefault(),"%.1f%s", temperature, getContext().getResources().getString(StringIds.temperature_unit)));
    }

    public void setTrigger(CachedHeatingTrigger trigger) {
        this.trigger = trigger;
        updateDefaultTempIcon(trigger);
    }

    /**
     * Only one of the three checks can match, since the strings differ. An unknown non-null mode
     * leaves the previous icon in place, while null clears it, so the details view draws the
     * centred temperature layout.
     */
    private void updateDefaultTempIcon(CachedHeatingTrigger trigger) {
        if (trigger.getDefaultTemperature() != null) {
            if ("ON".equals(trigger.getDefaultTemperature())) {
                pointDetailsView.setIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.heating_on_icon));
            }
            if ("ECO".equals(trigger.getDefaultTemperature())) {
                pointDetailsView.setIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.heating_eco_icon));
            }
            if ("OFF".equals(trigger.getDefaultTemperature())) {
                pointDetailsView.setIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.heating_off_icon));
            }
        } else {
            pointDetailsView.setIcon(null);
        }
    }

    /**
     * Slides only when the target differs from the current position. Since the position flips as a
     * slide starts, calling again with the same target during a slide does nothing.
     */
    public void animateDetails(DetailsPosition detailsPosition) {
        if (getDetailsPosition() != detailsPosition) {
            animateDetails();
        }
    }

    public enum DetailsPosition {
        ABOVE, BELOW
    }
}
