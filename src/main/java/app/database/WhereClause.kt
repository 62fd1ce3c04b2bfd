package app.database

/**
 * The WHERE part of a statement, with "?" placeholders in selection filled from selectionArgs.
 */
class WhereClause(
    val selection: String,
    val selectionArgs: Array<String>
)
