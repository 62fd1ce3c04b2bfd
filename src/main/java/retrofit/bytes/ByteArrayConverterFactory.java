/*
 * Retrofit converter factory that handles only response types declared exactly as Byte[]. For
 * those it returns a ByteArrayConverter; for every other type it returns null.
 */
package retrofit.bytes;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ByteArrayConverterFactory extends Converter.Factory {

    private ByteArrayConverterFactory() {
    }

    public static ByteArrayConverterFactory create() {
        return new ByteArrayConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        if (type != Byte[].class) {
            // Returning null tells Retrofit this factory cannot handle the type, so the next
            // registered factory is tried; primitive byte[] also ends up here.
            return null;
        }
        return new ByteArrayConverter();
    }
}
