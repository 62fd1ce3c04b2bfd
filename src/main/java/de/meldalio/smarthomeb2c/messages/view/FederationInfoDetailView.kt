/*
 * Shows the detail screen for a federation notification inside a scroll view. Construction injects
 * dependencies, inflates the layout into the view itself and builds the message item for its date
 * and time text. It then fills the title and body from feature-flag strings chosen by device
 * language and wires two buttons: one starts login on the hosting activity, the other opens
 * registration through WebUtils.
 */
package de.meldalio.smarthomeb2c.messages.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.core.text.HtmlCompat
import app.resources.ResourceIds2
import de.meldalio.networking.beans.Notification
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity
import de.meldalio.smarthomeb2c.commons.util.WebUtils
import de.meldalio.smarthomeb2c.databinding.MigrationMessageDetailsBinding
import de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder
import java.util.Locale
import javax.inject.Inject

@SuppressLint("ViewConstructor")
class FederationInfoDetailView(
    message: Notification,
    context: Context
) :
    ScrollView(context) {

    private var _binding: MigrationMessageDetailsBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var messagesBuilder: MessagesBuilder

    @Inject
    lateinit var webUtils: WebUtils

    @Inject
    lateinit var featureFlags: FeatureFlags

    init {
        // Injection must run first in init, because messagesBuilder, webUtils and featureFlags are
        // lateinit and are read immediately below.
        BraderoApplication.getInstance().appComponent.injectFederationInfoDetailView(this)
        val inflater = LayoutInflater.from(context)
        _binding = MigrationMessageDetailsBinding.inflate(inflater, this, true)

        val messageItem = messagesBuilder.buildMessage(message)

        binding.titleText.text = titleAndDescription.first
        // The flag text is wrapped in a paragraph and parsed as HTML in compact mode, so any
        // markup in the flag value is rendered rather than shown literally.
        binding.detailText.text = HtmlCompat.fromHtml(
            "<p>" + titleAndDescription.second + "</p>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.messageText.text =
            context.getString(ResourceIds2.federation_info_message, messageItem?.dateText, messageItem?.timeText)

        binding.primaryButton.setOnClickListener {
            // If the view's context is not a BaseMainActivity, the click does nothing.
            if (context is BaseMainActivity) {
                context.startTelekomLogin()
            }
        }

        binding.secondaryButton.setOnClickListener {
            webUtils.openRegistration(context as BaseMainActivity)
        }
    }

    private val titleAndDescription: Pair<String, String>
        get() {
            // Only English selects the en keys; every other language falls back to the de keys.
            // The getter reads the flags again on each access.
            if (Locale.getDefault().language == Locale("en").language) {
                return Pair(
                    featureFlags.getString("Migration.TLogin.dialog.title.en"),
                    featureFlags.getString("Migration.TLogin.dialog.text.en")
                )
            } else {
                return Pair(
                    featureFlags.getString("Migration.TLogin.dialog.title.de"),
                    featureFlags.getString("Migration.TLogin.dialog.text.de")
                )
            }
        }

}
