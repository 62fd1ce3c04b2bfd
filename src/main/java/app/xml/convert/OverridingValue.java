/*
 * The Value returned after a converter has read a node; it always reports itself as a reference so
 * that Simple takes the object as final.
 */
package app.xml.convert;

import org.simpleframework.xml.strategy.Value;

class OverridingValue implements Value {

    private Class type;
    private Value original;
    private Object value;

    public OverridingValue(final Value original, final Object value, final Class type) {
        this.type = type;
        this.original = original;
        this.value = value;
    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public boolean isReference() {
        return true;
    }

    @Override
    public Class getType() {
        // Falls back to the declared type when the converter produced null.
        return value != null ? value.getClass() : type;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        // Forwarding to the original keeps the delegate's value in step with this one.
        if (original != null) {
            original.setValue(value);
        }
        this.value = value;
    }

}
