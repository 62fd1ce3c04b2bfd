/*
 * Moves a row's front view left by exactly the width of the view behind it, either by dragging or
 * by calls to open and close, and reports progress to one listener. Touches go through a
 * ViewDragHelper unless dragging is locked. Every position change, whether from a drag, a settle
 * animation driven by computeScroll or an instant move, ends in onMainViewMoved, which computes
 * the slide fraction and flips the opened flag that onLayout uses to restore the front view.
 */
package de.meldalio.smarthomeb2c.levelb.switchdevice.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose main view (the last child) slides to the left to reveal the view behind it (the
 * first child). The listener hears when the row opens, closes and slides.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpened(SwipeRevealLayout view);

        void onClosed(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    private boolean lockDrag;
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setLockDrag(boolean lockDrag) {
        this.lockDrag = lockDrag;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        // The target left edge is minus the first child's width; with fewer than two children that
        // width is 0, so open and close both move to 0.
        moveMainView(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        moveMainView(0, animation);
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    private void moveMainView(int left, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation) {
            // smoothSlideViewTo returns true while motion remains; the invalidation makes
            // computeScroll run and continue the settle frame by frame.
            if (dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Stops any settle in progress first, so a running animation cannot pull the view away
            // from the instant target.
            dragHelper.abort();
            main.offsetLeftAndRight(left - main.getLeft());
            onMainViewMoved(main.getLeft());
        }
    }

    private void onMainViewMoved(int left) {
        int width = revealWidth();
        // Revealed fraction: with a 200 px back view and left at -50 it is 0.25; fully open at
        // -200 gives 1.
        float offset = width == 0 ? 0f : (float) -left / width;
        if (swipeListener != null) {
            swipeListener.onSlide(this, offset);
        }
        boolean nowOpened = width != 0 && left <= -width;
        // Open fires once when the left edge reaches -width, and close only at exactly 0;
        // positions in between keep the previous state and send no open or close event.
        if (nowOpened != opened || left == 0) {
            if (nowOpened && !opened) {
                opened = true;
                if (swipeListener != null) {
                    swipeListener.onOpened(this);
                }
            } else if (left == 0 && opened) {
                opened = false;
                if (swipeListener != null) {
                    swipeListener.onClosed(this);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, touches get FrameLayout's default handling, so the drag helper never sees
        // them and the row cannot be dragged.
        if (lockDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view behind stays at the right edge; the main view keeps its open or closed place.
        if (getChildCount() > 1) {
            View behind = getChildAt(0);
            int parentRight = right - left - getPaddingRight();
            // Pins the back view's right edge to the inner right edge and keeps its vertical
            // position.
            behind.layout(parentRight - behind.getMeasuredWidth(), behind.getTop(), parentRight, behind.getBottom());
        }
        View main = mainView();
        if (main != null && opened) {
            // Shifts by the gap to -width, so an already open view does not move; without this,
            // the layout pass would leave an open row drawn as closed.
            main.offsetLeftAndRight(-revealWidth() - main.getLeft());
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return !lockDrag && child == mainView();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps left between -width and 0; with width 200, a request of -260 becomes -200 and
            // 30 becomes 0.
            return Math.max(-revealWidth(), Math.min(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return revealWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onMainViewMoved(left);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = revealWidth();
            // A leftward fling opens and a rightward fling closes; with no velocity the row opens
            // past half its width, so with width 200 a left of -120 opens because -120 < -100.
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -width / 2);
            if (dragHelper.settleCapturedViewAt(open ? -width : 0, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        }
    }
}
