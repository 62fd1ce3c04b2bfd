/*
 * Static helper that builds a RecommendationsPresenterImpl from its nine dependencies and, being
 * in the same package, can reach the package-private constructor.
 */
package app.recommendations;

import analytics.HomeStateManager;

import app.automation2.RoomNameComparator;
import app.recommendation.RecommendationMapper;
import app.resources.StringResources;

import recommendation.RecommendationComponentMapper;
import recommendation.RecommendationController;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;

public final class RecommendationsPresenterImpl_Factory {

  public static RecommendationsPresenterImpl newInstance(HomeStateManager remoteControlStore,
      RecommendationController recommendationRepository, RecommendationMapper itemFactory,
      RecommendationComponentMapper recommendationHelper, RxUtils rxUtils,
      LayoutConfiguration layoutConfiguration, RoomNameComparator comparator,
      SentryHelper sentryHelper, StringResources stringResources) {
    // The arguments pass through in the constructor's order, each call builds a new presenter, and
    // layoutConfiguration is read at that point for the tablet flag.
    return new RecommendationsPresenterImpl(remoteControlStore, recommendationRepository, itemFactory, recommendationHelper, rxUtils, layoutConfiguration, comparator, sentryHelper, stringResources);
  }
}
