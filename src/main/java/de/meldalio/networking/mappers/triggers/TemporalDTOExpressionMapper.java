/*
 * Converts time-based trigger expressions between the TemporalExpression bean and a map or
 * JSONObject. A temporal expression holds a list of day numbers plus from and to time points. Each
 * point is either absolute, with a time string, or solar, with a solar time enum and an offset
 * string, and the timePointType key decides which. fromTimePoint and toTimeStamp are the two
 * halves of that point encoding and must agree on key names and type tags.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.smarthomeb2c.networking.client.beans.AbsoluteTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.SolarTimePoint;
import de.meldalio.smarthomeb2c.networking.client.beans.TemporalExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.TimePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemporalDTOExpressionMapper extends AbstractDTOExpressionMapper<TemporalExpression> {

    private static final String TEMPORAL_EXPRESSION = "temporalExpression";
    private static final String FROM = "from";
    private static final String TO = "to";
    private static final String DAYS = "days";
    private static final String TIME_POINT_TYPE = "timePointType";
    private static final String TIME = "time";
    private static final String OFFSET = "offset";
    private static final String ABSOLUTE_TIME_POINT = "absoluteTimePoint";
    private static final String SOLAR_TIME_POINT = "solarTimePoint";


    public TemporalDTOExpressionMapper() {
        super();
    }

    /**
     * Builds the nested map for one time point. An AbsoluteTimePoint yields timePointType and
     * time. Every other point is cast to SolarTimePoint and also yields offset, e.g.
     * timePointType=solarTimePoint with its time enum and offset string.
     */
    private Map<String, Object> fromTimePoint(TimePoint point) {

        Map<String, Object> timePoint = new HashMap<>();

        if (point instanceof AbsoluteTimePoint) {
            timePoint.put(TIME_POINT_TYPE, ABSOLUTE_TIME_POINT);
            timePoint.put(TIME, ((AbsoluteTimePoint)point).getTime());
        } else {
            timePoint.put(TIME_POINT_TYPE, SOLAR_TIME_POINT);
            timePoint.put(TIME, ((SolarTimePoint)point).getTime());
            timePoint.put(OFFSET, ((SolarTimePoint)point).getOffset());
        }

        return timePoint;
    }

    private AbsoluteTimePoint toAbsoluteTimeStamp(JSONObject json) throws JSONException {
        AbsoluteTimePoint point = new AbsoluteTimePoint();

        // The time is taken only when it is present and a String; otherwise the point is returned
        // with no time set rather than being rejected.
        if (json.has(TIME) && json.get(TIME) instanceof String) {
            point.setTime(((String)json.get(TIME)));
        }

        return point;
    }

    /**
     * Reads each array element as an int, in order and keeping duplicates, so [1, 3, 5] becomes
     * the list 1, 3, 5. An element that org.json cannot turn into an int throws JSONException.
     */
    private List<Integer> toDays(JSONArray jsonDays) throws JSONException {
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < jsonDays.length(); i++) {
            days.add(jsonDays.getInt(i));
        }
        return days;
    }

    private SolarTimePoint toSolarTimeStamp( JSONObject json) throws JSONException {
        SolarTimePoint point = new SolarTimePoint();

        // The solar time string goes through TimeEnum.fromValue, while offset is kept as the raw
        // string.
        if (parser.isJsonValid(json, TIME, parser::isString)) {
            point.setTime(SolarTimePoint.TimeEnum.fromValue(json.getString(TIME)));
        }
        if (parser.isJsonValid(json, OFFSET, parser::isString)) {
            point.setOffset(json.getString(OFFSET));
        }

        return point;
    }

    /**
     * Returns null when timePointType is missing or not a string, so from or to is then set to
     * null on the expression.
     */
    private TimePoint toTimeStamp(JSONObject json) throws JSONException {
        TimePoint point = null;

        if (json.has(TIME_POINT_TYPE) &&
                json.get(TIME_POINT_TYPE) instanceof String) {
            String timePointType = (String) json.get(TIME_POINT_TYPE);
            // Only the exact tag absoluteTimePoint selects the absolute branch. Any other string,
            // including an unknown one, is read as a solar point, and the tag as read is stored on
            // the point.
            if (ABSOLUTE_TIME_POINT.equals(timePointType)) {
                point = toAbsoluteTimeStamp(json);
            } else {
                point = toSolarTimeStamp(json);
            }

            if (point != null) {
                point.setTimePointType(timePointType);
            }
        }

        return point;
    }

    @Override
    public void mapDTOFromExpression(Map<String, Object> target, Expression expression) {
        TemporalExpression temporalExpression = (TemporalExpression) expression;

        target.put("expressionType", TEMPORAL_EXPRESSION);

        // days are always written; from only when present; to only for a time frame (a point in
        // time has none, as mapExpressionFromDTO reads it).
        target.put(DAYS, temporalExpression.getDays());
        if (temporalExpression.getFrom() != null) target.put(FROM, fromTimePoint(temporalExpression.getFrom()));
        if (temporalExpression.getTo() != null) target.put(TO, fromTimePoint(temporalExpression.getTo()));
    }

    @Override
    public boolean shouldBuildExpression(String expressionType) {
        return TEMPORAL_EXPRESSION.equals(expressionType);
    }
    @Override
    public boolean shouldBuildExpression(Expression expression) {
        return expression instanceof TemporalExpression;
    }

    @Override
    public TemporalExpression mapExpressionFromDTO(JSONObject json) {
        TemporalExpression temporalExpression = new TemporalExpression();
        temporalExpression.setExpressionType(TEMPORAL_EXPRESSION);

        // Each of days, from and to is read only if it is present with the expected JSON type: an
        // array for days, objects for the two points.
        if (parser.isJsonValid(json, DAYS, parser::isJSONArray)) {
            temporalExpression.setDays(toDays(json.getJSONArray(DAYS)));
        }
        if (parser.isJsonValid(json, FROM, parser::isJSONObject)) {
            temporalExpression.setFrom(toTimeStamp(json.getJSONObject(FROM)));
        }
        if (parser.isJsonValid(json, TO, parser::isJSONObject)) {
            temporalExpression.setTo(toTimeStamp(json.getJSONObject(TO)));
        }

        return temporalExpression;

    }
}
