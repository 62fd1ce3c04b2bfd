/*
 * Contract for reading a DeviceCatalog from an input stream; GsonJsonParser implements it.
 */
package trigger.mapping;

import app.devicemodel.action.DeviceCatalog;

import java.io.InputStream;

public interface JsonParser2 {
    DeviceCatalog parse(InputStream inputStream);
}
