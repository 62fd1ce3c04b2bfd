package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents the name and annotations of a field. Instances constructed by using builder
 * {@link FieldDescriptorBuilder} or static factory method {@link #of(String)}.
 */
public final class FieldDescriptor {

    private final String name;
    /**
     * Maps an annotation type to the annotation instance of that type; equality and hashing
     * include it.
     */
    private final Map<Class<?>, Object> properties;

    /**
     * Returns a builder of {@link FieldDescriptor} initialized with name.
     */
    public static FieldDescriptorBuilder builder(final String name) {
        return new FieldDescriptorBuilder(name);
    }

    /**
     * Returns new instance of {@link FieldDescriptor} with name.
     */
    public static FieldDescriptor of(final String name) {
        // Gives a descriptor with no annotations, equal to one built without adding any.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a specific annotation associated with the field.
     *
     * @param annotationType class object corresponding to the annotation type
     * @return annotation object or null
     */
    public <T extends Annotation> T getAnnotation(final Class<T> annotationType) {
        // Returns null when no annotation of that type was added; the cast is unchecked.
        return (T) properties.get(annotationType);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        final FieldDescriptor other = (FieldDescriptor) o;

        // Two descriptors are equal only when both name and the full annotation map match.
        return (name.equals(other.name)) && (properties.equals(other.properties));
    }

    @Override
    public int hashCode() {
        return getName().hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the annotation values, not their type keys.
        return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
    }

    private FieldDescriptor(final String name, final Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }


    /**
     * Builder of {@link FieldDescriptor}.
     */
    public static final class FieldDescriptorBuilder {

        private final String name;
        private Map<Class<?>, Object> annotations = null;

        FieldDescriptorBuilder(final String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            // The builder's map is copied and wrapped, so later addAnnotation calls do not change
            // a built descriptor.
            return new FieldDescriptor(
                    name,
                    annotations == null ? Collections.<Class<?>, Object>emptyMap() : Collections.unmodifiableMap(new HashMap<>(
                            annotations)));
        }

        /**
         * Adds an annotation to the field descriptor.
         *
         * @param annotation types of annotation will be used as the keys and the annotation itself as the
         *                   values
         * @return this builder
         */
        public <T extends Annotation> FieldDescriptorBuilder addAnnotation(final T annotation) {
            if (annotations == null) {
                annotations = new HashMap<>();
            }
            // A second annotation of the same type replaces the first, since the type is the key.
            annotations.put(annotation.annotationType(), annotation);
            return this;
        }
    }
}
