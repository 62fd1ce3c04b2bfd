/*
 * Retrofit converter that reads the whole response body into memory and returns it as an array of
 * boxed Byte values.
 */
package retrofit.bytes;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ByteArrayConverter implements Converter<ResponseBody, Byte[]> {

    @Override
    public Byte[] convert(ResponseBody value) throws IOException {
        return boxBytes(value.bytes());
    }

    private Byte[] boxBytes(byte[] source) {
        // The boxed array has the same length and order as the raw bytes; an empty body gives an
        // empty array.
        Byte[] boxed = new Byte[source.length];
        int i = 0;
        for (byte unboxed : source) {
            boxed[i++] = unboxed;
        }

        return boxed;
    }

}
