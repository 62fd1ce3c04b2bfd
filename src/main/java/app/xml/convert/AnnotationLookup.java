/*
 * Finds an annotation of the given type for one class, as the per-class caches in
 * AnnotationCacheMap do.
 */
package app.xml.convert;

import java.lang.annotation.Annotation;

interface AnnotationLookup {

    <T extends Annotation> T findAnnotation(final Class<T> annotation);
}
