/*
 * Lets Gson read and write Joda DateTime values as ISO-8601 text. serialize prints through the
 * shared UTC formatter, and deserialize hands the JSON string to the DateTime constructor.
 */
package com.garnelix.circle.client.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeTypeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    /**
     * The pattern writes a literal 'Z', so the formatter prints every DateTime in UTC to match
     * that label.
     */
    static DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The constructor parses any ISO-8601 text, not only the output pattern. It keeps the
        // instant but gives the result the default time zone. A JSON object makes getAsString
        // throw.
        return new DateTime(json.getAsString());
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Example: 10:15:30.250 at +02:00 prints as 08:15:30.250Z, because the formatter converts
        // to UTC before printing.
        return new JsonPrimitive(formatter.print(src));
    }
}
