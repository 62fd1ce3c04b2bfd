/*
 * Draws a stepped line through the centers of the HeatingPointView points it is given, and reports
 * taps near that line to a HeatingLineListener. Each onDraw rebuilds the list of drawn segments,
 * and onTouchEvent hit-tests a touch against that list, so taps only match what the most recent
 * draw produced. setPoints swaps the point list, clears the segments and requests a redraw. With
 * no points, a flat line is drawn across the vertical middle instead.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import de.meldalio.smarthomeb2c.heating.ui.listener.HeatingLineListener;

import java.util.ArrayList;
import java.util.List;

public class LineDrawingRelativeLayout extends RelativeLayout {

    public static final int LINE_WIDTH = 5;
    /**
     * Half the side of the square around a touch point that is tested against the segment bounds.
     */
    private static final int LINE_AREA_PADDING = 20;

    private Paint paint;
    private Path path;
    private List<HeatingPointView> points;
    private HeatingLineListener listener;
    /**
     * Copies of every segment drawn in the last onDraw, read by onTouchEvent for hit testing.
     */
    private List<Path> paths;

    public LineDrawingRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public LineDrawingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LineDrawingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private int getCenterY(View view) {
        return (int) (view.getY() + view.getHeight() / 2);
    }

    private int getCenterX(View view) {
        return (int) (view.getX() + view.getWidth() / 2);
    }

    public void clearPoints() {
        if (points != null) {
            for (HeatingPointView view : points) {
                removeView(view);
            }
        }
    }

    private void initView() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(LINE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        path = new Path();
        paths = new ArrayList<>();
    }

    private void drawGenericLine(Canvas canvas) {
        int startY = getHeight() / 2;
        drawCurve(0, startY, getWidth(), startY, canvas);
    }

    /**
     * Draws a step: a horizontal segment at startY to endX, then a vertical one to endY. For
     * (100,50) to (300,80) the segments are (100,50)-(300,50) and (300,50)-(300,80). Each is
     * copied into paths because path itself is reset and reused.
     */
    private void drawCurve(int startX, int startY, int endX, int endY, Canvas canvas) {
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(endX, startY);
        paths.add(new Path(path));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(endX, startY);
        path.lineTo(endX, endY);
        paths.add(new Path(path));
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared first so segments from earlier frames don't stay hit-testable.
        paths.clear();

        if (points != null && !points.isEmpty()) {
            for (int i = 0; i < points.size() - 1; i++) {
                drawCurve(getCenterX(points.get(i)), getCenterY(points.get(i)), getCenterX(points.get(i + 1)), getCenterY(points.get(i + 1)), canvas);
            }

            // With at least one point, these two calls also run when the loop above draws nothing.
            // The first leads in from the left edge at the last point's height to the first point;
            // for points (100,50) and (300,80) it adds (0,80)-(100,80) and (100,80)-(100,50). The
            // second extends the last point to width - 1 and steps to the first point's height
            // there.
            drawCurve(0, getCenterY(points.get(points.size() - 1)), getCenterX(points.get(0)), getCenterY(points.get(0)), canvas);
            drawCurve(getCenterX(points.get(points.size() - 1)), getCenterY(points.get(points.size() - 1)), getWidth() - 1, getCenterY(points.get(0)), canvas);
        } else {
            drawGenericLine(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            RectF touchArea = new RectF((int) event.getX() - LINE_AREA_PADDING, (int) event.getY() - LINE_AREA_PADDING, (int) event.getX() + LINE_AREA_PADDING, (int) event.getY() + LINE_AREA_PADDING);
            for (Path path : paths) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, false);
                Region region = new Region();
                bounds.bottom += 10;
                bounds.top -= 10;
                bounds.left -= 10;
                bounds.right += 10;
                region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

                // Segment bounds are padded by 10 on each side and the touch square by 20, so a
                // tap within about 30 pixels of a segment matches; only the first match notifies
                // the listener.
                if (touchArea.intersects(bounds.left, bounds.top, bounds.right, bounds.bottom)) {
                    if (listener != null) {
                        listener.onHeatingLineClicked(event);
                        break;
                    }
                }
            }
        }

        // The parent's result is returned whether or not a segment was hit.
        return super.onTouchEvent(event);
    }

    public void setLineClickListener(HeatingLineListener listener) {
        this.listener = listener;
    }

    public void setPoints(ArrayList<HeatingPointView> points) {
        path.reset();
        paths.clear();
        this.points = points;
        postInvalidate();
    }
}
