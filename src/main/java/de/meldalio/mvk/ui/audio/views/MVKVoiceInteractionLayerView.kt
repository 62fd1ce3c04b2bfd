/*
 * Hosts the voice interaction layout: a recording button plus main and sub text views, driven by a
 * lazily built MVKAudioRecordingViewController. At construction the view registers itself as that
 * controller's state listener, so recording events come back into the callbacks here. These write
 * recognised text into the main view and the reply or a suggestion tip into the sub view.
 * Vocalisation that ends or is skipped goes through closeConversation, while cancellation and
 * errors clear the views; onDestroy passes teardown on to the controller.
 */
package de.meldalio.mvk.ui.audio.views

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO
import de.meldalio.mvk.ui.audio.MVKAudioRecordingStateListener
import de.meldalio.mvk.ui.audio.controller.MVKAudioRecordingViewController
import de.meldalio.mvk.ui.utils.helpers.PermissionsCallbackListener
import app.device4.DeviceHelper
import app.resources.ids.AppContainer
import extensions.setTextOrHide
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.welvotra.sdks.smartvoicekitwidgets.Layouts as LayoutIds
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import com.welvotra.sdks.smartvoicekitwidgets.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import skills.quickreply.QuickReplyProvider
import speech.markup.SpeechTiming
import kotlin.random.Random

class MVKVoiceInteractionLayerView(
        context: Context,
        val lifecycleOwner: LifecycleOwner? = null
) : FrameLayout(context), MVKAudioRecordingStateListener {

    companion object {
        /**
         * Wait in milliseconds after listening starts before a quick-reply tip may be shown.
         */
        private const val VOICE_TIP_DELAY = 2000L
        /**
         * Upper bound compared with Random.nextFloat(), which lies in [0, 1), so a tip is chosen
         * about 40% of the time.
         */
        private const val FOLLOW_UP_VOICE_TIP_PROBABILITY = 0.4f
    }

    /**
     * Read by closeConversation and changed only through enableReprompts.
     */
    private var enableReprompts = true

    /**
     * First accessed from init through addConnectionListener, so the controller is in fact built
     * during construction.
     */
    private val audioRecorderController by lazy {
        return@lazy MVKAudioRecordingViewController(context, true, lifecycleOwner = lifecycleOwner)
    }

    init {
        inflate(context, LayoutIds.voiceInteractionLayout, this)
        // Registers this view for the controller's state callbacks below; it also forces creation
        // of the lazy controller.
        addConnectionListener(this)
        findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).setIconAvailableResId(0) // Clear the default icons
        findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).setIconUnavailableResId(0)
        // The button starts in CONNECTING, which AudioStateClickListener treats as a cancel on
        // click.
        findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).setState(AudioRecordingViewState.CONNECTING)
    }

    /**
     * With reprompts on and isConversationFinished() false, only the texts are cleared. Otherwise
     * the controller stops listening and the button is put into VOCALISING.
     */
    private fun closeConversation() {
        if (enableReprompts && !this.isConversationFinished()) {
            findViewById<TextView>(ViewIds.mainTextView).setTextOrHide("")
            findViewById<TextView>(ViewIds.subTextView).setTextOrHide("")
        } else {
            this.audioRecorderController.stopListening()
            findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).setState(AudioRecordingViewState.VOCALISING)
        }
    }

    private fun showFollowUpUtterance(): Boolean {
        val rand = Random.nextFloat()
        return rand <= FOLLOW_UP_VOICE_TIP_PROBABILITY
    }

    fun addConnectionListener(listener: MVKAudioRecordingStateListener) {
        this.audioRecorderController.addStateListener(listener)
    }

    fun addPermissionListener(listener: PermissionsCallbackListener) {
        this.audioRecorderController.addPermissionsListener(listener)
    }

    /**
     * Estimate based on the current character counts of both text views, so it should be called
     * after the texts are set.
     */
    fun calculateDisplayTime(): Long {
        return SpeechTiming.estimateDuration(
                findViewById<TextView>(ViewIds.mainTextView).text.length,
                findViewById<TextView>(ViewIds.subTextView).text.length)
    }

    fun clearViews() {
        findViewById<TextView>(ViewIds.mainTextView).setTextOrHide("")
        findViewById<TextView>(ViewIds.subTextView).setTextOrHide("")
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).visibility = View.INVISIBLE
    }

    fun enableReprompts(isEnabled: Boolean) {
        enableReprompts = isEnabled
        // Also enables or disables the controller itself, not only the reprompt flag.
        this.audioRecorderController.setEnabled(isEnabled)
    }

    fun enableVoiceButtonClick(isEnabled: Boolean) {
        findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).isClickable = isEnabled
    }

    fun isConversationFinished(): Boolean {
        return this.audioRecorderController.isActive()
    }

    override fun onConnecting() {
        DeviceHelper.initialize()
    }

    fun onDestroy() {
        this.audioRecorderController.onDestroy()
    }

    override fun onEndOfSpeechDetected() {
    }

    override fun onPartialResultAvailable(text: String) {
        findViewById<TextView>(ViewIds.mainTextView).setTextOrHide(text);
    }

    override fun onRequestCancelled() {
        clearViews()
    }

    override fun onResultError(error: Throwable) {
        DeviceHelper.initialize()
    }

    override fun onResultSuccess(textInvokeResult: TextInvokeResultDTO) {
        // The main text is changed only when the recogniser returned text; otherwise the previous
        // text stays.
        if (null != textInvokeResult.stt?.text) {
            findViewById<TextView>(ViewIds.mainTextView).setTextOrHide(textInvokeResult.stt?.text)
        }

        // Because && binds tighter than ||, non-empty reply text is always shown. When it is null
        // or empty, showFollowUpUtterance is drawn: about 60% of the time the empty text is passed
        // on, and otherwise a fixed channel tip is formatted into the sub view.
        if (null != textInvokeResult.text && textInvokeResult.text?.isNotEmpty() == true
                || !this.showFollowUpUtterance()) {
            findViewById<TextView>(ViewIds.subTextView).setTextOrHide(textInvokeResult.text)
        } else {
            val channelName = "Schalte auf Pro Sieben"
            findViewById<TextView>(ViewIds.subTextView).setTextOrHide(context.getString(StringResources.switchToChannel, channelName))
        }
    }

    override fun onStartListening() {
        // After the delay, a tip is fetched only if nothing has been recognised yet, that is, the
        // main text is still empty.
        CoroutineScope(Dispatchers.Default).launch {
            delay(VOICE_TIP_DELAY)
            findViewById<TextView>(ViewIds.mainTextView).text.let{
                if (null==it || it.isEmpty()) {
                    Single.just(AppContainer.quickReplyProvider().pickQuickReplies(1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                // An empty list from a custom provider is replaced by the default
                                // provider's suggestions.
                                if (it.isEmpty() && AppContainer.quickReplyProvider() !is QuickReplyProvider) {
                                    QuickReplyProvider().pickQuickReplies(1)
                                } else {
                                    it
                                }
                            }
                            .subscribe(Consumer {
                                // With an empty list, even after the fallback, the sub text is
                                // left untouched.
                                if (it.isNotEmpty()) {
                                    findViewById<TextView>(ViewIds.subTextView).setTextOrHide(context.getString(StringResources.switchToChannel, it[0]))
                                }
                            }, Consumer<Throwable> { throwable ->
                                Log.e("MVKVoiceInteractionLaye", "error showing voice tip", throwable)
                            }
                            )
                }
            }
        }
    }

    override fun onVocalisationCancelled() {
        this.clearViews()
    }

    /**
     * Ending and skipping share closeConversation, whereas cancellation and errors call
     * clearViews.
     */
    override fun onVocalisationEnd() {
        this.closeConversation()
    }

    override fun onVocalisationError() {
        this.clearViews()
    }

    override fun onVocalisationSkipped() {
        this.closeConversation()
    }

    override fun onVocalisationStart() {
        DeviceHelper.initialize()
    }

    fun registerLifecycle(lifecycle: Lifecycle) {
        this.audioRecorderController.bindLifecycle(lifecycle)
        // Both the controller and the button observe the same lifecycle.
        findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).registerLifecycle(lifecycle)
    }

    fun setCustomAudioRecorderRepository(audioRepository: AudioRecorderRepository) {
        this.audioRecorderController.setAudioRepository(audioRepository)
    }

    fun showErrorMessage(errorMessage: String) {
        findViewById<TextView>(ViewIds.mainTextView).text = errorMessage
    }

    /**
     * Views are cleared before the controller starts listening and gets the button attached; the
     * button is shown only after that.
     */
    fun startListen() {
        val controller = this.audioRecorderController
        clearViews()
        controller.setListening(true)
        controller.attachView(findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView))
        findViewById<MVKAudioRecordingView>(ViewIds.audioRecordingView).visibility = View.VISIBLE
    }

    /**
     * Only the sub text is cleared, and the main text stays; the controller is then reset.
     */
    fun stopListen() {
        findViewById<TextView>(ViewIds.subTextView).setTextOrHide("")
        this.audioRecorderController.reset()
    }
}
