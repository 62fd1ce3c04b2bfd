/*
 * Mutable record of six string fields with value equality: two items are equal when every field
 * pair is equal or both null, and hashCode mixes the same six fields so equal items hash alike.
 */
package app.model;

public class Item {
    private String kind;
    private String model;
    private String name;
    private String address;
    private String location;
    /**
     * Read only by equals and hashCode within this class.
     */
    private String category;

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getModel() {
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item that = (Item) o;
        // Each field check fails when only one side is null or the two values differ; two nulls
        // count as a match.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (kind != null ? !kind.equals(that.kind) : that.kind != null) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        return location != null ? location.equals(that.location) : that.location == null;
    }

    public void setKind(String kinds) {
        this.kind = kinds;
    }

    public void setName(String names) {
        this.name = names;
    }

    public void setAddress(String addresses) {
        this.address = addresses;
    }

    @Override
    public int hashCode() {
        // Starts from the name's hash and folds in each further field as 31 * result + hash, with
        // null counting as 0; all fields null gives 0, and a name hashing to 1 with the rest null
        // gives 31^5 = 28629151.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }

    public void setCategory(String categories) {
        this.category = categories;
    }

    public void setLocation(String locations) {
        this.location = locations;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
