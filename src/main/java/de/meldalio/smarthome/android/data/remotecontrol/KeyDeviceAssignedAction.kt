/*
 * Describes one action assigned to a remote-control button: its trigger, the button, an ordering
 * value and a kind, plus optional command, home-state, scene or device details.
 */
package de.meldalio.smarthome.android.data.remotecontrol

data class KeyDeviceAssignedAction @JvmOverloads constructor(
  val triggerType: String,
  val buttonUid: String,
  val command: String? = null,
  val homeState: String? = null,
  val sceneId: String? = null,
  val sceneName: String? = null,
  val sceneIcon: String? = null,
  var deviceModel: DeviceModel? = null,
  val keyDeviceType: KeyDeviceType,
  val triggerOrder: Int
) {
  /**
   * Kind of target the action addresses; EMPTY is one of the five values alongside the four
   * concrete targets.
   */
  enum class KeyDeviceType {
    HOME, SCENE, ALARM, DEVICE, EMPTY
  }
}
