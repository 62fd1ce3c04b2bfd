/*
 * Guides the user through four screens (press button 1, validate, press button 2, validate). Each
 * screen is a child of a steps container at the index given by the Step enum, and the view slides
 * between them while a CircularProgressView shows a countdown. Construction inflates the layout,
 * builds the four step views and shows the first; setFunctionNames rebuilds them with the given
 * titles. A CountDownTimer updates the ring and a two-digit seconds label each second and records
 * the time left, which freezeTimer and continueTimer use to pause and resume. When the countdown
 * ends, a timeout view replaces the steps and the listener is notified; that view's retry button
 * calls the listener's onRetry.
 */
package de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig;

import resources.ResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.meldalio.uikit.button.ProgressButton;

import java.util.Locale;

public class RemoteButtonConfigView extends LinearLayout {

	private static final long ANIMATION_DURATION = 500;
	private static final long SETUP_TICK_DURATION = 1000;

	/**
	 * Total countdown in milliseconds; its label starts at 20, because integer division gives
	 * 20100 / 1000 = 20.
	 */
	public static final long SETUP_DURATION = 20100;

	/**
	 * Each tick divides the rounded seconds by this, so the ring shows them as a fraction of 20;
	 * for example, 15 s gives 0.75.
	 */
	private static final int TICK_COUNT = 20;

	/**
	 * Screen width in pixels, used as the width of this view and of each step, and as the slide
	 * distance in animateNextStep.
	 */
	private int displayWidth;
	private String function1Name;
	private String function2Name;

	private OnTimeoutListener timeoutListener;

	private TextView progressTextView;
	private CountDownTimer countDownTimer;
	private CircularProgressView progressView;
	private View timeoutView;
	private ViewGroup stepsContainer;

	/** -1 until a timer has been started. */
	private long millisUntilTimeout = -1;

	/**
	 * Each index is the position of that step's view in stepsContainer; fromIndex returns null for
	 * any other index.
	 */
	public enum Step {
		BUTTON_1(0),
		BUTTON_1_VALIDATION(1),
		BUTTON_2(2),
		BUTTON_2_VALIDATION(3);

		private int index;

		Step(int index) {
			this.index = index;
		}

		public int index() {
			return index;
		}

		public static Step fromIndex(int index) {
			switch (index) {
				case 0:
				return BUTTON_1;

				case 1:
				return BUTTON_1_VALIDATION;

				case 2:
				return BUTTON_2;

				case 3:
				return BUTTON_2_VALIDATION;
			}

			return null;
		}
	}

	private Step currentStep = Step.BUTTON_1;

	public RemoteButtonConfigView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView(context);
	}

	public RemoteButtonConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setContentView(context);
	}

	private RemoteButtonConfigView(Context context) {
		super(context);
		setContentView(context);
	}

	/**
	 * Rounds milliseconds to whole seconds; for example, 14600 becomes 15 and 14400 becomes 14.
	 */
	private int getCurrentProgress(long millis) {
		return (int) Math.round(millis / 1000.0);
	}

	/**
	 * Also restores the steps container, in case onFinish replaced it with the timeout view.
	 */
	private void hideAllSteps() {
		timeoutView.setVisibility(GONE);
		stepsContainer.setVisibility(VISIBLE);

		for (int i = 0; i < stepsContainer.getChildCount(); i++) {
			stepsContainer.getChildAt(i).setVisibility(GONE);
		}
	}

	private void initViews() {
		stepsContainer = (ViewGroup) findViewById(ResourceIds.steps_container);
		progressView = (CircularProgressView) findViewById(ResourceIds.circular_progress);
		progressTextView = (TextView) findViewById(ResourceIds.progress_text);
		timeoutView = findViewById(ResourceIds.timeout_view);

		ProgressButton retryButton = (ProgressButton) findViewById(ResourceIds.retry_button);
		retryButton.setTitle(getContext().getString(ResourceIds2.remote_button_config_retry));
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (timeoutListener != null) {
					timeoutListener.onRetry(RemoteButtonConfigView.this);
				}
			}
		});
	}

	/**
	 * Uses the private constructor, then sets the titles (which rebuilds the step views) and the
	 * listener.
	 */
	public static RemoteButtonConfigView newInstance(Context context, String function1Name, String function2Name, OnTimeoutListener timeoutListener) {
		final RemoteButtonConfigView remoteButtonConfigView = new RemoteButtonConfigView(context);

		remoteButtonConfigView.setFunctionNames(function1Name, function2Name);
		remoteButtonConfigView.setOnTimeoutListener(timeoutListener);

		return remoteButtonConfigView;
	}

	/**
	 * Each step starts hidden and as wide as the screen, so it fills the container and slides
	 * fully out of sight.
	 */
	private View newTextView(String title, String subtitle) {
		final View inflated = View.inflate(getContext(), LayoutIds.remote_button_config_step, null);

		((TextView) inflated.findViewById(ResourceIds.title)).setText(title);
		((TextView) inflated.findViewById(ResourceIds.subtitle)).setText(subtitle);

		inflated.setLayoutParams(new LayoutParams(displayWidth, LayoutParams.MATCH_PARENT));
		inflated.setVisibility(View.GONE);

		return inflated;
	}

	/**
	 * The order matters: initViews must find stepsContainer before setupStepsContainer fills it,
	 * and the children must exist before setCurrentStep shows one.
	 */
	private void setContentView(Context context) {
		displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		View.inflate(context, LayoutIds.remote_button_config_view, this);

		setLayoutParams(new LayoutParams(displayWidth, LayoutParams.MATCH_PARENT));
		setGravity(Gravity.CENTER_HORIZONTAL);
		setOrientation(LinearLayout.VERTICAL);

		initViews();
		setupStepsContainer();
		setCurrentStep(Step.BUTTON_1);
	}

	/**
	 * Removes the old children first, so rebuilding never leaves duplicates, and adds each view at
	 * its Step index so getChildAt(step.index()) finds it. The function names are still null when
	 * this runs from the constructor.
	 */
	private void setupStepsContainer() {
		stepsContainer.removeAllViews();

		stepsContainer.addView(newTextView(function1Name, getContext().getString(ResourceIds2.remote_button_config_button_1_hint)), Step.BUTTON_1.index());
		stepsContainer.addView(newTextView(getContext().getString(ResourceIds2.remote_button_config_validation_title), getContext().getString(ResourceIds2.remote_button_config_validation_hint)), Step.BUTTON_1_VALIDATION.index());
		stepsContainer.addView(newTextView(function2Name, getContext().getString(ResourceIds2.remote_button_config_button_2_hint)), Step.BUTTON_2.index());
		stepsContainer.addView(newTextView(getContext().getString(ResourceIds2.remote_button_config_validation_title), getContext().getString(ResourceIds2.remote_button_config_validation_hint)), Step.BUTTON_2_VALIDATION.index());
	}

	/**
	 * Slides the current step out to the left while the next one slides in from the right, both
	 * over 500 ms. currentStep moves forward at once, without waiting for the animation to end,
	 * and reaching BUTTON_2 starts a fresh full countdown.
	 */
	public void animateNextStep() {
		hideAllSteps();

		final View fromChild = stepsContainer.getChildAt(currentStep.index());
		final View toChild = stepsContainer.getChildAt(currentStep.index() + 1);

		toChild.setVisibility(View.VISIBLE);
		fromChild.setVisibility(View.VISIBLE);

		ObjectAnimator outAnimator = ObjectAnimator.ofFloat(fromChild, "translationX", 0, -displayWidth);
		ObjectAnimator inAnimator = ObjectAnimator.ofFloat(toChild, "translationX", displayWidth, 0);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(outAnimator, inAnimator);
		animatorSet.setDuration(ANIMATION_DURATION);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.start();

		currentStep = Step.fromIndex(currentStep.index() + 1);

		if (currentStep == Step.BUTTON_2) {
			startTimer(SETUP_DURATION);
		}
	}

	/**
	 * Resumes from the time left when the timer was frozen or at the last tick; the value is
	 * updated once per second, so up to one second can be lost. Does nothing if no timer has been
	 * started yet.
	 */
	public void continueTimer() {
		if (millisUntilTimeout < 0) {
			return;
		}
		startTimer(millisUntilTimeout);
	}

	public void freezeTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * True only after onFinish has run; a frozen timer or one never started is not a timeout.
	 */
	public boolean isTimeout() {
		return millisUntilTimeout == 0l;
	}

	/**
	 * Resets the translation, because animateNextStep leaves the slid-out child offset by a screen
	 * width.
	 */
	public void setCurrentStep(Step step) {
		this.currentStep = step;

		hideAllSteps();

		final View child = stepsContainer.getChildAt(step.index());
		child.setVisibility(View.VISIBLE);
		child.setTranslationX(0);
	}

	/**
	 * Shows the current step again after the step views are rebuilt.
	 */
	public void setFunctionNames(String function1Name, String function2Name) {
		this.function1Name = function1Name;
		this.function2Name = function2Name;

		setupStepsContainer();
		setCurrentStep(currentStep);
	}

	public void setOnTimeoutListener(OnTimeoutListener timeoutListener) {
		this.timeoutListener = timeoutListener;
	}

	/**
	 * Cancels any running timer so that only one counts down, and stores the starting time so that
	 * continueTimer works even before the first tick.
	 */
	public void startTimer(long millisInFuture) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		millisUntilTimeout = millisInFuture;
		progressView.setProgress(getCurrentProgress(millisInFuture), false);
		progressTextView.setText(String.format(Locale.US, "%02d", millisInFuture / 1000));

		countDownTimer = new CountDownTimer(millisInFuture, SETUP_TICK_DURATION) {
			@Override
			public void onFinish() {
				progressView.setProgress(0, false);
				progressTextView.setText(String.format(Locale.US, "%02d", 0));

				stepsContainer.setVisibility(GONE);
				timeoutView.setVisibility(VISIBLE);
				millisUntilTimeout = 0l;

				if (timeoutListener != null) {
					timeoutListener.onTimeout();
				}
			}

			@Override
			public void onTick(long l) {
				final long currentProgress = getCurrentProgress(l);
				progressView.setProgress(currentProgress / (float) TICK_COUNT, false);
				progressTextView.setText(String.format(Locale.US, "%02d", currentProgress));

				millisUntilTimeout = l;
			}
		}.start();

		timeoutView.setVisibility(View.GONE);
	}

	/**
	 * Returns to the first step and restarts the full countdown, which also hides the timeout
	 * view.
	 */
	public void tryAgain() {
		setCurrentStep(Step.BUTTON_1);
		startTimer(SETUP_DURATION);
	}

	/**
	 * onRetry is called from the retry button on the timeout view, and onTimeout when the
	 * countdown ends.
	 */
	public interface OnTimeoutListener {
		void onRetry(RemoteButtonConfigView self);

		void onTimeout();
	}
}
