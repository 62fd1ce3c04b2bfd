/*
 * Caches annotation lookups per class. getCacheFor hands out one ClassAnnotationCache per class
 * and builds it on the first request. That cache searches the class and its superclasses for a
 * requested annotation type and stores each annotation it finds, so repeat lookups skip
 * reflection.
 */
package app.xml.convert;

import app.cache.ConcurrentCache;

import java.lang.annotation.Annotation;

class AnnotationCacheMap extends ConcurrentCache<AnnotationLookup> {

    public AnnotationLookup getCacheFor(final Class<?> type) {
        AnnotationLookup table = get(type);

        // The first request for a class builds its lookup, and later requests reuse it.
        if (table == null) {
            table = new ClassAnnotationCache(type);
            put(type, table);
        }
        return table;
    }

    private static class ClassAnnotationCache extends ConcurrentCache<Annotation> implements AnnotationLookup {

        private final Class type;

        public ClassAnnotationCache(final Class type) {
            this.type = type;
        }

        // walks up the class hierarchy until the annotation is found
        private <T extends Annotation> T lookupAnnotation(final Class<T> annotation) {
            // Only the superclass chain is searched, nearest class first, so an annotation on a
            // subclass hides one on its parent; interfaces are not checked.
            for (Class current = type; current != null; current = current.getSuperclass()) {

                final T map = (T) current.getAnnotation(annotation);

                if (map != null) {
                    return map;
                }
            }
            return null;
        }

        @Override
        public <T extends Annotation> T findAnnotation(final Class<T> annotation) {
            if (!contains(annotation)) {
                final T object = lookupAnnotation(annotation);

                // A miss is not stored, so each later request for an absent annotation searches
                // the hierarchy again.
                if (annotation != null && object != null) {
                    put(annotation, object);
                }
            }
            return (T) get(annotation);
        }
    }

}
