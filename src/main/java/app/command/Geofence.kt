/*
 * Holds a geofence's id and name plus optional active flag, event and timestamp.
 */
package app.command

public data class Geofence(
  public val id: String,
  public val name: String,
  public val active: Boolean?,
  public val event: String?,
  public val timestamp: String?
)
