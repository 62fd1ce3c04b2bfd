/*
 * Lists the available applets under a header and opens a screen for the chosen applet type on top
 * of the list. Dependencies are injected in onAttach, and the list is built in onViewCreated from
 * the repository's applet list. Each row tap goes through openApplet, which pushes a fragment onto
 * the parent fragment manager's back stack and then records the choice with the tracker. The
 * camera entry opens nothing but is still tracked.
 */
package de.meldalio.smarthomeb2c.dashboard.applets

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.applet.AppletSelectionAdapter
import app.applets.AppletRepository
import app.ui.binding.RecyclerWithHeaderBinding
import app.core.FragmentTransactionHelper
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemFragment
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.util.Utils
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment
import de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment
import javax.inject.Inject
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringIds

class EditAppletsFragment : Fragment(LayoutIds.edit_applets_fragment) {

    @Inject lateinit var appletsMapper: AppletRepository

    @Inject lateinit var utils: Utils

    @Inject lateinit var dashboardTracker: DashboardTracker

    companion object {
        private const val TAG_ALARM_SYSTEM = "tag_alarm_system_fragment"
        private const val TAG_HOUSE_SITTER = "tag_situation_virtual_resident_fragment"
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are set before later callbacks such
        // as onViewCreated read them.
        BraderoApplication.getInstance().triggerComponent.injectEditAppletsFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RecyclerWithHeaderBinding.bind(view)
        setupView(binding)
    }

    private fun setupView(binding: RecyclerWithHeaderBinding) {
        binding.header.titleText.setText(StringIds.editAppletsTitle)
        // The toolbar's navigation icon triggers the same back action as the system back button.
        binding.header.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // The function reference ::openApplet is the row-click callback, so the adapter hands the
        // tapped AppletType back here.
        val adapter = AppletSelectionAdapter(appletsMapper.getAppletList(), ::openApplet)
        binding.list.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    private fun openApplet(appletType: AppletType) {
        when (appletType) {
            AppletType.ALARM -> showAlarmSystem()
            AppletType.HOUSE_SITTER -> showHouseSitter()
            AppletType.HEATING -> showHeatingProfiles()
            AppletType.CAMERA -> showCamera()
        }
        // Tracking runs after the screen is opened, and for every type including CAMERA. The label
        // is the enum name, so HEATING is tracked as "HEATING".
        dashboardTracker.trackEcosystemEdit(appletType.toString())
    }

    private fun showHouseSitter() {
        showFragment(HouseSitterFragment(), TAG_HOUSE_SITTER)
    }

    private fun showAlarmSystem() {
        val alarmSystemFragment = AlarmSystemFragment.create(true)
        showFragment(alarmSystemFragment, TAG_ALARM_SYSTEM)
    }

    private fun showHeatingProfiles() {
        // This literal serves as both the fragment tag and the back-stack entry name, like the
        // companion constants do for the other screens.
        val tag = "HeatingProfilesOverviewFragment"

        showFragment(HeatingProfilesOverviewFragment(), tag)
    }

    private fun showCamera() {
        // The camera applet has no screen to open.
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        val transaction = parentFragmentManager.beginTransaction()
        FragmentTransactionHelper.prepare(transaction)
        // The fragment is added, not replaced, so this list stays in the container beneath the new
        // screen, and the back-stack entry lets back remove the added fragment. commit is
        // asynchronous, so the fragment appears once the transaction executes.
        transaction.add(ResourceIds.fragmentContainer, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }
}
