package app.time.base;

import Sj.p_2;

import Wj.h_2;

public abstract class AbstractPartial
    implements p_2, Comparable<p_2>
{

    /**
     * Constructor.
     */
    protected AbstractPartial() {
        super();
    }

    //-----------------------------------------------------------------------
    public int compareTo(p_2 partial) {
        if (this == partial) {
            return 0;
        }
        // Partials with different sizes or field types throw ClassCastException instead of being
        // ordered.
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            if (J(i) != partial.J(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        // Values are compared in index order and the first difference decides, so field 0 is most
        // significant. Example: [2020, 5] vs [2020, 7] gives -1. Chronology is not compared here.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (T(i) > partial.T(i)) {
                return 1;
            } else if (T(i) < partial.T(i)) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        if (partial instanceof p_2 == false) {
            return false;
        }
        p_2 other = (p_2) partial;
        if (size() != other.size()) {
            return false;
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            // Size, values and field types must all match before the chronology is compared.
            if (T(i) != other.T(i) || J(i) != other.J(i)) {
                return false;
            }
        }
        return h_2.a(c(), other.c());
    }

    @Override
    public int hashCode() {
        // Seed 157 with multiplier 23 per value and field type; the chronology hash is added last,
        // covering every part equals checks.
        int total = 157;
        for (int i = 0, isize = size(); i < isize; i++) {
            total = 23 * total + T(i);
            total = 23 * total + J(i).hashCode();
        }
        total += c().hashCode();
        return total;
    }

    @Override
    public Sj.d_2 J(int index) {
        // The field type comes from the subclass's createField for this index under the current
        // chronology.
        return createField(index, c()).q();
    }

    protected abstract Sj.c_2 createField(int index, Sj.a_2 chronology);

}
