/*
 * Adapter entry pairing an optional ListItem and an optional HeaderItem with a mutable isSelected
 * flag. Because isSelected takes part in equals and hashCode, toggling it changes both the item's
 * equality and its hash.
 */
package app.prinotia.list

class PrinoTiaAdapterItem(val listItem: ListItem?, val header: HeaderItem?, var isSelected: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrinoTiaAdapterItem) return false

        if (listItem != other.listItem) return false
        if (header != other.header) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = listItem?.hashCode() ?: 0
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrinoTiaAdapterItem(listItem=$listItem, header=$header, isSelected=$isSelected)"
    }
}
