/*
 * Dagger factory for GsonJsonParser; the shared provider is created on first getInstance through
 * the holder class, while every get or create call builds a new parser.
 */
package trigger.mapping;

import dagger.internal.Factory;

public final class JsonParserProvider implements Factory<GsonJsonParser> {

    private static final class Holder {
        static final JsonParserProvider INSTANCE =
                new JsonParserProvider();
    }

    public static JsonParserProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static GsonJsonParser create() {
        return new GsonJsonParser();
    }

    @Override
    public GsonJsonParser get() {
        return create();
    }


}
