/*
 * Reads a DeviceCatalog from a JSON stream with one Gson instance kept per parser; the
 * package-private constructor limits creation to this package, where JsonParserProvider calls it.
 */
package trigger.mapping;

import app.devicemodel.action.DeviceCatalog;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GsonJsonParser implements JsonParser2 {
    private final Gson gson = new Gson();

    GsonJsonParser() {
    }

    @Override
    public DeviceCatalog parse(InputStream inputStream) {
        // The reader uses the platform default charset and the stream is not closed here, so the
        // caller keeps ownership of it.
        return this.gson.fromJson(new BufferedReader(new InputStreamReader(inputStream)), DeviceCatalog.class);
    }
}
