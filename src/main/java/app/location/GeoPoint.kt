package app.location

import kotlinx.serialization.Serializable

/** A latitude and longitude pair, sent as a location attribute. */
@Serializable
data class GeoPoint(val latitude: Double, val longitude: Double)
