/*
 * Shows the empty state for house alarm profiles and chooses its two buttons by whether relevant
 * devices exist and whether alarmSystemManager reports sensors without a camera. With devices, the
 * primary button runs the fast setup or forwards assisted setup to the ClickListener, and the
 * secondary button offers assisted setup. Without devices, the buttons offer pairing or an info
 * link. utils and alarmSystemManager are injected in init, and setViews must run with the host
 * activity to set labels, visibility and listeners.
 */
package de.meldalio.smarthomeb2c.alarm.view.emptydataset

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.resources.AppStyles
import app.resources.LayoutIds
import app.resources.StringIds
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmFastSetupDoneFragment
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.databinding.EmptyHouseAlarmProfilesViewBinding

class EmptyHouseAlarmProfilesView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs, de.meldalio.smarthomeb2c.R.attr.emptyHouseAlarmProfilesViewStyle) {

    lateinit var utils: Utils
    lateinit var alarmSystemManager: AlarmSystemManager

    private var _binding: EmptyHouseAlarmProfilesViewBinding? = null
    private val binding get() = _binding!!

    /**
     * Receives assisted-setup requests; while it is null, those clicks are only tracked.
     */
    var listener: ClickListener? = null

    init {
        val appComponent = BraderoApplication.getInstance().appComponent
        appComponent.injectEmptyHouseAlarmProfilesView(this)

        _binding =
            EmptyHouseAlarmProfilesViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun onAssistedSetup() {
        utils.tracker.trackEvent("setup:alarmsystem")
        listener?.onAssistedSetupRequested()
    }

    /**
     * Tracks the same event as assisted setup, then creates the default wizard before the done
     * fragment is shown.
     */
    private fun onFastSetup(activity: FragmentActivity) {
        utils.tracker.trackEvent("setup:alarmsystem")

        val fragment = AlarmFastSetupDoneFragment.newInstance()
        alarmSystemManager.createDefaultWizard()
        utils.dialogHelper.showFragment(
            activity.supportFragmentManager,
            fragment,
            "alarmsystem_fast_setup_done_fragment",
            true
        )
    }

    private fun onPairingWizard(activity: FragmentActivity) {
        val fragment = PairingWizardFragment()
        utils.dialogHelper.showFragment(
            activity.supportFragmentManager,
            fragment,
            "tag_pairing_wizard_fragment",
            true
        )
    }

    private fun onWebviewOpen(activity: FragmentActivity) {
        val message = context.getString(StringIds.openInfoLinkMessage, context.getString(StringIds.infoLinkName))
        AlertDialog.Builder(context, AppStyles.AlertDialogTheme).setMessage(message).setNegativeButton(StringIds.cancel, null)
            .setPositiveButton(StringIds.openLink,
                DialogInterface.OnClickListener { _, _ ->
                    utils.webUtils.openUrl(activity, context.getString(StringIds.infoLinkUrl))
                }).show()
    }

    /**
     * Listeners follow the same flag setViews uses for labels. hasSensorsWithoutCamera is asked
     * again at click time, so the action taken can differ from the label if the sensors change in
     * between.
     */
    private fun setClickListeners(relevantDevicesAvailable: Boolean, activity: FragmentActivity) {
        if (relevantDevicesAvailable) {
            binding.primaryButton.setOnClickListener {
                if (alarmSystemManager.hasSensorsWithoutCamera()) {
                    onFastSetup(activity)
                } else {
                    onAssistedSetup()
                }
            }

            binding.secondaryButton.setOnClickListener { onAssistedSetup() }
        } else {
            binding.primaryButton.setOnClickListener { onPairingWizard(activity) }
            binding.secondaryButton.setOnClickListener { onWebviewOpen(activity) }
        }
    }

    fun setViews(hasRelevantDevices: Boolean, activity: FragmentActivity) {
        val relevantDevicesOnlyOptionId: Int
        val primaryOptionId: Int

        // Primary label: with devices and camera-free sensors, fastSetup; with devices but no such
        // sensors, assistedSetup; without devices, pairDevices.
        primaryOptionId = if (hasRelevantDevices) {
            if (alarmSystemManager.hasSensorsWithoutCamera()) StringIds.fastSetup else StringIds.assistedSetup
        } else {
            StringIds.pairDevices
        }

        relevantDevicesOnlyOptionId =
            if (hasRelevantDevices) StringIds.assistedSetup else StringIds.moreInfo

        // The secondary button is hidden only when devices exist but hasSensorsWithoutCamera is
        // false. In that case the primary button already shows assistedSetup, the same label the
        // secondary button would carry.
        val showRelevantDevicesOnlyButton =
            hasRelevantDevices && alarmSystemManager.hasSensorsWithoutCamera()
                    || !hasRelevantDevices

        binding.primaryButton.setText(primaryOptionId)
        binding.secondaryButton.setText(relevantDevicesOnlyOptionId)
        binding.secondaryButton.visibility =
            if (showRelevantDevicesOnlyButton) VISIBLE else GONE

        setClickListeners(hasRelevantDevices, activity)
    }

    /**
     * Implemented by the host to start assisted setup; this view only tracks the event and
     * forwards it here.
     */
    interface ClickListener {
        fun onAssistedSetupRequested()
    }
}
