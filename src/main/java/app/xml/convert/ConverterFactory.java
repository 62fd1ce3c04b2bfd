/*
 * Creates and caches converter objects, keyed by converter class. getInstantiator takes the class
 * named by an Instantiate annotation and rejects interfaces. getConverter returns the cached
 * instance, or builds one through the no-argument constructor and caches it. Each converter object
 * is therefore shared across later reads and writes and should keep no state from one call to the
 * next.
 */
package app.xml.convert;

import app.cache.Cache2;
import app.cache.ConcurrentCache;

import java.lang.reflect.Constructor;

import org.simpleframework.xml.convert.ConvertException;

class ConverterFactory {

    private final Cache2<Converter> cache;

    public ConverterFactory() {
        this.cache = new ConcurrentCache<Converter>();
    }

    private Constructor getDefaultConstructor(final Class internal) throws Exception {
        final Constructor constructor = internal.getDeclaredConstructor();

        // Opening access lets converters that have private or package-private constructors be
        // built.
        if (!constructor.isAccessible()) {
            constructor.setAccessible(true);
        }
        return constructor;
    }

    private Converter createInstance(final Class type) throws Exception {
        final Constructor constructor = getDefaultConstructor(type);

        if (constructor == null) {
            throw new ConvertException("No default constructor for %s", type);
        }
        return instantiate(type, constructor);
    }

    private Converter instantiate(final Class type, final Constructor constructor) throws Exception {
        final Converter converter = (Converter) constructor.newInstance();

        if (converter != null) {
            // The converter is stored under its own class, the same key that getConverter looks
            // up.
            cache.store(type, converter);
        }
        return converter;
    }

    public Converter getInstantiator(final Instantiate listener) throws Exception {
        final Class type = listener.value();
        // Interfaces cannot be constructed, so they fail early with a ConvertException that names
        // the class.
        if (type.isInterface()) {
            throw new ConvertException("Can not instantiate %s", type);
        }
        return getConverter(type);
    }

    public Converter getConverter(final Class<?> type) throws Exception {
        final Converter converter = cache.lookup(type);
        if (converter == null) {
            return createInstance(type);
        }
        return converter;
    }
}
