/*
 * Value object for a list header, equal to another when groupId and headerName both match.
 * hashCode combines those two fields with a factor of 31, and toString prints both.
 */
package app.prinotia.list

class HeaderItem(val groupId: String, val headerName: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false

        if (groupId != other.groupId) return false
        if (headerName != other.headerName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + headerName.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderItem(groupId=$groupId, headerName=$headerName)"
    }
}
