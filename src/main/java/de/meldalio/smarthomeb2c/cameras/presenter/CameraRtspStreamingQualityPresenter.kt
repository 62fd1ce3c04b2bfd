/*
 * Drives the RTSP streaming quality parts of a camera screen through a
 * CameraRtspStreamingQualityView. It resets or hides the live video section, toggles the quality
 * info and opens the device management fragment. Two volatile flags record whether live and
 * recording streaming have started, and resetStreamingFlags clears both together. The companion
 * turns a numeric quality level into a string resource id through an enum ordered by ordinal.
 */
package de.meldalio.smarthomeb2c.cameras.presenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter
import de.meldalio.smarthomeb2c.commons.util.Utils
import quality.CameraRtspStreamingQualityView
import quality.NullCameraRtspStreamingQualityView
import app.resources.StringIds

class CameraRtspStreamingQualityPresenter(
    private val featureFlags: FeatureFlags,
    private val utils: Utils
) :
    BasePresenter<CameraRtspStreamingQualityView>() {

    @Volatile
    private var liveStarted = false

    @Volatile
    private var recordingStarted = false

    override fun nullView(): CameraRtspStreamingQualityView {
        return NullCameraRtspStreamingQualityView()
    }

    /**
     * Restores the section defaults first and then hides the quality views and the info line, so
     * the hide calls are applied last.
     */
    fun resetLiveVideoSection() {
        view().restoreLiveVideoSectionDefaults()
        view().hideAllNetworkQualityViews()
        view().hideLiveVideoInfoLine()
    }

    /**
     * Does the same hiding as resetLiveVideoSection without restoring the defaults, so the rest of
     * the section keeps its current state.
     */
    fun hideNetworkQualityInfo() {
        view().hideAllNetworkQualityViews()
        view().hideLiveVideoInfoLine()
    }

    fun toggleQualityInfo() {
        view().toggleRtspStreamingQualityInfoVisibility()
    }

    /**
     * Passes setupConfigUid in the fragment arguments under argument_device_id_key_hints. The
     * fragment is then shown through the dialog helper under a fixed tag, which lets the fragment
     * manager find it again.
     */
    fun showManageDevices(setupConfigUid: String, fragmentManager: FragmentManager) {
        val bundle = Bundle().apply {
            putString("argument_device_id_key_hints", setupConfigUid)
        }
        val fragment = ManageDevicesFragment().apply {
            arguments = bundle
        }
        utils.dialogHelper.showFragment(
            fragmentManager,
            fragment,
            "tag_config_device_fragment",
            true
        )

    }

    /**
     * Both flags are volatile, so once these writes happen, other threads read false.
     */
    fun resetStreamingFlags() {
        liveStarted = false
        recordingStarted = false
    }

    companion object {
        /**
         * Declaration order matters because getQualityStringRes indexes values() by ordinal: 0 is
         * no connection and 4 is excellent.
         */
        private enum class QualityLevel {
            RTSP_STREAMING_QUALITY_LEVEL_NO_CONNECTION,
            RTSP_STREAMING_QUALITY_LEVEL_POOR,
            RTSP_STREAMING_QUALITY_LEVEL_MODERATE,
            RTSP_STREAMING_QUALITY_LEVEL_GOOD,
            RTSP_STREAMING_QUALITY_LEVEL_EXCELLENT
        }

        private val qualityLabels = mapOf(
            QualityLevel.RTSP_STREAMING_QUALITY_LEVEL_NO_CONNECTION to StringIds.rtspQualityNoConnection,
            QualityLevel.RTSP_STREAMING_QUALITY_LEVEL_POOR to StringIds.rtspQualityPoor,
            QualityLevel.RTSP_STREAMING_QUALITY_LEVEL_MODERATE to StringIds.rtspQualityModerate,
            QualityLevel.RTSP_STREAMING_QUALITY_LEVEL_GOOD to StringIds.rtspQualityGood,
            QualityLevel.RTSP_STREAMING_QUALITY_LEVEL_EXCELLENT to StringIds.rtspQualityExcellent,
        )

        // Maps a quality level index to its label, falling back to the excellent label
        fun getQualityStringRes(level: Int): Int {
            // The level is used directly as an ordinal, so 2 gives MODERATE and then
            // rtspQualityModerate. The level must be within 0..4, because values() is indexed
            // without a check and any other value throws.
            return qualityLabels[QualityLevel.values()[level]]
                ?: qualityLabels[QualityLevel.RTSP_STREAMING_QUALITY_LEVEL_EXCELLENT]
                ?: StringIds.rtspQualityNoConnection
        }
    }
}
