/*
 * Shows one conversation entry in detail. The JSON in the arguments is turned back into a
 * ConversationEntry in onCreate, and once the view exists its request, response, card and device
 * fields are written into text views. Each JSON block first uses the entry's stored raw text and
 * falls back to serializing the object again. Three buttons copy the same text to the clipboard
 * and confirm with a toast.
 */
package com.welvotra.sdks.smartvoicekitui.screens.code

import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutResources
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.utils.FailureReporter
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseFragment
import com.welvotra.sdks.smartvoicekitui.utils.viewbinding.viewBinding
import databinding.FragmentCodeBinding
import gf.showToastRes
import gf.toRawJson
import gg.ClipboardHelper

class CodeFragment : BaseFragment(LayoutResources.fragment_code) {

    companion object Factory {
        fun newInstance(
            args: Bundle
        ): CodeFragment {
            val fragment = CodeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only parseEntryArgument sets this and bindViews reads it, so it must be assigned before the
     * view is created.
     */
    private lateinit var conversationEntry: ConversationEntry

    private val binding by viewBinding(FragmentCodeBinding::bind)

    /**
     * BaseFragment hook; here it only clears FailureReporter.
     */
    override fun onStopCleanup() {
        FailureReporter.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsing happens in onCreate, which runs before onViewCreated, so the entry is ready when
        // bindViews reads it.
        parseEntryArgument()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun parseEntryArgument() {
        arguments?.let { args ->
            val gson = Gson()
            val json = args.getString("ENTRY_EXTRA")
            // A missing or blank extra returns early and leaves conversationEntry unassigned.
            if (json.isNullOrBlank()) {
                return
            }

            conversationEntry = gson.fromJson(json, ConversationEntry::class.java)
            // The selection flags arrive with the JSON; all three are cleared so this copy starts
            // with none set.
            conversationEntry.isRequestSelected = false
            conversationEntry.isResponseSelected = false
            conversationEntry.isCardSelected = false
        }
    }

    private fun bindViews() = binding.run {
        conversationView.bind(conversationEntry, false)

        tvSkill.text =
            conversationEntry.request?.skillId ?: "NA"

        tvAnswerType.text =
            conversationEntry.response?.skill?.resultType ?: "NA"

        tvDeviceName.text =
            conversationEntry.device?.name ?: "N/A"

        tvDeviceId.text =
            conversationEntry.device?.serialNumber ?: "N/A"

        // Fallback order: the stored rawJson, then toRawJson() on the request object, then "NA"
        // when there is no request. For example, a request whose rawJson is null shows the object
        // serialized again.
        tvRequest.text = conversationEntry.request?.rawJson
            ?: conversationEntry.request?.toRawJson() ?: "NA"

        tvResponse.text = conversationEntry.response?.rawJson
            ?: conversationEntry.response?.toRawJson() ?: "NA"

        // The card is reached through the response, so a missing response and a missing smartcard
        // both end in "NA".
        tvCard.text = conversationEntry.response?.smartcard?.rawJson
            ?: conversationEntry.response?.smartcard?.toRawJson() ?: "NA"

        btnCopyRequest.setOnClickListener {
            // The copy buttons use the same toRawJson fallback as the displayed text.
            ClipboardHelper.copy(requireContext(), conversationEntry.request?.rawJson
                ?: conversationEntry.request?.toRawJson())
            // The toast appears after every tap, whatever value was passed to the clipboard.
            showToastRes(this@CodeFragment, StringResources.code_copied, 0)
        }

        btnCopyResponse.setOnClickListener {
            ClipboardHelper.copy(requireContext(), conversationEntry.response?.rawJson
                ?: conversationEntry.response?.toRawJson())
            showToastRes(this@CodeFragment, StringResources.code_copied, 0)
        }

        btnCopyCard.setOnClickListener {
            ClipboardHelper.copy(requireContext(), conversationEntry.response?.smartcard?.rawJson
                ?: conversationEntry.response?.smartcard?.toRawJson())
            showToastRes(this@CodeFragment, StringResources.code_copied, 0)
        }
    }
}
