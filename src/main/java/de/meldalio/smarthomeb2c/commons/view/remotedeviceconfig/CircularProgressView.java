/*
 * Draws a ring-shaped progress indicator: a full background circle, with a foreground arc starting
 * at the top whose sweep is progress/max of 360 degrees. Colours, stroke width and animation
 * duration start from defaults in init, and XML attributes can replace them. setProgress stores
 * the value and then either redraws at once or starts an animation, which draw advances frame by
 * frame until one animation duration has passed. onLayout sets the bounds of the shared ring
 * rectangle that every arc is drawn in.
 */
package de.meldalio.smarthomeb2c.commons.view.remotedeviceconfig;

import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

public class CircularProgressView extends View {

	private final static float MAX_ANGLE = 360;
	/**
	 * Canvas angles run clockwise from three o'clock, so 270 degrees starts each arc at twelve
	 * o'clock.
	 */
	private final static float CIRCLE_START_ANGLE = 270;

	private Paint backgroundPaint;
	private Paint primaryProgressPaint;

	private RectF ring;

	private float progress;
	/**
	 * Progress is drawn as the ratio progress/max; max defaults to 1, so progress can be given as
	 * a fraction.
	 */
	private float max = 1;

	private float strokeWidth;
	private int primaryProgressColor;
	private float animationDuration;
	/**
	 * Set to -1 when an animation begins, so that draw records the first frame's time as the
	 * start.
	 */
	private long startTime;
	private boolean isRunning;

	public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public CircularProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	/**
	 * Draws the final, unanimated arc; for example, progress 0.25 with max 1 gives a 90 degree
	 * sweep.
	 */
	private void drawProgress(Canvas c) {
		drawProgress(c, (progress / max) * MAX_ANGLE);
	}

	private void init(AttributeSet attrs) {
		animationDuration = 1000;
		strokeWidth = 10;
		int backgroundColor = Color.argb(39, 0, 0, 100);

		primaryProgressColor = Color.argb(255, 0, 0, 100);

		// Attribute values replace the defaults above only when the view is inflated with
		// attributes; the TypedArray must be recycled after reading.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CircularProgressView);
			animationDuration = a.getFloat(StyleableAttrs.CircularProgressView_animationDuration, animationDuration);
			strokeWidth = a.getDimension(StyleableAttrs.CircularProgressView_strokeWidth, strokeWidth);
			backgroundColor = a.getColor(StyleableAttrs.CircularProgressView_backgroundColor, backgroundColor);
			primaryProgressColor = a.getColor(StyleableAttrs.CircularProgressView_primaryProgressColor, primaryProgressColor);
			a.recycle();
		}

		backgroundPaint = new Paint();
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setDither(true);

		primaryProgressPaint = new Paint();
		primaryProgressPaint.setColor(primaryProgressColor);
		primaryProgressPaint.setStrokeWidth(strokeWidth);
		primaryProgressPaint.setStyle(Paint.Style.STROKE);
		primaryProgressPaint.setAntiAlias(true);
		primaryProgressPaint.setDither(true);

		ring = new RectF();
	}

	/**
	 * Calling this while an animation is already running keeps the old start time, so the running
	 * animation is not restarted.
	 */
	private void startAnimation() {
		if (!isRunning) {
			startTime = -1;
			isRunning = true;
		}
		postInvalidate();
	}

	private void stopAnimation() {
		if (isRunning) {
			isRunning = false;
		}
		postInvalidate();
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);

		if (isRunning) {
			long currentTime = AnimationUtils.currentAnimationTimeMillis();

			if (startTime == -1) {
				startTime = currentTime;
			}

			// Counts the whole durations elapsed; once this reaches 1 the animation is over. With
			// a 1000 ms duration and 250 ms elapsed it is 0, and a target of 180 degrees is drawn
			// as 45.
			int repetitions = (int) ((currentTime - startTime) / animationDuration);

			if (repetitions < 1) {
				float progressStep = (progress / max) * MAX_ANGLE;

				// grow the arc towards the target angle over one animation duration
				float angle = progressStep * (((currentTime - startTime) % animationDuration) / animationDuration);

				drawProgress(c, angle);

				// Requests the next frame, so draw keeps being called until the duration has
				// elapsed.
				ViewCompat.postInvalidateOnAnimation(this);
			} else {
				// stopAnimation clears isRunning, and the arc is then drawn at its full final
				// sweep.
				stopAnimation();
				drawProgress(c);
			}

		} else {
			drawProgress(c);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Insets the left and top by half the stroke so the stroke is not clipped there; the right
		// and bottom are computed from the view's size in its own coordinates.
		ring.set(0.0f + strokeWidth / 2, 0.0f + strokeWidth / 2, right - left - strokeWidth, bottom - top - strokeWidth);
	}

	/**
	 * Takes a colour resource id rather than a colour value, and changes the paint without
	 * invalidating, so the change appears at the next redraw.
	 */
	public void setCircleBackgroundColor(int colorRes) {
		backgroundPaint.setColor(getResources().getColor(colorRes));
	}

	/**
	 * Does not redraw; the new ratio is used at the next draw, and it also bounds later
	 * setProgress calls.
	 */
	public void setMax(float max) {
		this.max = max;
	}

	public void setPrimaryProgressColor(int primaryProgressColor) {
		this.primaryProgressColor = primaryProgressColor;
		primaryProgressPaint.setColor(this.primaryProgressColor);
		invalidate();
	}

	/**
	 * A value above max is ignored and leaves the previous progress and drawing unchanged.
	 */
	public void setProgress(float progress, boolean animated) {

		if (max < progress) {
			return;
		}

		this.progress = progress;

		if (animated) {
			startAnimation();
		} else {
			postInvalidate();
		}
	}

	/**
	 * Paints the full background circle first, so the progress arc is drawn over it.
	 */
	private void drawProgress(Canvas c, float progressAngle) {
		c.drawArc(ring, CIRCLE_START_ANGLE, MAX_ANGLE, false, backgroundPaint);
		c.drawArc(ring, CIRCLE_START_ANGLE, progressAngle, false, primaryProgressPaint);
	}
}
