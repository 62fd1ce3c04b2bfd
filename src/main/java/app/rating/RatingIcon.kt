/*
 * One rating icon: its integer value, a description, and its selected and unselected states.
 */
package app.rating

data class RatingIcon(
    val value: Int,
    val description: String,
    val selectedState: RatingIconState,
    val unselectedState: RatingIconState
)
