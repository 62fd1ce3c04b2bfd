/*
 * Shows a frameless dialog that asks the user to move their account, with a title and HTML body
 * read from feature-flag strings picked by device language. Dagger fills the injected fields in
 * onAttach, onCreateView inflates the binding, and onViewCreated records an automatic showing, if
 * this is one, and then wires the UI. Each click handler first sends a tracking event. Close and
 * later only dismiss the dialog, one button calls the caller's confirm callback, and another opens
 * registration in the host activity.
 */
package de.meldalio.smarthomeb2c.migration

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import app.ui.binding.ScrollFormBinding
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.util.WebUtils
import de.meldalio.tracking.Tracker
import dagger.android.support.AndroidSupportInjection
import app.notification2.NotificationRepository
import app.migration2.MigrationPromptChecker
import app.resources.AppStyles
import java.util.Locale
import javax.inject.Inject

/**
 * When manuallyOpened is false, showing the dialog counts as an automatic prompt and is recorded
 * in onViewCreated.
 */
class FederateAccountDialog(
    private val manuallyOpened: Boolean,
    private val confirmListener: () -> Unit,
) : DialogFragment() {

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var shouldShowMigrationDialog: MigrationPromptChecker

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var webUtils: WebUtils

    @Inject
    lateinit var smarthomeNotificationManager: NotificationRepository

    private var binding: ScrollFormBinding? = null
    /**
     * Non-null access to binding; it only works between onCreateView and onDestroyView and throws
     * a NullPointerException outside that window.
     */
    private val requireBinding get() = binding!!

    private fun setupUi() {
        tracker.getGlobalFlow()
            .startEvent("migration.info.displayed")
            .send()

        val (title, text) = getLocalizedTexts()
        // The flag text may carry HTML markup, so it is wrapped in a paragraph and parsed into
        // styled text for the body view.
        val spannedText: Spanned = HtmlCompat.fromHtml("<p>$text</p>", HtmlCompat.FROM_HTML_MODE_COMPACT)

        requireBinding.apply {
            footerText.text = title
            bodyText.text = spannedText

            topIcon.setOnClickListener(::onCloseClicked)
            firstButton.setOnClickListener(::onLaterClicked)
            titleText.setOnClickListener(::onTLoginClicked)
            secondButton.setOnClickListener(::onRegisterClicked)
        }
    }

    private fun onCloseClicked(view: View) {
        tracker.getGlobalFlow()
            .startEvent("migration.close.clicked")
            .send()
        dismiss()
    }

    private fun onLaterClicked(view: View) {
        tracker.getGlobalFlow()
            .startEvent("migration.later.clicked")
            .send()
        dismiss()
    }

    private fun onTLoginClicked(view: View) {
        tracker.getGlobalFlow()
            .startEvent("migration.tLogin.clicked")
            .send()

        // Unlike close and later, this handler does not dismiss the dialog; the callback decides
        // what follows.
        confirmListener.invoke()
    }

    private fun onRegisterClicked(view: View) {
        tracker.getGlobalFlow()
            .startEvent("migration.register.clicked")
            .send()

        webUtils.openRegistration(requireActivity())
    }

    private fun getLocalizedTexts() =
        if (Locale.getDefault().language == Locale("en").language) {
            featureFlags.getString("Migration.TLogin.dialog.title.en") to featureFlags.getString("Migration.TLogin.dialog.text.en")
        } else {
            featureFlags.getString("Migration.TLogin.dialog.title.de") to featureFlags.getString("Migration.TLogin.dialog.text.de")
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onViewCreated and the click handlers read the lateinit
        // fields.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, AppStyles.dialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An automatic showing marks the prompt as shown and reports federation completion with
        // the current epoch milliseconds; a manual open skips both.
        if (!manuallyOpened) {
            shouldShowMigrationDialog.markDialogShown()
            smarthomeNotificationManager.onFederationCompleted(System.currentTimeMillis())
        }

        setupUi()
    }

}
