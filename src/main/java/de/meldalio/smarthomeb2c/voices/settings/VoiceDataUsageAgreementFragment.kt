/*
 * Shows the "listenVoice" agreement from a view model shared with the activity as a toggle row,
 * and passes toggle changes and save clicks back to it. On view creation it asks for the
 * agreements, then observes the state and error LiveData, then sets up the toolbar and save
 * button. An AgreementList event fills the privacy row, and a SetAgreementStatus event changes
 * nothing on screen. Each error message shows a long toast and disables saving.
 */
package de.meldalio.smarthomeb2c.voices.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.android.support.AndroidSupportInjection
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.ui.binding.DataPrivacyBinding
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

class VoiceDataUsageAgreementFragment : Fragment(LayoutIds.fragment_voice_data_usage_agreement) {

    private val viewModel by activityViewModels<UserAgreementViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataPrivacyBinding.bind(view)

        // The load is requested before the observers are attached, but LiveData still hands its
        // latest value to an observer that is added later.
        viewModel.loadAgreements()
        observeViewModel(binding)
        setupListeners(binding)
    }

    private fun observeViewModel(binding: DataPrivacyBinding) {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is AgreementEvent.AgreementList -> showAgreements(
                    agreementList = it.agreementsList,
                    binding = binding
                )

                is AgreementEvent.SetAgreementStatus -> {
                    // a status result needs no UI update here
                }
            }
        }

        viewModel.errorMessageRes.observe(
            viewLifecycleOwner
        ) {
            // If the fragment is already detached, activity is null and no toast appears, but the
            // save button below is still disabled.
            activity?.runOnUiThread {
                Toast.makeText(this.context, getString(it), Toast.LENGTH_LONG).show()
            }
            binding.saveButton.isEnabled = false
        }
    }

    private fun setupListeners(binding: DataPrivacyBinding) {
        binding.saveButton.setOnClickListener {
            // The fragment does not save anything itself; postValue sets the shared flag on the
            // main thread, and whatever observes saved acts on it.
            viewModel.saved.postValue(true)
        }

        binding.headerSection.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.headerSection.toolbar.title = getString(ResourceIds2.voice_settings_title)
    }

    private fun showAgreements(
        agreementList: List<GetAgreementsListItemDTO>?,
        binding: DataPrivacyBinding
    ) {
        // A null list leaves the privacy row unchanged, while the settings section below is hidden
        // in every case.
        agreementList?.let {
            binding.privacySetting.visibility = View.VISIBLE
            // Only the first agreement with this id is used. If none matches, no text is set and
            // no toggle listener is attached, so toggling reaches no agreement.
            it.firstOrNull { it.tncId == "listenVoice" }?.let { list ->
                list.tncTexts?.firstOrNull()?.let { item ->
                    val descId = item.text
                    // The text is split at its first '.': "Allow audio. Kept briefly." gives
                    // "Allow audio." and "Kept briefly.". The second part skips the dot and the
                    // one character after it. With no '.', the first part is "" and the second
                    // is the whole text.
                    binding.privacySetting.setTitleAndDescriptions(
                        item.displayName,
                        descId?.substring(
                                0,
                                descId.indexOf('.') + 1
                            ),
                        descId?.let {
                            // For text ending in '.', such as "Allow audio." (length 12, dot at
                            // 11), the start index 13 is clamped to 12, so the second part is
                            // empty.
                            if (it.indexOf('.') < 0) it
                            else it.substring((it.indexOf('.') + 2).coerceAtMost(it.length))
                        },
                        list.userAgreement
                    )
                }

                // handle the setting changes
                binding.privacySetting.setOnCheckChangedListener { _, isChecked ->
                    viewModel.updateAgreement(list, isChecked)
                }
            }
        }
        // hide the settings part
        binding.settingsSection.container.visibility = View.GONE
    }
}
