/*
 * Finds the converter, if any, that an Instantiate annotation assigns to a value being read or
 * written. It looks first on the field or method, which must also carry Element. It then falls
 * back to the value's class and superclasses, which must also carry Root. If either required
 * companion annotation is missing, it throws ConvertException. This resolver owns two caches:
 * annotations per class in AnnotationCacheMap and converter objects in ConverterFactory.
 */
package app.xml.convert;

import org.simpleframework.xml.strategy.Value;

import java.lang.annotation.Annotation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.convert.ConvertException;
import org.simpleframework.xml.strategy.Type;

import org.simpleframework.xml.Root;

class ConverterResolver {

    private final ConverterFactory instantiators;
    private final AnnotationCacheMap annotationCache;

    public ConverterResolver() {
        this.instantiators = new ConverterFactory();
        this.annotationCache = new AnnotationCacheMap();
    }

    /**
     * Goes through the per-class cache, so the superclass search runs once for each class and
     * annotation that is found.
     */
    private <T extends Annotation> T getAnnotation(final Class<?> type, final Class<T> annotation) {
        final AnnotationLookup table = annotationCache.getCacheFor(type);
        return table.findAnnotation(annotation);
    }

    /**
     * Instantiate on a class is accepted only together with Root, and otherwise throws
     * ConvertException. A class without Instantiate gives null.
     */
    private Instantiate getRootAnnotation(final Class value) throws Exception {
        final Instantiate listener = getAnnotation(value, Instantiate.class);
        if (listener != null) {
            final Root root = getAnnotation(value, Root.class);
            if (root == null) {
                throw new ConvertException("Root annotation required for %s", value);
            }
        }
        return listener;
    }

    /**
     * Only the member's own annotations are checked; a member without Instantiate gives null and
     * needs no Element.
     */
    private Instantiate getConverterAnnotation(final Type type) throws Exception {
        final Instantiate listener = type.getAnnotation(Instantiate.class);
        if (listener != null) {
            final Element element = type.getAnnotation(Element.class);
            if (element == null) {
                throw new ConvertException("Element annotation required for %s", type);
            }
        }
        return listener;
    }

    // the annotation on the field or method wins over the one on the class
    private Instantiate resolveAnnotation(final Type type, final Class value) throws Exception {
        final Instantiate converterAnnotation = getConverterAnnotation(type);
        return converterAnnotation == null ? getRootAnnotation(value) : converterAnnotation;
    }

    /**
     * On read, the class comes from the delegate's Value when there is one, and from the declared
     * type otherwise.
     */
    private Class getTargetType(final Type type, final Value value) {
        final Class declaredType = type.getType();
        return value != null ? value.getType() : declaredType;
    }

    /**
     * On write, the runtime class wins: a field declared as Shape that holds a Circle is looked up
     * on Circle, and the superclass search from Circle still reaches Shape.
     */
    private Class getValueType(final Type type, final Object value) {
        final Class declaredType = type.getType();
        return value != null ? value.getClass() : declaredType;
    }

    public Converter getReadConverter(final Type type, final Value value)
            throws Exception {
        final Class valueType = getTargetType(type, value);
        // Null here means no Instantiate was found, and the caller falls back to default handling.
        final Instantiate listener = resolveAnnotation(type, valueType);
        if (listener != null) {
            return instantiators.getInstantiator(listener);
        }
        return null;
    }

    public Converter getWriteConverter(final Type type, final Object value)
            throws Exception {
        final Class valueType = getValueType(type, value);
        final Instantiate listener = resolveAnnotation(type, valueType);
        if (listener != null) {
            return instantiators.getInstantiator(listener);
        }
        return null;
    }

}
