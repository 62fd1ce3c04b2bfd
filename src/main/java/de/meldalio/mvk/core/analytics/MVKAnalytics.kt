package de.meldalio.mvk.core.analytics

/**
 * Where the voice kit reports what happens in it; the host app hands its own in, otherwise
 * initialize falls back to [DefaultMVKAnalytics].
 */
interface MVKAnalytics
