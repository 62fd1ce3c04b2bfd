package app.database

/**
 * The columns a query reads and the rows it reads them from; a null whereClause reads every row.
 */
class QueryParams(
    val columns: Array<String>,
    val whereClause: WhereClause?
)
