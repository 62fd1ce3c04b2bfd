/*
 * Snapshot of the welcome screen: loaded recommendations, selected id and current mode.
 */
package app.welcome

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation

data class WelcomeRecommendationsState(
    val recommendations: List<Recommendation>, val recommendationToShow: String, val screenState: ScreenState
)
