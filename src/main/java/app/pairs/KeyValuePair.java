package app.pairs;

/**
 * A mutable key value pair where both key and value
 * are expected to be Strings.
 */
public final class KeyValuePair {

    private String key;

    private String value;

    /**
     * the no-arg constructor
     */
    public KeyValuePair() {
    }
    /**
     * Getter for value.
     *
     * @return value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Getter for key.
     *
     * @return key.
     */
    public String getKey() {
        return key;
    }

    /**
     * Generates hash code.
     *
     * @return hash value.
     */
    @Override
    public int hashCode() {
        // Null fields hash as zero, matching equals, which treats two null keys or two null values
        // as equal.
        int result = key != null ? key.hashCode() : 0;
        // Combines key and value with the usual multiplier 31. For example, key hash 1 and value
        // hash 2 give 33.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * Compares this object with an other object.
     *
     * @param o the object to compare with.
     * @return true, if both are of the identical type and have
     * the same key and value.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // Exact class comparison rather than instanceof. The class is final, so this only excludes
        // other types.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        KeyValuePair that = (KeyValuePair) o;

        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }

        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }

        return true;
    }

    /**
     * Creates a pair.
     *
     * @param _key the name of the key.
     * @param _value the name of the value.
     */
    public KeyValuePair(final String _key, final String _value) {
        // Both fields are set here and may be null. The class has no setters, so despite the
        // description, nothing shown changes a pair after construction.
        this.key = _key;
        this.value = _value;
    }
}
