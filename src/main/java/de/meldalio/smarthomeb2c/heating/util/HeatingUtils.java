package de.meldalio.smarthomeb2c.heating.util;

import app.heating.data.HeatingTriggerComparator;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StringResources;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;
import de.meldalio.smarthomeb2c.commons.util.SmartHomeConstants;
import de.meldalio.smarthomeb2c.heating.widgets.HeatingPointView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provides layout and formatting calculations for the heating schedule graph. It also implements
 * the device-limit lookup.
 */
public class HeatingUtils implements DeviceLimitProvider {
    private StringResources stringProvider;

    public HeatingUtils(StringResources stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    public int getDeviceLimit(DeviceType deviceType) {
        // Switching on a null deviceType throws a NullPointerException. Any type other than the
        // two listed gets the default drawable id.
        switch (deviceType) {
            case WINDOW_CONTACT:
                return DrawableIds.iconWindowContact;

            case DOOR_DEVICE:
                return DrawableIds.iconDoor;

            default:
                return DrawableIds.iconDefaultDevice;
        }
    }

    /**
     * Converts the Y position of a heating point (pixel) to index of scheduling plans array.
     *
     * @param context Context object for accessing resources.
     * @param yValue  Y position of heating point.
     * @return Scheduling plan for corresponding heating point.
     */
    public int pixelToTimeSlotIndex(Context context, int yValue) {
        // The top offset is subtracted and truncated, then 1 is added before dividing by the row
        // height. For example, with offset 100 and row height 240, y=338 gives (238+1)/240 = 0,
        // and y=339 gives (239+1)/240 = 1.
        return (int) (((int) (yValue - context.getResources().getDimension(DimenIds.scheduleTopOffset)) + 1)
                / context.getResources().getDimension(DimenIds.scheduleRowHeight));
    }

    /**
     * Calculates temperature from the Y position of a heating point (pixel).
     *
     * @param context     Context object for accessing resources.
     * @param yValue      Y position of heating point.
     * @param parentWidth Width of parent <b>HeatingPointsView</b> object.
     * @return Calculated temperature.
     */
    public float calculateTemperatureFromPosition(Context context, float yValue, float parentWidth) {
        // The graph height comes from parentWidth minus both paddings, so the value axis runs
        // along the parent's width.
        int height = (int) (parentWidth - context.getResources().getDimension(DimenIds.graphTopPadding) - context.getResources().getDimension(DimenIds.graphBottomPadding));
        float minTemp = 5.0F;
        float maxTemp = 30.0F;
        // This maps linearly from the bottom (5 degrees) to the top (30 degrees). For example,
        // with height 500 and y=250: 25*250/500+5 = 17.5.
        float tempValue = ((maxTemp - minTemp) * ((int) (height - yValue)) / height + minTemp);
        // This rounds up to the next 0.5 step, so 17.2 becomes 17.5 and 17.5 stays 17.5. The
        // clamps below keep out-of-graph positions within 5..30.
        float roundTemp = (float) (Math.ceil(tempValue * 2)) / 2;

        if (roundTemp > maxTemp) {
            roundTemp = maxTemp;
        }

        if (roundTemp < minTemp) {
            roundTemp = minTemp;
        }

        return roundTemp;
    }

    /**
     * Calculates heating point position in pixel for given heating point trigger.
     *
     * @param context        Context object for accessing resources.
     * @param heatingTrigger Heating point trigger for calculating pixel position.
     * @return Pixel position of heating point.
     */
    public int getTriggerPixelOffset(Context context, CachedHeatingTrigger heatingTrigger) {

        int planId = heatingTrigger.getSchedulingPlan();

        String triggerTime = heatingTrigger.getTriggerTime();

        // triggerTime must be at least four digits in "HHMM" form. A shorter string throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        int hour = Integer.parseInt(triggerTime.substring(0, 2));
        int minute = Integer.parseInt(triggerTime.substring(2, 4));

        // row/96*4 equals row/24, so one row spans a full day. With a row height of 240, hour 12
        // gives an offset of 120.
        int hourOffset = (int) ((hour * (context.getResources()
                .getDimension(DimenIds.scheduleRowHeight) / 96.0F)) * 4.0F);
        // row/1440 is the pixel height of one minute of the day. With a row height of 240, minute
        // 30 gives an offset of 5.
        int minuteOffset = (int) (minute * (context.getResources()
                .getDimension(DimenIds.scheduleRowHeight) / 1440.0F));
        // Each scheduling plan occupies one row. planId selects the row, and the time offsets
        // position the point within it.
        return (int) (context.getResources().getDimension(DimenIds.triggerBaseOffset)
                - context.getResources().getDimension(DimenIds.triggerOffsetInset)
                + (planId * context.getResources().getDimension(DimenIds.scheduleRowHeight)) + hourOffset + minuteOffset);
    }

    /**
     * Calculates time string from the Y position of heating point in 'HHMM' format e.g. "2345".
     *
     * @param context Context object for accessing resources.
     * @param yValue  Y position of heating point.
     * @return "HHMM" formatted time string.
     */
    public String pixelToTimeString(Context context, float yValue) {
        // The modulo keeps only the position inside the current row, so every plan row maps to the
        // same 24-hour range.
        int yPosAdjusted = (int) ((int) (yValue - context.getResources().getDimension(DimenIds.scheduleTopOffset))
                % context.getResources().getDimension(DimenIds.scheduleRowHeight));
        float singleHourPixel = context.getResources().getDimension(DimenIds.scheduleRowHeight) / 24.0F;
        // Pixel height of a five minute step.
        float fiveMinutePixel = singleHourPixel / 12.0F;
        int hour = (int) (yPosAdjusted / singleHourPixel);
        float minuteLeftPx = yPosAdjusted - hour * singleHourPixel;
        // Minutes snap to the nearest 5. With a row height of 240 (10 px per hour) and an adjusted
        // y of 125: hour 12, 5 px left over, which is 6 steps, giving "1230".
        int minute = Math.round(minuteLeftPx / fiveMinutePixel) * 5;

        // When rounding reaches 60, the minute carries into the next hour.
        if (60 == minute) {
            hour++;
            minute = 0;
        }

        // 24:00 wraps to "0000" because the result must stay a valid HHMM string.
        if (24 == hour) {
            hour = 0;
        }

        return String.format(Locale.US, "%02d%02d", hour, minute);
    }

    /**
     * Gets Y position of heating point (pixel) for given heating point trigger.
     *
     * @param context        Context object for accessing resources.
     * @param heatingTrigger Heating point trigger for calculating pixel position.
     * @param parentWidth    Width of parent <b>HeatingPointsView</b> object.
     * @param sentryHelper   Helper object for logging purposes.
     * @return Y position of heating point.
     */
    public int getTemperaturePixelOffset(Context context, CachedHeatingTrigger heatingTrigger,
                                                float parentWidth, SentryHelper sentryHelper) {
        int roundTemperature;
        try {
            // Casting to int truncates the fractional part, so 21.5 is placed like 21.
            roundTemperature = (int) Float.parseFloat(heatingTrigger.getTemperature());
        } catch (NumberFormatException | NullPointerException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse Temperature");
            // When parsing fails, the point is drawn at 6 degrees, which is one step above the
            // bottom after the subtraction below.
            roundTemperature = 6;
        }
        roundTemperature -= 5;
        int graphViewHeight = (int) (parentWidth - context.getResources().getDimension(DimenIds.graphTopPadding)
                - context.getResources().getDimension(DimenIds.graphBottomPadding));
        // Integer division makes each degree a whole number of pixels. With a graph height of 500,
        // one degree is 20 px, and 21 degrees gives 500 - 16*20 = 180.
        int oneTempHeight = graphViewHeight / 25;
        return (int) (graphViewHeight - (roundTemperature * oneTempHeight));
    }

    /**
     * Expands a Rect object in place by the given value on each side.
     *
     * @param rect  Rect object to be expanded
     * @param dxAndDy Expansion value. Positive value expands, negative value shrinks.
     * @return The given Rect object after expansion.
     */
    public Rect expandRect(Rect rect, int dxAndDy) {
        // A negative value shrinks the rect. Nothing prevents left from passing right or top from
        // passing bottom.
        rect.bottom += dxAndDy;
        rect.left -= dxAndDy;
        rect.top -= dxAndDy;
        rect.right += dxAndDy;

        return rect;
    }

    /**
     * Compares two list objects containing <b>CachedHeatingTrigger</b> items
     * by triggerTime, temperature, schedulingPlan and name fields of <b>CachedHeatingTrigger</b> objects.
     * Both lists are sorted in place.
     *
     * @param triggerList1 List object containing <b>CachedHeatingTrigger</b> items to be compared
     * @param triggerList2 List object containing <b>CachedHeatingTrigger</b> items to be compared
     * @param checkSchedule If true function checks schedulingPlan/schedule attributes also.
     * @param checkName If true function checks name attributes also.
     * @return <b>true</b> if all items in <b>triggerList1</b> is equal to item in <b>triggerList2</b> otherwise <b>false</b>.
     */
    public boolean areTriggerListsEqual(List<CachedHeatingTrigger> triggerList1, List<CachedHeatingTrigger> triggerList2, boolean checkSchedule, boolean checkName) {
        if (null == triggerList1 || null == triggerList2) {
            return false;
        }

        //Check size of triggerList if equal:
        if (triggerList1.size() != triggerList2.size()) {
            return false;
        }

        // Both lists are sorted in place, so the caller's lists change order. Items are then
        // compared pairwise by position.
        Collections.sort(triggerList1, new HeatingTriggerComparator());
        Collections.sort(triggerList2, new HeatingTriggerComparator());

        for (int i = 0; i < triggerList1.size(); i++) {
            CachedHeatingTrigger heatingTrigger1 = triggerList1.get(i);
            CachedHeatingTrigger heatingTrigger2 = triggerList2.get(i);

            // getName() is called on the first list's item, so a null name there throws.
            if (checkName && !heatingTrigger1.getName().equals(heatingTrigger2.getName())) {
                return false;
            }

            if (checkSchedule && heatingTrigger1.getSchedulingPlan() != heatingTrigger2.getSchedulingPlan()) {
                return false;
            }

            if (!heatingTrigger1.getTriggerTime().equals(heatingTrigger2.getTriggerTime())) {
                return false;
            }

            if (!heatingTrigger1.getTemperature().equals(heatingTrigger2.getTemperature())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Resolves a mode name string to corresponding mode identifier string.
     *
     * @param context  Context object for accessing string resources.
     * @param modeName A mode name string.
     * @return String instance object.
     */
    public String resolveModeName(Context context, String modeName) {
        int modeResId;
        // Only the two known labels map to a resource id. Any other name gets -1.
        if (context.getString(StringIds.primaryModeLabel).equals(modeName)) {
            modeResId = StringIds.primaryModeLabel;
        } else if (context.getString(StringIds.secondaryModeLabel).equals(modeName)) {
            modeResId = StringIds.secondaryModeLabel;
        } else {
            modeResId = -1;
        }

        // This is a reverse lookup on the map's values. It returns the first key whose value
        // equals the id, in the map's iteration order.
        for (Map.Entry<String, Integer> entry : SmartHomeConstants.modeResources.entrySet()) {
            if (Integer.valueOf(modeResId).equals(entry.getValue())) {
                return entry.getKey();
            }
        }

        // If no entry matches, the given name is returned unchanged.
        return modeName;
    }

    /**
     * Resolves mode string for localization purposes.
     *
     * @param modeName Name of mode to be localized.
     * @return Localized mode for corresponding resolved mode identifier.
     */
    public String localizeMode(String modeName) {
        // A name with no resource id is returned as given instead of being localized.
        Integer resId = SmartHomeConstants.modeResources.get(modeName);
        if (null != resId) {
            return stringProvider.getString(resId);
        }
        return modeName;
    }

    /**
     * Finds bounding coordinates of the details view of a <b>HeatingPointView</b> object.
     *
     * @param currentHeatingPt Finds bounding coordinates of this <b>HeatingPointView</b> object.
     * @return Bounding rectangle of the details view.
     */
    public Rect getDetailsRect(HeatingPointView currentHeatingPt) {
        Rect detailsRect = new Rect();
        currentHeatingPt.getDetailsView().getGlobalVisibleRect(detailsRect);

        return detailsRect;
    }

    /**
     * Computes the selection bounds of a heating point, including its neighbouring heating points.
     *
     * @param thisView         This <b>HeatingPointView</b> object.
     * @param objectIndex       Index of this <b>HeatingPointView</b> object.
     * @param heatingPointList Contains multiple <b>HeatingPointView</b> objects in plan.
     * @param parentView       Parent ViewGroup object.
     * @return Selection bounds rectangle.
     */
    public Rect getSelectionBounds(View thisView,
                                          int objectIndex,
                                          ArrayList<HeatingPointView> heatingPointList,
                                          View parentView) {
        // An empty list yields an empty Rect. An objectIndex outside the list throws
        // IndexOutOfBoundsException.
        if (heatingPointList.size() > 0) {
            Rect selectionBounds = new Rect();
            Rect topCurView = new Rect();
            Rect bottomCurView = new Rect();

            thisView.getHitRect(selectionBounds);
            // If a previous point exists, the bounds grow to include it. Otherwise the first
            // point's rect is widened to the full parent height and to the left edge.
            if (objectIndex > 0) {
                heatingPointList.get(objectIndex - 1).getHitRect(topCurView);
                selectionBounds.union(topCurView);
            } else {
                heatingPointList.get(0).getHitRect(selectionBounds);
                selectionBounds.top = 0;
                selectionBounds.bottom = parentView.getHeight();
                selectionBounds.left = 0;
            }

            // If a next point exists, the bounds grow to include it. Otherwise the bounds extend
            // to the right edge and the full parent height. A single-point list gets both
            // extensions.
            if (objectIndex < heatingPointList.size() - 1) {
                heatingPointList.get(objectIndex + 1).getHitRect(bottomCurView);
                selectionBounds.union(bottomCurView);
            } else {
                selectionBounds.top = 0;
                selectionBounds.right = parentView.getWidth();
                selectionBounds.bottom = parentView.getHeight();
            }

            return selectionBounds;
        }

        return new Rect();
    }

    /**
     * Combines two different values into a long value.
     *
     * @param firstVal  First value part of long value.
     * @param secondVal Second value part of long value.
     * @return Combined long value.
     */
    public long combineToLong(int firstVal, String secondVal) {
        // This concatenates the decimal text and does not shift bits. For example, 3 and "0715"
        // give 30715. A non-numeric secondVal throws NumberFormatException.
        return Long.parseLong(firstVal + secondVal);
    }

    /**
     * Returns Rect object of given view parameter.
     *
     * @param view View object
     * @return Rect object
     */
    public Rect getVisibleRect(View view) {
        Rect boundingRect = new Rect();
        view.getGlobalVisibleRect(boundingRect);
        return boundingRect;
    }

    /**
     * Checks if given coordinates are within a touch slop assigning how far the user must swipe in
     * order to enact a scrolling motion.
     *
     * @param context Context object for reading resource values.
     * @param startX  Starting X position of touch.
     * @param previousX  Previous X position of touch.
     * @param startY  Starting Y position of touch.
     * @param previousY  Previous Y position of touch.
     * @return <b>true</b> if given coordinates are within touch slop otherwise <b>false</b>.
     */
    public boolean isWithinTouchSlop(Context context, float startX, float previousX, float startY, float previousY) {
        float xSlop = Math.abs(startX - previousX);
        float ySlop = Math.abs(startY - previousY);
        float touchSlop = context.getResources().getDimension(DimenIds.touchSlop);
        // A movement exactly equal to the slop still counts as within it.
        return !(xSlop > touchSlop) && !(ySlop > touchSlop);
    }

    /**
     * Rounds a temperature value up to the next 0.5 step and formats it with one decimal.
     * Mode values are returned unchanged.
     *
     * @param heatingValue A temperature or mode value.
     * @param sentryHelper   Helper object for logging purposes.
     * @return Formatted temperature or the given mode value.
     */
    public String formatTemperature(String heatingValue, SentryHelper sentryHelper) {
        String formattedValue;
        // Mode values are matched case-sensitively, and any other text is treated as a
        // temperature.
        if (heatingValue.equals("ON") ||
                heatingValue.equals("OFF") ||
                heatingValue.equals("ECO") ||
                heatingValue.equals("COMFORT")) {
            return heatingValue;
        } else {
            float roundTemperature;
            try {
                // This rounds up to a 0.5 step, so 21.2 gives 21.5. Because the value is already
                // on a half step, the HALF_EVEN formatter does not change it again.
                roundTemperature = (float) (Math.ceil((Float.parseFloat(heatingValue)) * 2)) / 2;
            } catch (NumberFormatException | NullPointerException e) {
                sentryHelper.captureExceptionWithMessage(e, "Failed to parse Temperature roundTemperature");
                // When parsing fails, the result is formatted as "6.0".
                roundTemperature = 6.0F;
            }

            // Locale.US fixes the decimal separator to a dot, whatever the device locale.
            NumberFormat formatter = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));
            formatter.setRoundingMode(RoundingMode.HALF_EVEN);
            formattedValue = formatter.format(roundTemperature);
        }

        return formattedValue;
    }
}
