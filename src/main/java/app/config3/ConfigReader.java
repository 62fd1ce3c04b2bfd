/*
 * Supplies configuration content as one string and may throw UnsupportedEncodingException.
 */
package app.config3;

import java.io.UnsupportedEncodingException;

public interface ConfigReader {
    String readConfig() throws UnsupportedEncodingException;
}
