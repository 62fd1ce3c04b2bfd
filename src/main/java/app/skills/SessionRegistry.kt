/*
 * Holds one process-wide, mutable token that is null until some caller sets it.
 */
package app.skills

object SessionRegistry {

    var currentToken: String? = null

}
