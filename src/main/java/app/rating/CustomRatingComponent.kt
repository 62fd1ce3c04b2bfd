/*
 * Rating component built from a style and integer-keyed icons; it passes null as the base class's
 * first argument and wraps the base text in toString.
 */
package app.rating

import app.components.RatingComponent
import app.styles.RatingStyle

class CustomRatingComponent(
    style: RatingStyle,
    val ratingIcons: Map<Int, RatingIcon>
) : RatingComponent(null, style) {
    override fun toString(): String {
        return "CustomRatingComponent{" +
                "style=" + super.toString() +
                ",ratingIcons=" + ratingIcons +
                "}"
    }
}
