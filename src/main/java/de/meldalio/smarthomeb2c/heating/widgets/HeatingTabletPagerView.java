/*
 * Edits a room's weekly heating schedule as a curve of draggable points, one HeatingPointView per
 * CachedHeatingTrigger, placed by start time on the x axis and temperature on the y axis. The
 * triggers list and the points list are kept parallel by index: every rebuild (updateHeatingCurve,
 * refreshTriggers or the post-layout block in initView) sorts triggers in place, recreates all
 * points and attaches a DragTouchListener holding that index. Taps on the empty container pick the
 * day and can create the first trigger. Clicks on the line add triggers. Drags move a point and
 * rewrite its trigger's day, time and temperature. Changes reach the presenter through markChanged
 * and setRoomTriggers. Points are created only after layout, because their vertical offset depends
 * on the container height.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.heating.data.HeatingTriggerComparator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter;
import de.meldalio.smarthomeb2c.heating.ui.listener.BaseHeatingListener;
import de.meldalio.smarthomeb2c.heating.ui.listener.HeatingLineListener;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View responsible for manipulating the heating view on the tablet device.
 */
public class HeatingTabletPagerView extends FrameLayout implements HeatingLineListener {

    /**
     * 24 hours times 4 quarters; dividing dayWidth by this gives fifteenMinutesWidth, the smallest
     * horizontal gap a dragged point may keep from its neighbours.
     */
    private final static int QUARTER_INTERVALS_PER_DAY = 96;
    private final String roomUuid;
    /**
     * Receives day selection, trigger selection and default-temperature edits; only the
     * day-selection calls check it for null.
     */
    private final BaseHeatingListener listener;
    private final String profileId;
    private final HeatingControlTabletPresenter presenter;
    private final SentryHelper sentryHelper;
    private final HeatingUtils heatingUtils;
    private final Utils utils;

    /**
     * After each rebuild, points.get(i) is the view for triggers.get(i); DragTouchListener,
     * updatePointsTime and handleDetailsAnim all index both lists with the same number.
     */
    private ArrayList<HeatingPointView> points;
    /**
     * Holds the most recently shown popup so dismissPopupIfShown can close it; it is replaced each
     * time a point is tapped.
     */
    private HeatingPointPopup pointPopup;
    private LineDrawingRelativeLayout heatingContainer;
    private HeatingHorizontalScrollView horizontalScroll;
    private HeatingWeekView bottomTimeline;
    /**
     * Time in milliseconds when a popup was last opened; a tap within 500 ms of it opens no new
     * popup.
     */
    private long currentClickTime;
    /**
     * The pixel dimensions below are read from resources in initView and truncated to whole pixels
     * before being stored.
     */
    private float dayWidth;
    private float separatorBottomMargin;
    private float dayStartX;
    private float timelineTopPadding;
    private float timelineLeftPadding;
    private float hitPadding;
    private List<CachedHeatingTrigger> triggers;
    /**
     * Day index 0 to 6, set by taps on the container and starting at 0. onHeatingLineClicked and
     * generateHeatingCurve use it as the day of a new trigger.
     */
    protected int selectedDay;
    /**
     * Pixels per quarter hour, truncated to an int. It stays 0 until the post-layout block in
     * initView runs, so drag limits allow touching neighbours until then.
     */
    private int fifteenMinutesWidth;


    public HeatingTabletPagerView(Context context, String roomUuid, String profileId,
                                  List<CachedHeatingTrigger> triggers, HeatingControlTabletPresenter presenter,
                                  BaseHeatingListener listener, Utils utils) {
        // The given trigger list is stored by reference and later sorted in place, so the caller's
        // list order changes.
        super(context);
        this.roomUuid = roomUuid;
        this.listener = listener;
        this.profileId = profileId;
        this.presenter = presenter;
        this.triggers = triggers;
        this.sentryHelper = utils.getSentryHelper();
        this.heatingUtils = utils.getHeatingUtils();
        this.utils = utils;
        // Runs last because it reads utils, heatingUtils, listener and triggers, which must
        // already be assigned.
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only defers to the superclass; no popup or listener of this view is released here.
        super.onDetachedFromWindow();
    }

    /**
     * This method adds lines displaying vertical separators between days
     */
    private void addDaysSeparators() {
        // Eight lines bound seven days: line i sits at dayStartX + i * dayWidth. For example, with
        // dayStartX 40 and dayWidth 200 the lines fall at 40, 240, … 1440. The i == 0 branch gives
        // the same value as the general formula.
        for (int i = 0; i < 8; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(DrawableIds.day_separator);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i == 0) {
                params.leftMargin = (int) dayStartX;
            } else {
                params.leftMargin = (int) (dayStartX + i * dayWidth);
            }
            // The same margin is the lower limit for dragging a point, so separators and points
            // end at the same height.
            params.bottomMargin = (int) separatorBottomMargin;
            view.setLayoutParams(params);
            heatingContainer.addView(view);
        }
    }

    /**
     * This method creates new point from {@link CachedHeatingTrigger} and places it on screen proportionally to it's start time and antifreeze temperature
     *
     * @param t Point of the curve
     * @return New point
     */
    private HeatingPointView generatePoint(CachedHeatingTrigger t) {
        // Builds one point view for a trigger and places it through RelativeLayout margins: left
        // from the trigger's time, top from its temperature relative to the container height.
        // Temperature and start-time text are applied afterwards in a posted block.
        HeatingPointView point = new HeatingPointView(getContext(), t);
        RelativeLayout.LayoutParams pointParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        point.setLayoutParams(pointParams);
        // The view is added first so its params are RelativeLayout params that can be fetched and
        // adjusted below. The top offset needs a measured container height, which is why initView
        // waits for layout before creating points.
        heatingContainer.addView(point);
        // Get layout params from already added view so we can easily adjust it's position
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) point.getLayoutParams();
        // Set left margin
        layoutParams.leftMargin = heatingUtils.getTriggerPixelOffset(getContext(), t);
        // Set top margin
        layoutParams.topMargin = heatingUtils.getTemperaturePixelOffset(getContext(), t, heatingContainer.getHeight(), sentryHelper);
        // Reassigning the params makes the new margins take effect on the next layout.
        point.setLayoutParams(layoutParams);
        // View.post queues the block on the UI thread, so text and temperature are set after the
        // current pass has finished placing the view.
        point.post(() -> {
            // Fall back to 6 degrees if the temperature can't be parsed
            float temperatureValue = 6.0f;
            // Float.parseFloat throws NumberFormatException for non-numeric text and
            // NullPointerException for a null temperature. Both are reported through Sentry.
            try {
                temperatureValue = Float.parseFloat(t.getTemperature());
            } catch (NumberFormatException | NullPointerException e) {
                sentryHelper.captureExceptionWithMessage(e, "Failed to parse antifreeze temperature");
            }
            point.setTemperature(temperatureValue);
            point.setStartTime(t.getStartTime());
            point.invalidate();
        });
        return point;
    }

    /**
     * Keeps the detail labels of the dragged point and its direct neighbours from overlapping.
     * Neighbours are looked up by index without wrapping, so the first point has no left neighbour
     * and the last has no right one. An overlap on the left is checked first, and the right side
     * is not examined when it occurs. The lower point (larger top, since y grows downward) shows
     * details below and the higher one above. For example, a left top of 120 against 80 puts left
     * BELOW and this point ABOVE. With no overlap, any of the three shown BELOW is moved back
     * ABOVE.
     */
    private void handleDetailsAnim(int position){
        HeatingPointView pointView, anotherPoint;
        HeatingPointView leftPoint = null;
        HeatingPointView rightPoint = null;

        pointView = points.get(position);

        Rect pointViewVisibleRect = heatingUtils.getVisibleRect(pointView);
        // Empty rects stand in for absent neighbours; the null checks below stop them being
        // compared.
        Rect leftPointVisibleRect = new Rect();
        Rect rightPointVisibleRect = new Rect();

        //Get point on the left
        if (position > 0) {
            leftPoint = points.get(position - 1);
            leftPointVisibleRect = heatingUtils.getVisibleRect(leftPoint);
        }
        //Get point on the right
        if (position < points.size() - 1) {
            rightPoint = points.get(position + 1);
            rightPointVisibleRect = heatingUtils.getVisibleRect(rightPoint);
        }

        //Are rectangles intersecting
        if (null != leftPoint && Rect.intersects(pointViewVisibleRect, leftPointVisibleRect)) {
            //Which one is on top
            if (leftPoint.getTop() > pointView.getTop()) {
                leftPoint.animateDetails(HeatingPointView.DetailsPosition.BELOW);
                pointView.animateDetails(HeatingPointView.DetailsPosition.ABOVE);
            }else {
                leftPoint.animateDetails(HeatingPointView.DetailsPosition.ABOVE);
                pointView.animateDetails(HeatingPointView.DetailsPosition.BELOW);

            }
        } else if (null != rightPoint && Rect.intersects(pointViewVisibleRect, rightPointVisibleRect)) {
            if (rightPoint.getTop() > pointView.getTop()) {
                rightPoint.animateDetails(HeatingPointView.DetailsPosition.BELOW);
                pointView.animateDetails(HeatingPointView.DetailsPosition.ABOVE);
            }else {
                rightPoint.animateDetails(HeatingPointView.DetailsPosition.ABOVE);
                pointView.animateDetails(HeatingPointView.DetailsPosition.BELOW);
            }
        } else {
            //If we have a point displayed below put back on top
            //If any of the points has details shown on bottom put on top
            if (pointView.getDetailsPosition() == HeatingPointView.DetailsPosition.BELOW) {
                pointView.animateDetails(HeatingPointView.DetailsPosition.ABOVE);
            }
            if (null != leftPoint && leftPoint.getDetailsPosition() == HeatingPointView.DetailsPosition.BELOW) {
                leftPoint.animateDetails(HeatingPointView.DetailsPosition.ABOVE);
            }

            if (null != rightPoint && rightPoint.getDetailsPosition() == HeatingPointView.DetailsPosition.BELOW) {
                rightPoint.animateDetails(HeatingPointView.DetailsPosition.ABOVE);
            }
        }
    }

    /**
     * Hands the edited list to the presenter (replace, then set), marks the schedule changed and
     * rebuilds the curve. updateHeatingCurve calls setRoomTriggers again with the same list.
     */
    private void generateEmptyDayTriggers(List<CachedHeatingTrigger> triggers) {
        presenter.replaceRoomTriggers(roomUuid, triggers);
        presenter.setRoomTriggers(roomUuid, triggers);
        presenter.markChanged();
        updateHeatingCurve(triggers);
    }

    /**
     * Replaces the whole schedule with one trigger at the given temperature, time and day, with no
     * temperature mode. The only caller reaches it when no triggers exist yet.
     */
    private void generateHeatingCurve(String temperature, String time, int day) {
            // Initialize heating map
            if (triggers == null) {
                triggers = new ArrayList<>();
            }
            // points must be non-null here because updateHeatingCurve calls points.clear(); before
            // the first point exists, initView leaves it null.
            if (points == null) {
                points = new ArrayList<>();
            }

        triggers.clear();
        points.clear();

        CachedHeatingTrigger t1 = new CachedHeatingTrigger();
        t1.setDay(day);
        t1.setTemperatureMode(null);
        t1.setTemperature(temperature);
        t1.setProfileId(profileId);
        t1.setRoomUuid(roomUuid);
        t1.setStartTime(time);
        triggers.add(t1);
        presenter.markChanged();
        updateHeatingCurve(triggers);
    }

    @SuppressLint("ClickableViewAccessibility")
    /**
     * Initializes listeners for adding a new trigger
     */
    private void initListeners() {
        // Handles presses on empty container space, where a point's own listener returned false.
        // It returns false in every case, so the container's own touch handling still runs.
        this.heatingContainer.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Get tapped day
                int touchedDay = (int) (((int) event.getX() - dayStartX) / dayWidth);
                if (event.getX() < dayStartX || touchedDay < 0 || touchedDay >= 7) {
                    return false;
                }

                selectedDay = touchedDay;
                // Only taps on days 0 to 6 reach here; they update the timeline and set
                // selectedDay, which later becomes the day of a new trigger.
                if (selectedDay < 7) {
                    // Select day in timeline
                    bottomTimeline.setSelectedDayIndex(selectedDay);
                    // Update day text
                    if (null != listener) {
                        listener.onDaySelected(selectedDay);
                    }
                }
                    // On an empty schedule the first press creates the first trigger. Temperature
                    // comes from y minus the top padding and time from x minus the left padding,
                    // both converted by heatingUtils.
                    if (triggers == null || triggers.size() == 0) {
                        float temperature = heatingUtils.calculateTemperatureFromPosition(getContext(), event.getY() - timelineTopPadding, heatingContainer.getHeight());
                        String tempString = String.valueOf(temperature);
                        generateHeatingCurve(tempString, heatingUtils.pixelToTimeString(getContext(), event.getX() - timelineLeftPadding), selectedDay);
                    }
            }
            return false;
        });
    }


    /**
     * This method will setup the whole view and it's contents
     */
    private void initView() {
        // Dimensions are read before addDaysSeparators and the listeners use them.
        // heatingContainer must be found before setLineClickListener, addDaysSeparators and
        // initListeners touch it.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(LayoutIds.heating_tablet_pager_view, this, true);
        dayStartX = (int) getResources().getDimension(DimenIds.schedule_day_start);
        timelineTopPadding = (int) getResources().getDimension(DimenIds.schedule_timeline_padding_top);
        timelineLeftPadding = (int) getResources().getDimension(DimenIds.schedule_timeline_padding_left);
        hitPadding = (int) getResources().getDimension(DimenIds.schedule_point_hit_padding);
        separatorBottomMargin = (int) getResources().getDimension(DimenIds.schedule_separator_bottom_margin);
        dayWidth = (int) getResources().getDimension(DimenIds.schedule_day_width);

        heatingContainer = (LineDrawingRelativeLayout) v.findViewById(ResourceIds.timeline_holder);
        horizontalScroll = (HeatingHorizontalScrollView) v.findViewById(ResourceIds.timeline_horizontal_scrollview);
        bottomTimeline = (HeatingWeekView) v.findViewById(ResourceIds.timeline_bottom);
        heatingContainer.setLineClickListener(this);
        // Draw separators that display borders of each day
        addDaysSeparators();
        initListeners();
        if (null != listener) {
            // Reports day 0 so the shown day matches selectedDay's starting value.
            listener.onDaySelected(0);
        }
        // Deferred until the view has been laid out, because point positions need the container
        // height.
        utils.getViewUtils().runAfterLayout(this, () -> {
            // For example, dayWidth 480 gives 5 pixels per quarter hour; dayWidth 200 gives 2.08,
            // truncated to 2.
            fifteenMinutesWidth = (int) (dayWidth / (float) QUARTER_INTERVALS_PER_DAY);
            // Generate points
            if (triggers != null && triggers.size() > 0) {
                // Sorting before creating points makes index order match time order, which the
                // drag limits and neighbour lookups rely on. The sort reorders the list passed to
                // the constructor.
                Collections.sort(triggers, new HeatingTriggerComparator());
                points = new ArrayList<>();
                for (int i = 0; i < triggers.size(); i++) {
                    HeatingPointView point = generatePoint(triggers.get(i));
                    points.add(point);
                }
                heatingContainer.setPoints(points);
                // Setup an OnTouchListener for every generated point
                for (int index = 0; index < points.size(); ++index) {
                    // Each listener holds a fixed index, so any change to list order must be
                    // followed by a full rebuild.
                    points.get(index).setOnTouchListener(new DragTouchListener(index));
                    updatePointsTime(index);
                    setCurveDetailsPosition(index);
                }
            }
        });
    }

    /**
     * Opens the popup for a tapped point. The next trigger wraps from the last to the first, so
     * the last point's popup gets the day of the week's first trigger.
     */
    private void showPopupForPointAndHighlightPoint(int position) {
        int[] location = new int[2];
        HeatingPointView popupPoint = points.get(position);
        popupPoint.getLocationOnScreen(location);
        ImageView imageView = popupPoint.findViewById(ResourceIds.point_image_top);
        // Figure out next trigger day
        CachedHeatingTrigger nextTrigger = position == triggers.size() - 1 ?
                triggers.get(0) : triggers.get(position + 1);
        int nextTriggerDay = nextTrigger.getDay();

        pointPopup = new HeatingPointPopup(getContext(), heatingContainer, imageView,
                triggers.get(position), popupPoint.getEndTime(), nextTriggerDay, position, this, utils);
        // Example: with screen x 1800, left margin 20 and point width 40, x is 1820. With max
        // width 300 and a 1920-pixel screen, 2120 exceeds 1920, so x is shifted left by the arrow
        // gap and the last argument becomes false.
        int x = location[0] - (int) this.getResources().getDimension(DimenIds.comfort_popup_left_margin) + popupPoint.getWidth();
        int popupMaxWidth = (int) this.getResources().getDimension(DimenIds.comfort_max_popup_width);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if ((x + popupMaxWidth) > screenWidth) {
            x = x - (int) this.getResources().getDimension(DimenIds.comfort_popup_arrow_gap);
            pointPopup.show(x, location[1], false);

        } else {
            pointPopup.show(x, location[1], true);
        }
    }

    public void dismissPopupIfShown() {
        // The reference is kept after dismissing, so later calls dismiss the same popup again.
        if (pointPopup != null) {
            pointPopup.dismiss();
        }
    }

    @Override
    public void onDefaultTemperatureEdited(CachedHeatingTrigger oldTrigger, String newTemperature) {
        // Passes the edit straight to the listener without changing this view's triggers.
        listener.onDefaultTemperatureEdited(oldTrigger, newTemperature);
    }

    @Override
    public void onHeatingLineClicked(MotionEvent event) {
        // Check if clicked within of the timeline
        if (event.getX() < dayStartX || event.getX() > dayStartX + 7 * dayWidth) {
            return;
        }
        presenter.markChanged();
        CachedHeatingTrigger newTrigger = new CachedHeatingTrigger();
        newTrigger.setTemperature("" + heatingUtils.calculateTemperatureFromPosition(getContext(), event.getY() - timelineTopPadding, heatingContainer.getHeight()));
        // The day comes from selectedDay, the last day pressed on the container, not from this
        // click's x position.
        newTrigger.setDay(selectedDay);
        newTrigger.setStartTime(heatingUtils.pixelToTimeString(getContext(), event.getX() - timelineLeftPadding));
        newTrigger.setRoomUuid(roomUuid);
        newTrigger.setProfileId(profileId);
        // The duplicate check uses CachedHeatingTrigger's equals; a match leaves the list
        // unchanged, but the curve is still rebuilt.
        if (!triggers.contains(newTrigger)) {
            triggers.add(newTrigger);
        }
        // Rebuilding sorts the list, so the appended trigger moves to its place in time order and
        // all point indices are renumbered.
        updateHeatingCurve(triggers);
    }


    @Override
    public void onHeatingTriggerEdited(int triggerPosition, CachedHeatingTrigger oldTrigger,
                                       int newDay,
                                       String newTime) {
        // Moved to the same position: redraw the curve with the edited trigger in place
        if (oldTrigger.getDay() == newDay && oldTrigger.getStartTime().equals(newTime)) {
            // Even an unmoved trigger marks the schedule changed and rebuilds, so edits to its
            // other fields are shown.
            presenter.markChanged();
            updateHeatingCurve(triggers);
            return;
        }

        boolean addFillingTrigger = false;
        int numberOfTriggers = triggers.size();

        // The week is cyclic: the trigger after the last is the first.
        int nextTriggerIndex = triggerPosition == numberOfTriggers-1 ? 0 : triggerPosition+1;
        CachedHeatingTrigger nextTrigger = triggers.get(nextTriggerIndex);

        // combineToLong merges day and time into one comparable value, used here and in the loop
        // below to order positions across the week.
        long newCombinedTime = heatingUtils.combineToLong(newDay, newTime);
        long nextTriggerCombinedTime = heatingUtils.combineToLong(nextTrigger.getDay(), nextTrigger.getStartTime());

        // When the new position differs from the next trigger's start, a filler trigger is added
        // further down.
        if(newCombinedTime != nextTriggerCombinedTime){
            addFillingTrigger = true;
        }

        // Removes by index, so triggerPosition must refer to the current sorted order.
        triggers.remove(triggerPosition);

        List<CachedHeatingTrigger> redundantTriggers = new ArrayList<>();

        // Check if adjusted position includes any other trigger
            for (int i = 0; i < triggers.size(); i++) {
                CachedHeatingTrigger t = triggers.get(i);
                // Drops every trigger whose time lies from the old position (inclusive) up to the
                // new one (exclusive), i.e. those the move passed over. For example, moving from
                // day 1 08:00 to day 1 12:00 drops a trigger at 10:00. A move backwards gives new
                // < old, so nothing matches.
                if (heatingUtils.combineToLong(oldTrigger.getDay(), oldTrigger.getStartTime()) <= heatingUtils.combineToLong(t.getDay(), t.getStartTime()) &&
                    heatingUtils.combineToLong(newDay, newTime) > heatingUtils.combineToLong(t.getDay(), t.getStartTime())) {
                    redundantTriggers.add(t);
                }
            }

        triggers.removeAll(redundantTriggers);
        // oldTrigger is re-added as passed in; this method does not set newDay or newTime on it.
        triggers.add(oldTrigger);

        if(addFillingTrigger){
            // The filler starts at newDay and newTime and carries the next trigger's temperature
            // and mode.
            CachedHeatingTrigger triggerForRemaining = new CachedHeatingTrigger();
            triggerForRemaining.setProfileId(oldTrigger.getProfileId());
            triggerForRemaining.setTemperature(nextTrigger.getTemperature());
            triggerForRemaining.setTemperatureMode(nextTrigger.getTemperatureMode());
            triggerForRemaining.setRoomUuid(oldTrigger.getRoomUuid());
            triggerForRemaining.setDay(newDay);
            triggerForRemaining.setStartTime(newTime);
            triggers.add(triggerForRemaining);
        }

        presenter.markChanged();
        updateHeatingCurve(triggers);
        // After the rebuild, the list is pushed to the presenter again and the curve is rebuilt a
        // second time.
        generateEmptyDayTriggers(triggers);

    }

    @Override
    public void onHeatingTriggerRequested(int index) {
        // index refers to the sorted triggers list, which matches the point order.
        listener.onTriggerSelected(triggers.get(index));
    }

    /**
     * This method redraws the whole curve, reiterates through {@link CachedHeatingTrigger} list
     *
     * @param triggers List of triggers
     */
    public void refreshTriggers(List<CachedHeatingTrigger> triggers) {
        // Rebuilds all points from triggers. It is used after a drag ends, so the dragged point is
        // redrawn at the position its trigger now holds. Unlike updateHeatingCurve, it neither
        // lays out details positions nor pushes the list to the presenter.
        heatingContainer.clearPoints();
        // Sort triggers
        Collections.sort(triggers, new HeatingTriggerComparator());
        this.triggers = triggers;
        // Generate heating points and store them to a list
        points = new ArrayList<>();
        for (int i = 0; i < triggers.size(); i++) {
            HeatingPointView point = generatePoint(triggers.get(i));
            points.add(point);
        }


        heatingContainer.setPoints(points);
        // Setup an OnTouchListener for every generated point
        for (int index = 0; index < points.size(); ++index) {
            points.get(index).setOnTouchListener(new DragTouchListener(index));
            // Reapplies each trigger's day and time from its point's left margin and links end
            // times to the next point.
            updatePointsTime(index);
        }
    }

    public void setCurveDetailsPosition(int index) {
        // For index 0 the previous point wraps to the last point.
        HeatingPointView point = this.points.get(index);
        HeatingPointView previousPoint = this.points.get(index == 0 ? this.points.size() - 1 : index - 1);
        // Posting defers the overlap test until the points have been laid out and their detail
        // rects are measurable. It only ever moves details BELOW, never back ABOVE.
        new Handler().post(() -> {
            if (Rect.intersects(heatingUtils.getDetailsRect(previousPoint),
                    heatingUtils.getDetailsRect(point))) {
                point.setDetailsPosition(HeatingPointView.DetailsPosition.BELOW);
            }
        });
    }

    /**
     * This method rebuilds heating line and points from the given triggers
     *
     * @param triggers List of triggers
     */
    public void updateHeatingCurve(List<CachedHeatingTrigger> triggers) {
        // points must already be non-null; clearing it rather than replacing it keeps the same
        // list object.
        heatingContainer.clearPoints();
        points.clear();
        // Sort triggers
        Collections.sort(triggers, new HeatingTriggerComparator());

        this.triggers = triggers;
        for (int i = 0; i < triggers.size(); i++) {
            HeatingPointView point = generatePoint(triggers.get(i));
            points.add(point);
        }

        heatingContainer.setPoints(points);
        for (int index = 0; index < points.size(); ++index) {
            points.get(index).setOnTouchListener(new DragTouchListener(index));
            updatePointsTime(index);
            setCurveDetailsPosition(index);
        }

        // The sorted list, already mutated by the per-point updates, is handed to the presenter as
        // the room's triggers.
        presenter.setRoomTriggers(roomUuid, triggers);
    }

    /**
     * This method will update points details, start/end times and antifreeze temperature
     *
     * @param pointIndex Index of point that changed position
     */
    public void updatePointsTime(int pointIndex) {
        // The point's left margin is the source of truth: its trigger's start time and day are
        // recomputed from that margin.
        HeatingPointView point = points.get(pointIndex);
        // Get left and right point relative to current point
        HeatingPointView leftPoint = points.get(pointIndex == 0 ? points.size() - 1 : pointIndex - 1);
        HeatingPointView rightPoint = points.get(pointIndex < points.size() - 1 ? pointIndex + 1 : 0);
        // Update start/end time
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) point.getLayoutParams();
        CachedHeatingTrigger t = triggers.get(pointIndex);
        t.setStartTime(heatingUtils.pixelToTimeString(getContext(), layoutParams.leftMargin));
        t.setDay(heatingUtils.pixelToTimeSlotIndex(getContext(), layoutParams.leftMargin));
        point.setTrigger(t);
        point.setStartTime(heatingUtils.pixelToTimeString(getContext(), layoutParams.leftMargin));
        // A point ends where the next point's trigger starts, and the previous point now ends
        // where this one starts.
        point.setEndTime(rightPoint.getTrigger().getStartTime());
        point.setStartTime(point.getTrigger().getStartTime());
        leftPoint.setEndTime(point.getStartTime());
    }

    /**
     * A View.OnTouchListener used for dragging created points up/down and left/right
     */
    private class DragTouchListener implements OnTouchListener {

        /**
         * Fixed when the listener is attached; every rebuild attaches new listeners with fresh
         * indices.
         */
        private final int pointIndex;
        /**
         * Offsets between the raw touch position and the view's margins, taken on press, so the
         * point moves with the finger without jumping.
         */
        private int touchOffsetX, touchOffsetY;
        private float viewStartX, viewStartY;
        private float downEventX, downEventY;

        public DragTouchListener(int index) {
            pointIndex = index;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent linksPointEvent) {
            // Raw screen coordinates are used for positioning, because view-local coordinates
            // shift as the view moves.
            int X = (int) linksPointEvent.getRawX(); // Raw touch coordinates on screen
            int Y = (int) linksPointEvent.getRawY();
            switch (linksPointEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downEventX = linksPointEvent.getX();
                    downEventY = linksPointEvent.getY();
                    // User has touched a point, lets check and see if it falls within it's hit rectangle
                    Rect centerDotRect = new Rect();
                    HeatingPointView touchedPoint = (HeatingPointView) view;
                    // The hit area is the centre dot's rect grown by hitPadding on each side. A
                    // press outside it returns false, so the container's listener can handle it
                    // instead.
                    touchedPoint.getCenterDot().getHitRect(centerDotRect);
                    centerDotRect = heatingUtils.expandRect(centerDotRect, (int)hitPadding);
                    // Check if touch event fell within hit rect
                    if (!centerDotRect.contains((int) linksPointEvent.getX(), (int) linksPointEvent.getY())) {
                        // If not, pass on the event
                        return false;
                    } else {
                        // Scrolling is switched off so the scroll view does not take over the
                        // drag; ACTION_UP switches it back on.
                        horizontalScroll.setScrollingEnabled(false);
                    }
                    // Get current layout params so they can be changed later
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    // Get coordinate offsets
                    touchOffsetY = Y - layoutParams.topMargin;
                    // Example: raw X 500 with leftMargin 460 gives an offset of 40; a later raw X
                    // of 520 then sets leftMargin to 480.
                    touchOffsetX = X - layoutParams.leftMargin;
                    // Store started coordinates so we can check if user moved it a substantial amount
                    viewStartX = view.getX();
                    // Kept to tell a tap from a drag when the finger lifts.
                    viewStartY = view.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    horizontalScroll.setScrollingEnabled(true);
                    // Movement within touch slop counts as a tap and may open the popup. Otherwise
                    // the drag has ended and all points are rebuilt from the triggers.
                    if (heatingUtils.isWithinTouchSlop(getContext(), viewStartX, view.getX(), viewStartY, view.getY())) {
                        final int[] pos = {0, 0};
                        view.getLocationOnScreen(pos);

                        horizontalScroll.setScrollingEnabled(true);
                        if (heatingUtils.isWithinTouchSlop(getContext(), viewStartX, view.getX(), viewStartY, view.getY())) {
                            // Example: a second tap 300 ms after the first is ignored, because 500
                            // ms have not yet passed.
                            if (System.currentTimeMillis() > currentClickTime + 500) {
                                currentClickTime = System.currentTimeMillis();
                                showPopupForPointAndHighlightPoint(pointIndex);
                            }
                        }
                    } else {
                        refreshTriggers(triggers);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves begin only after the finger travels past the threshold on either axis
                    // from the press point. Both axes use the same x dimension.
                    if (Math.abs(linksPointEvent.getX() - downEventX) > getResources().getDimension(DimenIds.schedule_point_x_movement_counter) ||
                            Math.abs(linksPointEvent.getY() - downEventY) > getResources().getDimension(DimenIds.schedule_point_x_movement_counter)) {
                        // Current container height and point height values will be used to limit user
                        RelativeLayout.LayoutParams pointsLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        // Change points LayoutParams
                        pointsLayoutParams.leftMargin = X - touchOffsetX;
                        pointsLayoutParams.topMargin = Y - touchOffsetY;
                        // Check if user is trying to drag above vertical limit
                        if (pointsLayoutParams.topMargin <= 0) {
                            pointsLayoutParams.topMargin = 0;
                        }
                        // Check if user is trying to drag below limit
                        if (pointsLayoutParams.topMargin >= heatingContainer.getHeight() - separatorBottomMargin - view.getHeight()) {
                            // Lowest allowed top: for example, container height 600, separator
                            // margin 50 and point height 40 give 510.
                            pointsLayoutParams.topMargin = (int) (heatingContainer.getHeight() - separatorBottomMargin - view.getHeight());
                        }
                        // Limit point's horizontal position by the previous point or the week start
                        if (!points.isEmpty()) {
                            // A point stays at least one quarter hour after its previous point and
                            // before its next one. This keeps index order equal to time order, so
                            // the stored indices stay valid. The first point's centre may reach
                            // the week start and the last point's centre the week end.
                            if (pointIndex != 0) {
                                // If a previous point exists, use it as a horizontal movement reference
                                RelativeLayout.LayoutParams upPointLayoutParams = (RelativeLayout.LayoutParams) points.get(pointIndex - 1).getLayoutParams();
                                if (pointsLayoutParams.leftMargin < upPointLayoutParams.leftMargin + fifteenMinutesWidth) {
                                    pointsLayoutParams.leftMargin = upPointLayoutParams.leftMargin + fifteenMinutesWidth;
                                }
                            } else {
                                // First point: keep it within the start of the week
                                if (pointsLayoutParams.leftMargin < dayStartX - view.getWidth() / 2) {
                                    pointsLayoutParams.leftMargin = (int) (dayStartX - view.getWidth() / 2);
                                }
                            }
                        }
                        // Check if next point exists
                        if (pointIndex < points.size() - 1) {
                            RelativeLayout.LayoutParams bottomPointLayoutParams = (RelativeLayout.LayoutParams) points.get(pointIndex + 1).getLayoutParams();
                            // Keep point before the next point
                            if (pointsLayoutParams.leftMargin > bottomPointLayoutParams.leftMargin - fifteenMinutesWidth) {
                                pointsLayoutParams.leftMargin = bottomPointLayoutParams.leftMargin - fifteenMinutesWidth;
                            }
                        } else {
                            // Last point: keep it within the end of the week
                            if (pointsLayoutParams.leftMargin > dayStartX + dayWidth * 7 - view.getWidth() / 2) {
                                pointsLayoutParams.leftMargin = (int) (dayStartX + dayWidth * 7 - view.getWidth() / 2);
                            }
                        }
                        // Apply new layout params to view
                        view.setLayoutParams(pointsLayoutParams);
                        // Update trigger
                        triggers.get(pointIndex).setTemperatureMode(null);
                        // Also update heating data to displayed temperature
                        float tempVal = heatingUtils.calculateTemperatureFromPosition(getContext(), pointsLayoutParams.topMargin, heatingContainer.getHeight());
                        // The temperature is taken from the clamped top margin and the trigger's
                        // temperature mode is cleared, so the trigger holds the dragged value.
                        triggers.get(pointIndex).setTemperature(String.valueOf(tempVal));
                        HeatingPointView point = (HeatingPointView) view;
                        point.setTemperature(tempVal);
                        point.setTrigger(triggers.get(pointIndex));
                        // Update points time
                        updatePointsTime(pointIndex);
                        //Handle details animations
                        handleDetailsAnim(pointIndex);
                        // Each move event marks the schedule changed; the trigger list is rebuilt
                        // only when the finger lifts.
                        presenter.markChanged();
                        //Invalidate heating line
                        heatingContainer.invalidate(heatingUtils.getSelectionBounds(view, pointIndex, points, heatingContainer));
                    }
                    break;
                default:
                    break;
            }
            // We handled the event, do not propagate it further
            return true;
        }

    }

}
