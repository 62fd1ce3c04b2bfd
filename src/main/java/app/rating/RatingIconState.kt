/*
 * One visual state of a rating icon, pairing an icon style with an icon string.
 */
package app.rating

import app.styles.IconStyle

data class RatingIconState(
    val style: IconStyle,
    val icon: String
)
