/*
 * Shows the alarm's state as an icon and two lines of text in a centered vertical LinearLayout,
 * with a timed countdown between toggling the alarm on and showing it as active. Callers set the
 * delay with setActivationDelayAsMillis and then drive the view through setAlarmViewState.
 * JUST_TOGGLED_ON starts a CountDownTimer that rewrites the primary text on each tick and, when it
 * finishes, switches itself to SUCCESSFULLY_ACTIVATION through the same method. The isCounting
 * flag is shared by the timer and setAlarmViewState, and keeps the state text from overwriting the
 * countdown while it runs. Every constructor injects utils and darkModeUseCase before inflating
 * the layout, and setVisibility relies on both.
 */
package de.meldalio.smarthomeb2c.alarm.view;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Inject;

/**
 * The {@link LinearLayout} used to display the state of the alarm
 */
public class AlarmView extends LinearLayout {

    /**
     * For representing the states a {@link AlarmView} may be set to
     */
    public enum State {
        JUST_TOGGLED_ON,
        JUST_TOGGLED_OFF,
        SUCCESSFULLY_ACTIVATION,
        SUCCESSFULLY_DEACTIVATION,
        FAILED_ACTIVATION,
        FAILED_DEACTIVATION
    }

    /**
     * Constants
     */
    public static final String TAG = AlarmView.class.getSimpleName();
    /**
     * Tick interval for the activation countdown: onTick runs about once per second of the delay.
     */
    private static final long MILLIS_ACTIVATION_DELAY_INTERVAL = 1000L;
    /**
     * Opacity used for the icon whenever iconHasAlpha returns true; ALPHA_ALARM_ACTIVE is used in
     * every other case.
     */
    private static final float ALPHA_ALARM_INACTIVE = 0.5f; // 50%
    private static final float ALPHA_ALARM_ACTIVE = 1.0f; // 100%

    /**
     * Members
     */
    @Inject
    Utils utils;

    @Inject
    DarkModeUseCase darkModeUseCase;

    private ImageView alarmStateIcon;
    private TextView alarmStatePrimaryText;
    private TextView alarmStateSecondaryText;
    private CountDownTimer alarmActivationCounter;

    /**
     * True from startCounter until stopCounter. While it is true, setAlarmViewState leaves the
     * primary text to the timer's onTick.
     */
    private boolean isCounting;
    /**
     * Passed to startCounter on JUST_TOGGLED_ON. It stays 0 until setActivationDelayAsMillis is
     * called.
     */
    private long activationDelayAsMillis;
    /**
     * Null until the first setAlarmViewState call or timer finish, so getState can return null.
     */
    private State state;

    /**
     * Constructors
     */
    public AlarmView(Context context) {
        super(context);

        setContentView(context);
    }

    public AlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setContentView(context);
    }

    public AlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setContentView(context);
    }

    /**
     * Private Methods
     */
    private boolean iconHasAlpha() {
        // Dims the icon for JUST_TOGGLED_ON, JUST_TOGGLED_OFF, FAILED_ACTIVATION and
        // SUCCESSFULLY_DEACTIVATION. SUCCESSFULLY_ACTIVATION, FAILED_DEACTIVATION and a null state
        // give false, so the icon stays fully opaque.
        return state == State.JUST_TOGGLED_ON
                || state == State.FAILED_ACTIVATION
                || state == State.SUCCESSFULLY_DEACTIVATION
                || state == State.JUST_TOGGLED_OFF;
    }

    private void initViews() {
        // These lookups only find the children after alarm_view has been inflated into this view,
        // which is why setContentView calls this last.
        this.alarmStateIcon = findViewById(ResourceIds.alarm_state_icon);
        this.alarmStatePrimaryText = findViewById(ResourceIds.alarm_state_primary_text);
        this.alarmStateSecondaryText = findViewById(ResourceIds.alarm_state_secondary_text);
    }

    private void setContentView(Context context) {
        // Needed for the visibility methods
        BraderoApplication.getInstance().getAppComponent().injectAlarmView(this);

        // Create the view
        inflate(context, LayoutIds.alarm_view, this);

        // Modify the LinearLayout as needed
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        initViews();
    }

    private void startCounter(long millisUntilFinished) {
        // Cancels any earlier timer first, so toggling on twice restarts the full delay instead of
        // leaving two timers writing the same text.
        stopCounter();

        this.alarmActivationCounter = new CountDownTimer(millisUntilFinished, MILLIS_ACTIVATION_DELAY_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Every tick writes the alarm_activation_delay_countdown string into the primary
                // text.
                final String formattedMillisUntilFinished = getResources().getString(StringIds.alarm_activation_delay_countdown);
                alarmStatePrimaryText.setText(formattedMillisUntilFinished);
            }

            @Override
            public void onFinish() {
                // isCounting must be cleared before setAlarmViewState runs, so that call writes
                // the active primary text in place of the countdown.
                stopCounter();
                state = State.SUCCESSFULLY_ACTIVATION;
                setAlarmViewState(state);
            }
        };

        // This is set before setAlarmViewState goes on to its text step, so a state of
        // JUST_TOGGLED_ON keeps its primary text for the timer.
        isCounting = true;

        this.alarmActivationCounter.start();
    }

    private void stopCounter() {
        isCounting = false;

        if (this.alarmActivationCounter != null) {
            this.alarmActivationCounter.cancel();
        }
    }

    /**
     * Getters
     */
    public State getState() {
        return state;
    }

    /**
     * Public Methods
     */
    public void setActivationDelayAsMillis(long activationDelayAsMillis) {
        this.activationDelayAsMillis = activationDelayAsMillis;
    }

    public void setAlarmViewState(@NonNull State state) {
        this.state = state;

        // Start the counter
        if (state == State.JUST_TOGGLED_ON) {
            // Restarts the countdown with the stored delay. For example, with 3000 ms it ticks for
            // about three seconds and then reports SUCCESSFULLY_ACTIVATION.
            startCounter(activationDelayAsMillis);
            // Otherwise stop it when the state isn't purely just counting
        } else if (state != State.SUCCESSFULLY_ACTIVATION) {
            // SUCCESSFULLY_ACTIVATION leaves any running timer alone; every other state except
            // JUST_TOGGLED_ON cancels it and clears isCounting.
            stopCounter();
        }

        // Calculate which string resources to load
        final boolean activated = state == State.SUCCESSFULLY_ACTIVATION
                || state == State.FAILED_DEACTIVATION
                || state == State.JUST_TOGGLED_ON;

        // Set the text
        if (!isCounting) {
            // Only reached when no countdown runs. Example: after JUST_TOGGLED_ON the primary text
            // is left to onTick, while the secondary text below still switches to the active
            // variant.
            @StringRes int primaryResId = activated ? StringIds.alarm_tracker_state_primary_active : StringIds.alarm_tracker_state_primary_not_active;
            alarmStatePrimaryText.setText(primaryResId);
        }

        @StringRes int secondaryResId = activated ? StringIds.alarm_tracker_state_secondary_active : StringIds.alarm_tracker_state_secondary_not_active;
        alarmStateSecondaryText.setText(secondaryResId);

        // Opacity follows iconHasAlpha, so each of the six states sets the icon to either half or
        // full opacity.
        alarmStateIcon.setAlpha(iconHasAlpha() ? ALPHA_ALARM_INACTIVE : ALPHA_ALARM_ACTIVE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only becoming VISIBLE builds a background. INVISIBLE and GONE go straight to the super
        // call.
        if (visibility == View.VISIBLE) {
            utils.getViewUtils().runOnLayout(this, () -> {
                // Exactly API 21 uses a static drawable. Every other version blurs the parent view
                // through the BlurBuilder, using the dark mode setting, and uses the resulting
                // bitmap as the background.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    // API 21 gets a static background instead of a blurred one
                    setBackground(ContextCompat.getDrawable(getContext(), DrawableIds.background_alarm_view));
                } else {
                    utils.getBlurBuilder().blur(getContext(), (View) getParent(), darkModeUseCase.isDarkModeEnabled(), bitmap -> {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        setBackground(drawable);
                    });
                }
            });
        }
        // Visibility is applied at once; the background is set later from the layout or blur
        // callback.
        super.setVisibility(visibility);
    }
}
