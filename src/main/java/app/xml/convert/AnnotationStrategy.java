/*
 * Simple XML strategy that wraps another strategy and lets Instantiate annotations supply custom
 * converters. Reads and writes go to the delegate first. Only when the delegate does not settle
 * the value does ConverterResolver look for a converter named by Instantiate on the member or
 * class, and that converter then reads or writes the node itself. Objects read by a converter are
 * wrapped in OverridingValue so that Simple treats them as finished.
 */
package app.xml.convert;

import org.simpleframework.xml.strategy.TreeStrategy;
import org.simpleframework.xml.strategy.Strategy;
import org.simpleframework.xml.strategy.Value;

import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

import java.util.Map;

import org.simpleframework.xml.strategy.Type;

public class AnnotationStrategy implements Strategy {

    private final ConverterResolver resolver;
    private final Strategy delegate;

    public AnnotationStrategy() {
        // TreeStrategy is the delegate when none is given.
        this(new TreeStrategy());
    }

    public AnnotationStrategy(final Strategy delegate) {
        this.resolver = new ConverterResolver();
        this.delegate = delegate;
    }

    /**
     * A reference value from the delegate is final; null or a value that is not a reference still
     * lets a converter take over.
     */
    private boolean hasValue(final Value value) {
        return value != null && value.isReference();
    }

    private Value readValue(final Type type, final NodeMap<InputNode> nodeHolder, final Value value)
            throws Exception {
        final Converter listener = resolver.getReadConverter(type, value);
        final InputNode node = nodeHolder.getNode();
        if (listener != null) {
            final Object object = listener.read(node);
            final Class declaredType = type.getType();
            // Keeps the delegate's value in step with the converted object.
            if (value != null) {
                value.setValue(object);
            }
            // Wrapped so that the result reports isReference as true.
            return new OverridingValue(value, object, declaredType);
        }
        // Without a converter, the delegate's result, which may be null, is returned unchanged so
        // that Simple builds the object itself.
        return value;
    }

    private boolean writeValue(final Type type, final Object value, final NodeMap<OutputNode> nodeHolder)
            throws Exception {
        final Converter listener = resolver.getWriteConverter(type, value);
        final OutputNode node = nodeHolder.getNode();
        if (listener != null) {
            listener.write(node, value);
            // Returning true tells Simple the node is complete and needs no further serialization.
            return true;
        }
        return false;
    }

    // the annotated converter is only used when the delegate did not handle the value
    @Override
    public boolean write(final Type type, final Object value, final NodeMap<OutputNode> node,
            final Map registry) throws Exception {
        // The delegate gets the first say, and a converter is consulted only when the delegate
        // returns false.
        boolean reference = delegate.write(type, value, node, registry);
        if (!reference) {
            return writeValue(type, value, node);
        }
        return reference;
    }

    @Override
    public Value read(final Type type, final NodeMap<InputNode> node, final Map registry)
            throws Exception {
        final Value value = delegate.read(type, node, registry);
        if (hasValue(value)) {
            return value;
        }
        return readValue(type, node, value);
    }

}
