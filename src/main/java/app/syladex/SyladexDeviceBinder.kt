/*
 * Builds tile view models for Syladex speakers: bind returns a SyladexDeviceItem for devices of
 * the Syladex type and null for every other device. The item reads the device's connection,
 * coordinator, playing, group-type and playback-text values once when it is built. Its init block
 * then fills the control, icon, name and state fields that the getters return. If a connected,
 * playing speaker takes the cover-art path and its device is not marked ready, the item sets ready
 * and subscribes to the player-properties stream. A result or an error clears ready again, and
 * changed artwork is decoded into the icon bitmap, stored on the device and announced through the
 * shared BehaviorSubject.
 */
package app.syladex

import io.reactivex.subjects.BehaviorSubject
import app.devicemenu.DeviceRepository
import app.resources.DrawableIds
import app.resources.R
import app.ui.devices.DeviceBinder
import app.ui.devices.DeviceTileDefaults
import app.ui.devices.DeviceTileItem
import dagger.Lazy
import de.meldalio.networking.beans.PlayerProperties
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi
import de.meldalio.smarthomeb2c.commons.event.device.DeviceSyladexChangedEvent
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import android.content.Context
import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the collaborators only to pass them to each new item, so it keeps no per-device state
 * between bind calls.
 */
class SyladexDeviceBinder(
    private val featureFlags: FeatureFlags,
    private val deviceUtils: Lazy<DeviceUiHelper>,
    private val homeDeviceManager: DeviceApi,
    private val remoteControlManager: DeviceRepository,
    private val rxUtils: Lazy<RxUtils>,
    private val sentryHelper: Lazy<SentryHelper>,
    private val syladexDeviceUpdatedSubject: BehaviorSubject<DeviceSyladexChangedEvent>
) : DeviceBinder<DeviceTileItem> {

    override fun bind(
        device: DeviceModel,
        context: Context
    ): DeviceTileItem? {
        // Returns null for any non-Syladex device so another binder can handle it.
        return if (device.type == DeviceType.SYLADEX_DEVICE) {
            // The cast relies on the type check above. Each call builds a fresh item, so every
            // bind recomputes display state from the device's current fields.
            SyladexDeviceItem(
                device as Syladex,
                context,
                featureFlags,
                deviceUtils,
                homeDeviceManager,
                remoteControlManager,
                rxUtils,
                sentryHelper,
                syladexDeviceUpdatedSubject
            )
        } else {
            null
        }
    }

    private class SyladexDeviceItem(
        private val syladexDevice: Syladex,
        private val context: Context,
        private val featureFlags: FeatureFlags,
        private val deviceUtils: Lazy<DeviceUiHelper>,
        private val homeDeviceManager: DeviceApi,
        private val remoteControlManager: DeviceRepository,
        private val rxUtils: Lazy<RxUtils>,
        private val sentryHelper: Lazy<SentryHelper>,
        private val syladexDeviceUpdatedSubject: BehaviorSubject<DeviceSyladexChangedEvent>
    ) : DeviceTileItem {

        /**
         * Mutable display state is written by the update methods in init and later by
         * handlePlayerProperties when the subscription delivers.
         */
        private var deviceControlEnabled = false
        private var shouldShowStateFlag = false
        private var iconRes = 0
        private var controlIconRes = 0
        private var useBitmapFlag = false
        private var iconBitmap: Bitmap? = null
        private var nameText: String? = null
        private var stateText: String? = null
        /**
         * Collects the player-properties subscription that requestPlayerProperties starts.
         */
        private val disposables = CompositeDisposable()
        /**
         * These are snapshots taken at construction, so later changes to the device are not seen
         * by this item.
         */
        private val isConnected = syladexDevice.isDeviceConnected
        private val isMaster = syladexDevice.coordinator
        private val isPlayable = syladexDevice.playing
        private val isPresetMode = syladexDevice.groupType == Syladex.SyladexGroupType.PRESET
        private val isAdhocMode = syladexDevice.groupType == Syladex.SyladexGroupType.ADHOC
        private val playbackText: String = syladexDevice.artistAndTitle

        /**
         * When updateIconState runs here, iconBitmap is still null. On the cover path it therefore
         * always takes the decode branch rather than the reuse branch.
         */
        init {
            updateDeviceControl()
            updateIconState()
            updateControlIcon()
            updateNameText()
            updateStateText()
        }

        override fun getNameText(): String {
            // Throws if the device has no name (an ad-hoc group: no functional name).
            return nameText!!
        }

        override fun shouldShowNameText() = DeviceTileDefaults.defaultShouldShowNameText(this)

        override fun shouldShowStateText() = shouldShowStateFlag

        override fun getDefaultStateText() = 0

        /**
         * stateText stays null on the paths where updateStateText hides the state, so read it only
         * when shouldShowStateText is true.
         */
        override fun getStateText(): String = stateText!!

        override fun shouldScrollStateText() = true

        override fun hasDeviceControl() = deviceControlEnabled

        /**
         * The container appears exactly when the control does, which is only for a group
         * coordinator.
         */
        override fun hasDeviceControlContainer() = hasDeviceControl()

        override fun hasSwitchControl() = false

        override fun isSwitchControlChecked() = false

        override fun getIcon() = iconRes

        override fun shouldUseBitmap() = useBitmapFlag

        /**
         * The bitmap is assigned only on the bitmap paths of updateIconState and
         * handlePlayerProperties. Read it only when shouldUseBitmap is true.
         */
        override fun getIconBitmap(): Bitmap = iconBitmap!!

        override fun getControlIcon() = controlIconRes

        private fun updateControlIcon() {
            // Reads playing from the device directly, which is the same value held in isPlayable.
            controlIconRes = if (syladexDevice.playing)
                DrawableIds.syladex_control_playing else DrawableIds.syladex_control_not_playing
        }

        private fun updateDeviceControl() {
            // Only the coordinator of a group gets the playback control.
            deviceControlEnabled = isMaster
        }

        private fun updateIconState() {
            // Example: a disconnected speaker always gets the plain idle speaker icon, whatever
            // its group type. A connected, stopped preset gets the preset idle icon.
            if (isConnected) {
                if (isPlayable) {
                    // Because && binds tighter than ||, an ad-hoc member that is not coordinator
                    // shows only the static active icon. So does every speaker while the playlists
                    // flag is off.
                    if (isAdhocMode && !isMaster ||
                        !featureFlags.`is`("Speaker.playlists.enabled")
                    ) {
                        applyActiveIconState()
                    } else if (iconBitmap == null) {
                        val cover = syladexDevice.coverImageBytes
                        if (cover == null) {
                            applyActiveIconState()
                        } else {
                            useBitmapFlag = true
                            iconBitmap = deviceUtils.get().decodeBase64Bitmap(cover)
                        }
                        // ready marks a pending request on the device, so this check keeps a
                        // second subscription from starting while one is outstanding.
                        if (!syladexDevice.ready) {
                            requestPlayerProperties(syladexDevice.uuid)
                        }
                    } else {
                        useBitmapFlag = true
                    }
                } else {
                    applyIdleIconState()
                }
            } else {
                useBitmapFlag = false
                iconRes = DrawableIds.syladex_speaker_idle
            }
        }

        private fun updateNameText() {
            // Ad-hoc groups are named by functionalName and all others by name. getNameText
            // asserts the result is non-null.
            nameText = if (isAdhocMode) {
                syladexDevice.functionalName
            } else {
                syladexDevice.name
            }
        }

        private fun updateStateText() {
            val res = context.resources
            if (isConnected) {
                if (isPlayable) {
                    // Example: a playing ad-hoc member that is not coordinator and shares the
                    // coordinator's room hides its state. In another room it shows the track text
                    // or the not-playing string.
                    if (!isAdhocMode || isMaster || !hasSameRoomAsAdhocParent()) {
                        shouldShowStateFlag = true
                        // An empty artist-and-title text falls back to a fixed string.
                        stateText = if (playbackText.isEmpty()) {
                            res.getString(R.string.syladex_not_playing)
                        } else {
                            playbackText
                        }
                    } else {
                        shouldShowStateFlag = false
                    }
                } else {
                    // This mirrors the playing case, with the stopped string as the fallback.
                    if (isAdhocMode && !isMaster && hasSameRoomAsAdhocParent()) {
                        shouldShowStateFlag = false
                    } else {
                        shouldShowStateFlag = true
                        stateText = if (playbackText.isEmpty()) {
                            res.getString(R.string.syladex_stopped)
                        } else {
                            playbackText
                        }
                    }
                }
            } else {
                // A disconnected device always shows connection-lost, whatever its group mode.
                shouldShowStateFlag = true
                stateText = res.getString(R.string.device_state_connection_lost)
            }
        }

        // True when the coordinator of the ad-hoc group sits in the same room as this speaker
        private fun hasSameRoomAsAdhocParent(): Boolean {
            // Scans the devices under this speaker's parent. If several ad-hoc coordinators
            // appear, the last one wins. If none appears, adhocRoomId stays null, and the result
            // is true only when this speaker's roomId is null too.
            val parentDeviceId = syladexDevice.parentUuid
            var adhocRoomId: String? = null
            for (groupDevice in remoteControlManager.getDevicesOfParent(parentDeviceId)) {
                val home = groupDevice as Syladex
                if (home.groupType == Syladex.SyladexGroupType.ADHOC && home.coordinator) {
                    adhocRoomId = home.roomId
                }
            }
            return adhocRoomId == syladexDevice.roomId
        }

        private fun handleError(throwable: Throwable) {
            // Clears ready so a later bind can request again. The user-id tag labels the captured
            // exception with the command that failed.
            syladexDevice.ready = false
            sentryHelper.get().setUserId("onErrorGetPlayerPropertiesCommand")
            sentryHelper.get().captureException(throwable)
        }

        private fun handlePlayerProperties(playerProperties: PlayerProperties?) {
            // ready is cleared first, before the null check, so a null result also allows a new
            // request.
            syladexDevice.ready = false
            if (playerProperties != null) {
                var image: Bitmap? = null
                val currentArtwork = playerProperties.currentArtwork
                if (currentArtwork != null) {
                    image = deviceUtils.get().decodeBase64Bitmap(currentArtwork)
                }
                if (image != null) {
                    useBitmapFlag = true
                    iconBitmap = image
                } else {
                    // Missing artwork, or a decode that yields null, falls back to the static
                    // active icon.
                    applyActiveIconState()
                }
                // Only changed artwork is stored and published, so repeated identical results emit
                // no events on the shared subject.
                if (syladexDevice.coverImageBytes != currentArtwork) {
                    syladexDevice.coverImageBytes = currentArtwork
                    syladexDeviceUpdatedSubject.onNext(DeviceSyladexChangedEvent())
                }
            } else {
                // No field changes on this path, so the icon keeps whatever state init gave it.
                sentryHelper.get().captureMessage("player properties are null")
            }
        }

        /**
         * The branch order gives presets priority, then ad-hoc members that are not coordinator,
         * and otherwise a plain speaker.
         */
        private fun applyIdleIconState() {
            useBitmapFlag = false
            iconRes = if (isPresetMode) {
                DrawableIds.syladex_preset_idle
            } else if (isAdhocMode && !isMaster) {
                DrawableIds.syladex_group_member_idle
            } else {
                DrawableIds.syladex_speaker_idle
            }
        }

        private fun applyActiveIconState() {
            useBitmapFlag = false
            iconRes = if (isPresetMode) {
                DrawableIds.syladex_preset_active
            } else if (isAdhocMode && !isMaster) {
                DrawableIds.syladex_group_member_active
            } else {
                DrawableIds.syladex_speaker_active
            }
        }

        private fun subscribeToPlayerProperties(playerPropertiesFlow: Observable<PlayerProperties?>) {
            // The stream is composed with the transformer from RxUtils before subscribing. Both
            // callbacks mutate this item's display fields.
            disposables.add(playerPropertiesFlow.compose<PlayerProperties?>(rxUtils.get().getAsyncObservableTransformer<PlayerProperties?>())
                .subscribe(this::handlePlayerProperties, this::handleError))
        }

        private fun requestPlayerProperties(deviceId: String) {
            // ready is set before subscribing, so the reset done by either callback always comes
            // after this set.
            syladexDevice.ready = true
            subscribeToPlayerProperties(homeDeviceManager.observePlayerProperties(deviceId))
        }
    }
}
