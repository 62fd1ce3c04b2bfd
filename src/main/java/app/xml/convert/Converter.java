/*
 * Contract for custom XML conversion: write fills an output node from an object, and read builds
 * an object from an input node.
 */
package app.xml.convert;

import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public interface Converter<T> {

    void write(final OutputNode node, final T source) throws Exception;

    T read(final InputNode node) throws Exception;

}
