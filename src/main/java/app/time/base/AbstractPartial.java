/*
 * Gives partials ordering, equality and hashing built only from size(), getValue(i), the field
 * types and the chronology. Each field type comes from a field that createField builds against the
 * current chronology. compareTo requires the same field type at every index and compares values in
 * index order, so index zero is most significant. equals also requires equal chronologies, which
 * compareTo ignores.
 */
package app.time.base;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;

import org.joda.time.field.FieldUtils;

public abstract class AbstractPartial
    implements ReadablePartial, Comparable<ReadablePartial>
{

    /**
     * Constructor.
     */
    protected AbstractPartial() {
        super();
    }

    //-----------------------------------------------------------------------
    public int compareTo(ReadablePartial partial) {
        if (this == partial) {
            return 0;
        }
        // Partials of different sizes throw instead of returning an order.
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            // Field types are compared by reference, index by index.
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        // For example, values 2020 and 5 against 2020 and 7: the first values tie, then 5 is below
        // 7, so the result is -1.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) > partial.getValue(i)) {
                return 1;
            } else if (getValue(i) < partial.getValue(i)) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Unlike compareTo, a mismatch in size or field type gives false here instead of throwing.
     */
    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        if (partial instanceof ReadablePartial == false) {
            return false;
        }
        ReadablePartial other = (ReadablePartial) partial;
        if (size() != other.size()) {
            return false;
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) != other.getValue(i) || getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        return FieldUtils.equals(getChronology(), other.getChronology());
    }

    @Override
    public int hashCode() {
        // For one field with value 3, the total becomes 23 * 157 + 3 = 3614, then 23 * 3614 plus
        // the type's hash, and finally the chronology's hash is added.
        int total = 157;
        for (int i = 0, isize = size(); i < isize; i++) {
            total = 23 * total + getValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        total += getChronology().hashCode();
        return total;
    }

    @Override
    public DateTimeFieldType getFieldType(int index) {
        // Builds a new field on every call just to read its type.
        return createField(index, getChronology()).getType();
    }

    /**
     * Must return a field for every index from 0 to size() - 1, since every method here relies on
     * it.
     */
    protected abstract DateTimeField createField(int index, Chronology chronology);

}
