package de.meldalio.mvk.core.analytics

/** The analytics used when the host app hands none in: it reports nothing. */
class DefaultMVKAnalytics : MVKAnalytics
