/*
 * Shows the empty state for care alarms with two buttons. One opens the pairing wizard; the other
 * asks for confirmation and then passes the info link URL to webUtils.openUrl. Utils is injected
 * in init before the layout is inflated. setClickListeners must be called with the hosting
 * activity before either button does anything.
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
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.PairingWizardFragment
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.databinding.EmptyPrinoTiaViewBinding

class EmptyCareAlarmsView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs, de.meldalio.smarthomeb2c.R.attr.emptyCareAlarmsViewStyle) {

    /**
     * Filled by appComponent in init; reading it before injection throws.
     */
    lateinit var utils: Utils

    private var _binding: EmptyPrinoTiaViewBinding? = null
    private val binding get() = _binding!!

    init {
        val appComponent = BraderoApplication.getInstance().appComponent
        appComponent.injectEmptyCareAlarmsView(this)

        _binding = EmptyPrinoTiaViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setClickListeners(activity: FragmentActivity) {
        // Shows the pairing wizard through dialogHelper in the activity's fragment manager, under
        // a fixed tag.
        binding.secondaryButton.setOnClickListener {
            val fragment = PairingWizardFragment()
            utils.dialogHelper.showFragment(
                activity.supportFragmentManager,
                fragment,
                "tag_pairing_wizard_fragment",
                true
            )
        }

        binding.primaryButton.setOnClickListener {
            // The info link name is inserted into the message format. Cancel only dismisses the
            // dialog; just the positive button opens the URL.
            val message = context.getString(StringIds.openInfoLinkMessage, context.getString(StringIds.infoLinkName))
            AlertDialog.Builder(context, AppStyles.AlertDialogTheme).setMessage(message).setNegativeButton(StringIds.cancel, null)
                .setPositiveButton(
                    StringIds.openLink,
                    DialogInterface.OnClickListener { _, _ ->
                        utils.webUtils.openUrl(activity, context.getString(StringIds.infoLinkUrl))
                    }).show()
        }
    }
}
