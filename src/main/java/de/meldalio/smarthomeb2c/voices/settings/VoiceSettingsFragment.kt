/*
 * Builds the voice privacy settings screen, binding its layout to a PrivacySettingsViewModel
 * shared with the activity and listing the lines of a string resource in a RecyclerView. onCreate
 * starts the view model's voice-state observation, and onCreateView inflates and binds the layout,
 * sets up the toolbar, sends an open event and fills the list. hideToolbar only takes effect if it
 * is called before onCreateView, the one place the flag is read.
 */
package de.meldalio.smarthomeb2c.voices.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.ui.binding.PrivacySettingsBinding
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.tracking.Tracker
import voice.settings.PrivacySettingsViewModel
import voice.settings.ItemListAdapter
import javax.inject.Inject

class VoiceSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var preferencesProvider: PreferencesProvider

    @Inject
    lateinit var tracker: Tracker

    private val viewModel by activityViewModels<PrivacySettingsViewModel>()

    lateinit var binding: PrivacySettingsBinding

    /**
     * Never reset, so once set, every view this fragment creates later has no toolbar.
     */
    private var toolbarHidden = false

    fun hideToolbar() {
        toolbarHidden = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate rather than onCreateView, so it happens once for each fragment
        // instance, not each time the view is rebuilt.
        viewModel.observeVoiceState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_voice_settings,
            container,
            false
        )
        binding.setViewModel(viewModel)
        // Lets data-bound LiveData expressions in the layout update while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.footerText.text = getString(ResourceIds2.voice_settings_title)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Sent on every view creation, so returning to a rebuilt view sends the event again.
        tracker.getGlobalFlow().startEvent("voice.settings.open").send()

        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Each line of the resource string becomes one list item; a text with two line breaks
        // gives three items.
        val voiceSettingsAdapter = ItemListAdapter(
            getString(ResourceIds2.voice_settings_lines).lines()
        )

        binding.recyclerView.adapter = voiceSettingsAdapter

        if (toolbarHidden) {
            binding.toolbar.visibility = View.GONE
        }

        return binding.root
    }

}
