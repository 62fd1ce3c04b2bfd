/*
 * Wraps the app's injected HTTP clients and an audio repository behind one object, so callers get
 * RxJava Singles, Completables and Flowables instead of talking to the APIs directly. Voice
 * sending and observing pass straight through to mvkAudioRepository, which exists only after
 * initAudioRepository has run. Several request methods report failures to the app's voice event
 * listener, using the environment's base URL plus a fixed path, and the error still reaches the
 * subscriber unless a later operator replaces it. The history, action card and text invoke calls
 * read the raw body once, parse it with Gson into a DTO and attach the same JSON pretty-printed.
 */
package voice.conversation

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.resources.ids.AppContainer
import app.skills.MvkAudioRepository
import app.socket.Callback2
import app.socket.Timing
import app.state2.VoiceError
import app.state2.analyticsDescription
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.StateTransition
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.websocket.WebSocketEvent
import de.meldalio.mvk.core.source.local.model.ActionCard
import de.meldalio.mvk.core.source.local.model.conversation.SmartcardHackType
import de.meldalio.mvk.core.source.remote.api.ActionCardsApi
import de.meldalio.mvk.core.source.remote.api.AudioConversationApi
import de.meldalio.mvk.core.source.remote.api.DevicesApi
import de.meldalio.mvk.core.source.remote.api.FeedbackApi
import de.meldalio.mvk.core.source.remote.api.HistoryApi
import de.meldalio.mvk.core.source.remote.api.LoginApi
import de.meldalio.mvk.core.source.remote.api.SkillsCatalogApi
import de.meldalio.mvk.core.source.remote.api.SpeechToTextDetailsApi
import de.meldalio.mvk.core.source.remote.api.TextConversationApi
import de.meldalio.mvk.core.source.remote.api.TextToSpeechApi
import de.meldalio.mvk.core.source.remote.api.TncApi
import de.meldalio.mvk.core.source.remote.model.request.authentication.LoginIDMRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.LoginRefreshRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.LogoutRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.authentication.PlatformAuthCodeExchangeRequest
import de.meldalio.mvk.core.source.remote.model.request.authentication.PlatformAuthUrlRequest
import de.meldalio.mvk.core.source.remote.model.request.conversation.TextRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.conversation.TextToSpeechRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.feedback.FeedbackRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.history.HistoryDeleteRequestDTO
import de.meldalio.mvk.core.source.remote.model.request.tnc.SaveAgreementDTO
import de.meldalio.mvk.core.source.remote.model.request.tnc.SaveAgreementsListDTO
import de.meldalio.mvk.core.source.remote.model.response.authentication.PlatformAuthCodeExchangeResponse
import de.meldalio.mvk.core.source.remote.model.response.authentication.TokenDTO
import de.meldalio.mvk.core.source.remote.model.response.conversation.SpeechToTextSupportedFormatsDTO
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO
import de.meldalio.mvk.core.source.remote.model.response.devices.DeviceMetadataDTO
import de.meldalio.mvk.core.source.remote.model.response.devices.DevicesEntries
import de.meldalio.mvk.core.source.remote.model.response.devices.SpeakersDTO
import de.meldalio.mvk.core.source.remote.model.response.history.ActionCardsResponseDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntriesResponseDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntryDTO
import de.meldalio.mvk.core.source.remote.model.response.skills.SkillsCatalogDTO
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsResponseDTO
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import retrofit2.Response
import java.io.InputStream

/**
 * Apart from mvkAudioRepository it holds no mutable state; each API client below is a Koin lazy
 * delegate, resolved on first use, so the module providing it must be loaded before any method
 * that touches it.
 */
object ConversationService: KoinComponent {
    /**
     * Assigned only in initAudioRepository. Calling any send or observe method before that throws
     * UninitializedPropertyAccessException. Reassigning it affects later calls only; Flowables
     * handed out earlier still come from the previous instance.
     */
    lateinit var mvkAudioRepository: MvkAudioRepository

    private val loginApi: LoginApi by inject()
    private val speechToTextDetailsApi: SpeechToTextDetailsApi by inject()
    private val textToSpeechApi: TextToSpeechApi by inject()
    private val textConversationApi: TextConversationApi by inject()
    private val audioConversationApi: AudioConversationApi by inject()
    private val actionCardsApi: ActionCardsApi by inject()
    private val skillsCatalogApi: SkillsCatalogApi by inject()
    private val tncApi: TncApi by inject()
    private val historyApi: HistoryApi by inject()
    private val feedbackApi: FeedbackApi by inject()
    private val devicesApi: DevicesApi by inject()

    // For these HTTP status codes the error body still carries a text result.
    private val retryStatusCodes = listOf(499, 503)

    /**
     * All ids go into one bulk request body. doOnError only observes, so after the failure is
     * reported with the bulk delete URL, the subscriber still receives the error.
     */
    fun deleteHistoryEntries(ids: List<String>): Completable {
        return historyApi.deleteEntries(
            body = HistoryDeleteRequestDTO(
                messageIds = ids
            )
        ).doOnSubscribe { }
            .doOnError {
                if (ids.size == 1) {
                    AppContainer.voiceEventListener().onError(
                        VoiceError.ApiError(
                            url = AppContainer.environment().baseUrl() + "/cvi/user/api/v1/history/bulkDelete",
                            errorMessage = it.analyticsDescription()
                        )
                    )
                } else {
                    AppContainer.voiceEventListener().onError(
                        VoiceError.ApiError(
                            url = AppContainer.environment().baseUrl() + "/cvi/user/api/v1/history/bulkDelete",
                            errorMessage = it.analyticsDescription()
                        )
                    )
                }
            }
    }

    /**
     * Passes the bytes to the audio repository, which must already be initialised.
     */
    fun sendVoiceBytes(voiceByteString: ByteArray) {
        mvkAudioRepository.sendVoice(voiceByteString)
    }

    fun sendMessage(message: String) {
        mvkAudioRepository.sendText(message)
    }

    /**
     * The endpoint takes a list of choices, so the single choice is wrapped in a one-element list.
     */
    fun saveAgreement(tncId: String, agreed: Boolean): Completable {
        return tncApi.setAgreement(
            saveAgreements = SaveAgreementsListDTO(
                saveAgreements = listOf(
                    SaveAgreementDTO(
                        tncId = tncId,
                        agreed = agreed
                    )
                )
            )
            )
    }

    fun fetchTermsAndConditions(): Completable {
        // ignoreElement drops the agreements, so subscribers only learn whether the fetch
        // completed or failed.
        return tncApi.getAgreements().ignoreElement()
    }

    fun deleteUserProfile(): Completable {
        return tncApi.deleteUserProfile()
    }

    fun exchangePlatformAuthCode(platformAuthCodeExchangeRequest: PlatformAuthCodeExchangeRequest): Single<PlatformAuthCodeExchangeResponse> {
        return loginApi.exchangeAuthCode(
            body = platformAuthCodeExchangeRequest
        )
    }


    /**
     * Hands back the whole response body; the caller owns it and has to read and close it. When
     * the throwable has no message, the fixed fallback text is reported instead.
     */
    fun streamTextToSpeech(text: String): Single<ResponseBody> {
        return textToSpeechApi.streamTts(
            body = TextToSpeechRequestDTO(text)
        )
            .doOnError {
                AppContainer.voiceEventListener().onError(
                    VoiceError.ApiError(
                        url = AppContainer.environment().baseUrl() + "/cvi/voice/api/v1/tts",
                        errorMessage = it.message ?: "Error trigger to replay vocalization of answer"
                    )
                )
            }
    }

    /**
     * Unlike most calls here, failures never reach the subscriber: after the error is reported,
     * onErrorReturn emits a default ActionCard(). That includes a body that is not a JSON object,
     * because JSONObject throws inside map. The card is always built with hackType REQUIRED and
     * isActionAlreadyLaunched false.
     */
    fun getActionCard(id: String): Single<ActionCard> {
        return actionCardsApi.getActionCardById(
            id = id
        )
            .map {
                // string() consumes the body, so it is read once and the same text feeds both Gson
                // and JSONObject.
                val responseJson = it.string()
                val actionCardsResponseDTO = Gson().fromJson(
                    responseJson,
                    ActionCardsResponseDTO::class.java
                )
                // toString(4) indents with four spaces; this text is what ends up in the card's
                // rawJson.
                val rawJson = JSONObject(responseJson).toString(4)
                actionCardsResponseDTO.rawJson = rawJson
                ActionCard(
                    id = actionCardsResponseDTO.id,
                    type = actionCardsResponseDTO.type,
                    version = actionCardsResponseDTO.version,
                    created = actionCardsResponseDTO.created,
                    data = actionCardsResponseDTO.data,
                    hackType = SmartcardHackType.REQUIRED,
                    text = actionCardsResponseDTO.text,
                    isActionAlreadyLaunched = false,
                    rawJson = actionCardsResponseDTO.rawJson,
                )
            }
            .doOnError {
                AppContainer.voiceEventListener().onError(
                    VoiceError.ApiError(
                        url = AppContainer.environment().baseUrl() + "/cvi/user/api/v1/card",
                        errorMessage = it.analyticsDescription()
                    )
                )
            }
            .onErrorReturn { ActionCard() }
    }

    fun getAgreements(): Single<List<GetAgreementsListItemDTO>> {
        // A response whose agreements field is null gives an empty list rather than an error.
        return tncApi.getAgreements().map { it.agreements ?: emptyList() }
    }

    /**
     * Blocks until the agreements are loaded. The user's own choice for the first matching
     * agreement wins over its default; without a match the result is false.
     */
    fun isTncAccepted(tncId: String): Boolean? {
        // blockingGet blocks the calling thread until the agreements arrive, so this must not be
        // called on the main thread. A failed request is reported and then rethrown from
        // blockingGet rather than returned as null.
        return Single.just(tncId)
            .subscribeOn(Schedulers.io())
            .flatMap {
                tncApi.getAgreements()
            }
            .doOnError {
                AppContainer.voiceEventListener().onError(
                    VoiceError.TncError(it.message ?: "Error trigger retrieve TnC")
                )
            }
            .map { getAgreementsResponseDTO: GetAgreementsResponseDTO ->
                var isTncAccepted = false
                getAgreementsResponseDTO.agreements?.firstOrNull { item -> item.tncId == tncId }?.let { item ->
                    isTncAccepted = if (item.userAgreement != null) {
                        // Example: an entry with userAgreement false and defaultAgreement true
                        // yields false; with userAgreement null and defaultAgreement true it
                        // yields true.
                        item.userAgreement!!
                    } else {
                        // When neither the user choice nor the default is set, the result is
                        // false.
                        item.defaultAgreement ?: false
                    }
                }
                isTncAccepted
            }
            .blockingGet()
    }

    /**
     * The serial number is put into the %s of a full URL built from the environment base URL, so
     * this request goes to that path rather than one fixed by the client.
     */
    fun getDeviceMetadata(serialNumber: String): Single<DeviceMetadataDTO?> {
        return devicesApi.getDeviceMetadata(
            url = String.format(
                AppContainer.environment().baseUrl() + "/svhb/devicegateway/api/configuration/v4/device/%s/info",
                serialNumber
            )
        ).map { it }
    }

    fun getDevices(): Single<DevicesEntries?> {
        return devicesApi.getDevices().map { it }
    }

    /**
     * The Timing value is sent by its enum name. The body is parsed twice, once by Gson into DTOs
     * and once by JSONObject, and the loop pairs them by index, so entry i of the DTO list gets
     * the raw JSON of element i of the "entries" array.
     */
    fun getHistory(fromDate: String, suppressErrors: Boolean, deviceSerialNumber: List<String>?, direction: Timing, limit: Int): Single<HistoryEntriesResponseDTO?> {
        return historyApi.getHistory(
            fromDate = fromDate,
            direction = direction.name,
            limit = limit,
            suppressErrorConversations = suppressErrors,
            deviceSerialNumber = deviceSerialNumber
        )
            .map {
                val responseStr = it.string()
                val jsonObject = JSONObject(responseStr)
                val conversationEntriesResponse = Gson().fromJson(
                    responseStr,
                    HistoryEntriesResponseDTO::class.java
                )
                // These holders are declared outside the loop and cleared at the start of each
                // entry.
                var response: JSONObject? = null
                var request: JSONObject? = null
                var card: JSONObject? = null
                // Attach the pretty-printed raw JSON of each entry's parts
                conversationEntriesResponse.entries.forEachIndexed { i, entry ->
                    response = null
                    request = null
                    card = null
                    try {
                        // getJSONObject throws when a key is missing or not an object. Assignments
                        // made before the throw are kept, so an entry whose response has no "card"
                        // still gets raw JSON for its response and request, while the card's stays
                        // null.
                        val responseObj = jsonObject.getJSONArray("entries").getJSONObject(i)
                        response = responseObj?.getJSONObject("response")
                        request = responseObj?.getJSONObject("request")
                        card = response?.getJSONObject("card")
                    } catch (e: JSONException) {
                        // The exception is only logged at debug level, so one malformed entry
                        // loses its raw JSON but the page is still returned.
                        Log.d("exception", e.toString())
                    }
                    // Raw JSON is attached as four-space indented text. It is null when no object
                    // was found.
                    entry.response?.rawJson = response?.toString(4)
                    entry.request?.rawJson = request?.toString(4)
                    entry.response?.card?.rawJson = card?.toString(4)
                }
                // The same DTO instance is emitted, now carrying the raw JSON fields set in the
                // loop.
                conversationEntriesResponse
            }.doOnError {
                // Because this sits after map, parse failures in map are reported as well as HTTP
                // errors; either way the error then continues to the subscriber.
                AppContainer.voiceEventListener().onError(
                    VoiceError.ApiError(
                        url = AppContainer.environment().baseUrl() + "/history/app/api/v2/conversations",
                        errorMessage = it.analyticsDescription()
                    )
                )
            }

    }

    /**
     * The !! on clientId throws NullPointerException synchronously when this method is called,
     * before any Single exists to carry the error.
     */
    fun getPlatformAuthUrl(platformAuthUrlRequest: PlatformAuthUrlRequest): Single<Response<ResponseBody>> {
        return loginApi.getPlatformAuthUrl(
            clientId = platformAuthUrlRequest.clientId!!,
            scope = platformAuthUrlRequest.scope,
            display = platformAuthUrlRequest.display
        )
    }

    /**
     * A null language falls back to the environment's default language.
     */
    fun getSkillsCatalog(acceptLanguage: String?): Single<SkillsCatalogDTO> {
        return skillsCatalogApi.getSkillsCatalog(
            acceptLanguage = acceptLanguage ?: AppContainer.environment().defaultLanguage()
        )
    }

    fun getSpeakerDevices(): Single<SpeakersDTO?> {
        return devicesApi.getSpeakerDevices().map { it }
    }

    fun getSpeechToTextSupportedFormats(): Single<SpeechToTextSupportedFormatsDTO?> {
        return speechToTextDetailsApi.getSupportedAudioFormats().map { it }
    }

    /**
     * doOnError comes before onErrorResumeNext, so a 499 or 503 is reported to the listener even
     * when it is then turned into a result. A result recovered that way comes from the error body
     * and has no rawJson set, unlike the success path.
     */
    fun invokeText(textRequestDTO: TextRequestDTO, sessionId: String?): Single<TextInvokeResultDTO?> {
        return textConversationApi.invokeTextToJson(
            text = textRequestDTO,
            sessionId = sessionId
        ).map {
            val raw = it.string()
            val textInvokeResultDTO = Gson().fromJson(
                raw,
                TextInvokeResultDTO::class.java
            )
            val rawJson = JSONObject(raw).toString(4)
            textInvokeResultDTO.rawJson = rawJson
            textInvokeResultDTO
        }.doOnSubscribe { }
            .doOnError {
                AppContainer.voiceEventListener().onError(
                    VoiceError.ApiError(
                        url = AppContainer.environment().baseUrl() + "/cvi/dm/api/v1/invoke/text/json",
                        errorMessage = it.analyticsDescription()
                    )
                )
            }
            .onErrorResumeNext {
                // Example: an HTTP 503 whose error body holds a JSON result is emitted as a normal
                // TextInvokeResultDTO; a 500, or any non-HTTP error, is passed on unchanged.
                if (it is HttpException && retryStatusCodes.contains(it.code())) {
                    // errorBody() is read once here. A missing response or body gives a null
                    // string, and then the original error is passed on.
                    val responseString = it.response()?.errorBody()?.string()
                    if (responseString == null) {
                        Single.error(it)
                    } else {
                        // If the error body is not valid JSON, the parser throws inside
                        // onErrorResumeNext, and RxJava then fails the Single with a
                        // CompositeException holding both the HTTP error and the parse error.
                        val json = JsonParser().parse(responseString)
                        Single.just(Gson().fromJson(json, TextInvokeResultDTO::class.java))
                    }
                } else {
                    Single.error(it)
                }
            }.map { it }
    }

    /**
     * The returned stream belongs to the response body, so the caller must read it and close it.
     */
    fun invokeTextToSpeech(text: String): Single<InputStream> {
        return textToSpeechApi.invokeTts(
            body = TextToSpeechRequestDTO(text)
        )
            .map { response -> response.byteStream() }
            .doOnError {
                AppContainer.voiceEventListener().onError(
                    VoiceError.ApiError(
                        url = AppContainer.environment().baseUrl() + "/cvi/voice/api/v1/tts",
                        errorMessage = it.message ?: "Error trigger to replay vocalization of answer"
                    )
                )
            }
    }

    fun loginWithIdm(loginIDMRequestDTO: LoginIDMRequestDTO): Single<TokenDTO> {
         return loginApi.loginWithIDM(
                body = loginIDMRequestDTO
        )
    }

    /**
     * The raw Response is returned so the caller can check the status code itself.
     */
    fun logout(logoutRequestDTO: LogoutRequestDTO): Single<Response<ResponseBody>> {
        return loginApi.logout(
            body = logoutRequestDTO
        )
    }

    /**
     * This and the following observe methods return the repository's own streams and need
     * initAudioRepository to have run.
     */
    fun observeVoiceBytes(): Flowable<ByteArray> {
        return mvkAudioRepository.observeBinary()
    }

    fun observeRecognizedText(): Flowable<String> {
        return mvkAudioRepository.observeText()
    }

    fun observeWebSocketEvents(): Flowable<WebSocketEvent> {
        return mvkAudioRepository.observeWebSocket()
    }

    /**
     * Returns the request as a Completable without reporting failures, unlike deleteHistory below.
     */
    fun deleteHistoryForDevice(deviceSerialNumber: String?) : Completable {
        return historyApi.deleteAllEntries(
            deviceSerialNumber = deviceSerialNumber
        )
    }

    fun observeStateTransitions(): Flowable<StateTransition> {
        return mvkAudioRepository.observeState()
    }

    /**
     * Subscribes on its own: the request runs on the io scheduler and the callback runs on the
     * Android main thread. The Disposable from subscribe is not kept, so the request cannot be
     * cancelled from here.
     */
    fun deleteHistory(deviceSerialNumber: String?, callback: Callback2) {
        historyApi
            .deleteAllEntries(
                deviceSerialNumber = deviceSerialNumber
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.onComplete() },
                {
                    callback.onError(it)
                    Unit
                }
            )
    }

    /**
     * The entry id is put into the %s of the vote URL, built from the environment base URL.
     */
    fun sendFeedback(id: String, feedbackRequestDTO: FeedbackRequestDTO): Single<HistoryEntryDTO> {
        return feedbackApi.provideFeedback(
            url = String.format(
                AppContainer.environment().baseUrl() + "/cvi/user/api/v1/history/%s/vote",
                id
            ),
            body = feedbackRequestDTO
        )
    }

    /**
     * Passes the refresh request to the login client without mapping or error reporting.
     */
    fun refreshLogin(loginRefreshRequestDTO: LoginRefreshRequestDTO): Single<TokenDTO> {
        return loginApi.refreshPlatformToken(
            body = loginRefreshRequestDTO
        )
    }


    /**
     * Must run before any voice send or observe call. It builds the repository from the
     * environment base URL and the given lifecycle pair, and calling it again replaces the
     * previous instance.
     */
    fun initAudioRepository(lifecycle: Lifecycle, lifecycleRegistry: LifecycleRegistry) {
        mvkAudioRepository = MvkAudioRepository.create(
            AppContainer.environment().baseUrl(),
            lifecycle,
            lifecycleRegistry
        )
    }


}
