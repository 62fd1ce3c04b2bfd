/*
 * Wraps every Gson type adapter so that a failure while reading one value is logged and turned
 * into null rather than thrown.
 */
package de.meldalio.networking.factories;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gson {@link TypeAdapterFactory} that ignores exceptions thrown during
 * deserialization
 */
class IgnoreParseErrorsTypeAdapterFactory implements TypeAdapterFactory {

    private static final Logger LOG = LoggerFactory.getLogger(IgnoreParseErrorsTypeAdapterFactory.class);

    static Logger getLogger() {
        return LOG;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        // getDelegateAdapter returns the adapter Gson would use without this factory, so the
        // wrapper does not wrap itself; nested types that adapter asks for pass through here
        // again, so each level is guarded.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) {
                try {
                    // Reading the whole value into a tree first moves the reader past it even when
                    // conversion then fails, so the enclosing object can keep parsing.
                    JsonElement element = elementAdapter.read(reader);
                    return delegate.fromJsonTree(element);
                } catch (Exception e) {
                    getLogger().warn("Error while deserializing value " + type.getType(), e);
                    // For a primitive field Gson skips a null result, so an int field sent as
                    // "abc" is logged here and left at 0.
                    return null;
                }
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }
        };
    }

}
