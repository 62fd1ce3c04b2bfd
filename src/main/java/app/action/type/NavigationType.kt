package app.action.type

/**
 * Where a card's navigate action leads: the same landing kinds a notification uses.
 */
typealias NavigationType = app.notification3.LandingType
