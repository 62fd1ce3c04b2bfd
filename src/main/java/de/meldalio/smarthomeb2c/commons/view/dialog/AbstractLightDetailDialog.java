/*
 * Provides the base for a light detail screen where the user drags a handle across a background
 * image to pick a color and uses a seek bar to set brightness. onCreateView inflates one fixed
 * layout, binds the views and installs the touch, layout and seek-bar listeners. Subclasses react
 * through abstract callbacks for layout readiness, handle movement and release, brightness, and a
 * debounced delayed action. After the first layout the image is captured into a bitmap so the
 * pixel under the handle center can be read. While the handle or the seek bar is touched, swiping
 * of the parent pager is switched off.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.adapter.NonSwipeablePagerAdapter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.situations.view.DefaultValuesBottomBar;

import javax.inject.Inject;

public abstract class AbstractLightDetailDialog extends BaseFragment {

    protected ImageView lightImage;
    protected FrameLayout container;
    protected View handle;
    protected DefaultValuesBottomBar bottomBar;
    protected SeekBar seekBar;
    protected TextView valueText;
    protected RelativeLayout rootLayout;
    /**
     * Snapshot of lightImage taken on its first layout change after the first global layout; until
     * then it is null and color reads return 0.
     */
    protected Bitmap bitmap;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; here it
     * only debounces delayedRunnable.
     */
    protected Handler handler = new Handler();
    /**
     * Found in the parent fragment's view; it stays null without a parent, and applyPaging then
     * does nothing.
     */
    private NonSwipeablePagerAdapter pagerAdapter;
    /**
     * Created in onCreate, so scheduleDelayedAction relies on onCreate having run.
     */
    protected Runnable delayedRunnable;
    /**
     * Set to true when the user drags the handle or taps the container; nothing in this class
     * resets it.
     */
    protected boolean userChanged;
    protected String deviceId;

    @Inject
    Utils utils;

    /**
     * Handle center on x, used as a bitmap column: values below zero become 1 and values at or
     * past the bitmap width become width - 1, so getPixel stays in range. Example: left 90 and
     * width 40 give 110, which a 100-pixel-wide bitmap turns into 99. bitmap must be non-null.
     */
    private int centerX() {
        int centerX = handle.getLeft() + (handle.getWidth() / 2);
        if (centerX < 0) {
            centerX = 1;
        }
        if (centerX >= bitmap.getWidth()) {
            centerX = bitmap.getWidth() - 1;
        }
        return centerX;
    }

    /**
     * Same clamping as centerX on the vertical axis, using the bitmap height.
     */
    private int centerY() {
        int centerY = handle.getTop() + (handle.getHeight() / 2);
        if (centerY < 0) {
            centerY = 1;
        }
        if (centerY >= bitmap.getHeight()) {
            centerY = bitmap.getHeight() - 1;
        }
        return centerY;
    }

    private void bindViews(View view) {
        lightImage = view.findViewById(R.id.bgImageView);
        // The downsampled background is set on the image as soon as it is found; subclasses pick
        // the resource through getBackgroundResId.
        lightImage.setImageBitmap(loadBackgroundBitmap());
        container = view.findViewById(R.id.dragContainer);
        handle = view.findViewById(R.id.dragHandle);
        bottomBar = view.findViewById(R.id.defaultValuesBottomBar);
        seekBar = view.findViewById(R.id.seekBarLight);
        rootLayout = view.findViewById(R.id.container);
        valueText = view.findViewById(R.id.lightValueText);

        // Only a dialog hosted in a parent fragment can switch off parent paging.
        if (getParentFragment() != null)
            pagerAdapter = getParentFragment().getView().findViewById(R.id.pagerMain);
    }

    protected abstract int getBackgroundResId();

    protected Bitmap loadBackgroundBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, a sixteenth of the pixels; color picking
        // reads the view capture in bitmap, not this decoded image.
        options.inSampleSize = 4;
        return BitmapFactory.decodeResource(getResources(), getBackgroundResId(), options);
    }

    /**
     * Returns the ARGB pixel at the clamped handle center, or 0 while no capture exists.
     */
    protected int getColorAtHandle() {
        if (bitmap != null) {
            return bitmap.getPixel(centerX(), centerY());
        }
        return 0;
    }

    protected abstract void onLayoutReady();

    protected abstract void onHandleReleased(View handle);

    protected abstract void onHandleMoved(View handle);

    /**
     * Moves the handle so its center lands on (x, y) over 300 ms by interpolating its margins from
     * their current values. Targets are kept non-negative but are not limited on the right or
     * bottom. The animate flag never skips the animation; it only decides whether onHandleMoved
     * fires at the end.
     */
    protected void animateHandleTo(float x, float y, boolean animate) {
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) handle.getLayoutParams();
        final int startMarginLeft = params.leftMargin;
        final int startMarginTop = params.topMargin;
        // Example: a tap at x 200 with a 40-pixel handle gives a left margin of 180; a tap at x 10
        // gives -10, raised to 0.
        final int targetMarginLeft = Math.max(0, (int) x - (handle.getWidth() / 2));
        final int targetMarginTop = Math.max(0, (int) y - (handle.getHeight() / 2));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> applyAnimatedMargins(params, startMarginTop, targetMarginTop, startMarginLeft, targetMarginLeft, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // isAdded keeps subclass code from running after the fragment was detached during
                // the animation.
                if (animate && isAdded()) {
                    onHandleMoved(handle);
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Sets each margin to start + (target - start) * fraction; from 100 to 180 at fraction 0.5
     * gives 140. Frames that arrive after detaching are ignored, so no detached view is changed.
     */
    private void applyAnimatedMargins(FrameLayout.LayoutParams params,
                                      int startTop, int targetTop,
                                      int startLeft, int targetLeft,
                                      ValueAnimator animation) {
        if (!isAdded()) {
            return;
        }
        float fraction = animation.getAnimatedFraction();
        params.topMargin = startTop + (int) ((targetTop - startTop) * fraction);
        params.leftMargin = startLeft + (int) ((targetLeft - startLeft) * fraction);
        handle.setLayoutParams(params);
    }

    protected abstract void onBrightnessChanged(int value);

    /**
     * Each call cancels the pending run and restarts a 200 ms wait, so onDelayedAction runs once,
     * 200 ms after the last call in a burst.
     */
    protected void scheduleDelayedAction() {
        handler.removeCallbacks(delayedRunnable);
        handler.postDelayed(delayedRunnable, 200);
    }

    abstract protected void onDelayedAction();

    @SuppressLint("ClickableViewAccessibility")
    protected void setupListeners() {

        // Raw screen coordinates are used because the handle moves under the finger; view-relative
        // coordinates would shift with every step.
        handle.setOnTouchListener(new View.OnTouchListener() {
            private int offsetX, offsetY;

            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Paging stays off from the first touch until up or cancel.
                        setPagingFromOutside(AbstractLightDetailDialog.this, true);
                        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        // Stores finger minus margin so later moves keep the same grab point
                        // instead of snapping the handle's corner to the finger.
                        offsetX = x - lParams.leftMargin;
                        offsetY = y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        setPagingFromOutside(AbstractLightDetailDialog.this, false);
                        onHandleReleased(handle);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        layoutParams.leftMargin = x - offsetX;
                        layoutParams.topMargin = y - offsetY;
                        // Keeps the handle fully inside the container: a 500-wide container and a
                        // 40-wide handle limit leftMargin to 0..460.
                        if (layoutParams.leftMargin >= (container.getWidth() - handle.getWidth())) {
                            layoutParams.leftMargin = container.getWidth() - handle.getWidth();
                        }
                        if (layoutParams.leftMargin < 0) {
                            layoutParams.leftMargin = 0;
                        }
                        if (layoutParams.topMargin >= (container.getHeight() - handle.getHeight())) {
                            layoutParams.topMargin = container.getHeight() - handle.getHeight();
                        }
                        if (layoutParams.topMargin < 0) {
                            layoutParams.topMargin = 0;
                        }
                        v.setLayoutParams(layoutParams);
                        // Subclasses are told on every move step, not only on release.
                        onHandleMoved(handle);
                        userChanged = true;
                        break;
                    // Cancel restores paging but does not call onHandleReleased.
                    case MotionEvent.ACTION_CANCEL:
                        setPagingFromOutside(AbstractLightDetailDialog.this, false);
                        break;
                }
                return true;
            }
        });

        // A gesture on the container counts as a tap only if the finger moved less than 30 pixels
        // between down and up; 18 right and 24 down give exactly 30 and are ignored.
        container.setOnTouchListener(new View.OnTouchListener() {
            int downX, downY;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float distance = (float) Math.sqrt(Math.pow(downX - event.getX(), 2) + Math.pow(downY - event.getY(), 2));
                        if (distance < 30) {
                            animateHandleTo(event.getX(), event.getY(), true);
                            userChanged = true;
                        }
                        break;
                }
                return true;
            }
        });

        // Runs on the first global layout: it arms a one-shot capture for the image's next layout
        // change, calls onLayoutReady, then removes itself so it runs once.
        lightImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lightImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View viewLayout, int oldLeft, int oldTop, int oldRight, int oldBottom, int newLeft, int newTop, int newRight, int newBottom) {
                        bitmap = utils.getViewUtils().captureView(lightImage, getResources());
                        lightImage.removeOnLayoutChangeListener(this);
                    }
                });

                onLayoutReady();
                lightImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags report brightness here; programmatic progress changes just
                // update the label.
                if (fromUser) {
                    onBrightnessChanged(seekBar.getProgress());
                }

                // Progress 0 shows the off text and any other value a percentage, so 45 shows 45%.
                if (seekBar.getProgress() == 0) {
                    valueText.setText(getString(R.string.value_off));
                } else {
                    valueText.setText(seekBar.getProgress() + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setPagingFromOutside(AbstractLightDetailDialog.this, true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The final progress is reported again when the touch ends, after any reports made
                // during the drag.
                onBrightnessChanged(seekBar.getProgress());
                setPagingFromOutside(AbstractLightDetailDialog.this, false);
            }
        });
    }

    // Swiping of the parent pager is turned off while the user interacts with this dialog
    private void applyPaging(boolean isEnabled) {
        if (pagerAdapter != null)
            pagerAdapter.setPagingEnabled(!isEnabled);
    }

    /**
     * Static entry point that the anonymous listeners use to toggle paging for the given dialog.
     */
    static void setPagingFromOutside(AbstractLightDetailDialog dialog, boolean isEnabled) {
        dialog.applyPaging(isEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onCreateView, since the layout listener uses utils to capture
        // the image.
        BraderoApplication.getInstance().getAppComponent().injectAbstractLightDetailDialog(this);

        // deviceId stays null when the argument is absent.
        if (getArguments() != null && getArguments().containsKey("extra_key_id")) {
            deviceId = getArguments().getString("extra_key_id");
        }

        delayedRunnable = new Runnable() {
            @Override
            public void run() {
                onDelayedAction();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout is always inflated; subclasses customize only through the abstract hooks
        // and the background resource.
        View view = inflater.inflate(R.layout.dialog_light_detail_below_api21, container, false);
        bindViews(view);
        setupListeners();
        return view;
    }
}
