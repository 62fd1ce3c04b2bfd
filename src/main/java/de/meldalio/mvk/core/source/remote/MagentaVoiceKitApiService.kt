/*
 * Routes the app's calls to the voice backend through one singleton. Login, terms-of-use
 * agreements, skills catalog, action cards, text-to-speech, text conversation, history deletion
 * and votes go to API interfaces resolved from Koin. Audio conversation goes through an
 * MvkAudioRepository, which exposes websocket events and state. Most methods return the RxJava
 * Single or Completable from the API, adding analytics on subscribe or error; a few reshape the
 * response, such as parsing the raw JSON body into DTOs. The tenant repository from
 * MagentaVoiceKitCore supplies the base URL and the default language at call time, and
 * initAudioRepository must run before any audio method.
 */
package de.meldalio.mvk.core.source.remote

import io.reactivex.schedulers.Schedulers
import app.state2.VoiceError as AnalyticsEvent
import analytics.ThrowableMessages
import app.state2.TrackingEvent
import com.google.gson.Gson
import com.google.gson.JsonParser
import app.skills.MvkAudioRepository
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.StateTransition
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.websocket.WebSocketEvent
import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.mvk.core.source.local.model.ActionCard
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntryDTO
import de.meldalio.mvk.core.source.local.model.conversation.SmartcardHackType
import de.meldalio.mvk.core.source.remote.api.ActionCardsApi
import de.meldalio.mvk.core.source.remote.api.AudioConversationApi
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
import de.meldalio.mvk.core.source.remote.model.response.history.ActionCardsResponseDTO
import de.meldalio.mvk.core.source.remote.model.response.skills.SkillsCatalogDTO
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsResponseDTO
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import java.io.InputStream
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import retrofit2.HttpException
import retrofit2.Response

object MagentaVoiceKitApiService : KoinComponent {

    /**
     * Each API is looked up in Koin on first access and the same instance is reused afterwards, so
     * the Koin modules must be loaded before any method that touches it runs.
     */
    private val loginApi: LoginApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val actionCardsApi: ActionCardsApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val textToSpeechApi: TextToSpeechApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val textConversationApi: TextConversationApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val audioConversationApi: AudioConversationApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val tncApi: TncApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val historyApi: HistoryApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val skillsCatalogApi: SkillsCatalogApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val speechToTextDetailsApi: SpeechToTextDetailsApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val feedbackApi: FeedbackApi by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * HTTP status codes for which invokeTextConversation reads the error body as a normal result.
     * For example, an HttpException with code 503 becomes a TextInvokeResultDTO, while one with
     * code 500 is passed on as an error.
     */
    private val retryStatusCodes: List<Int> = listOf(499, 503)

    /**
     * Set only by initAudioRepository, and every audio method below reads it; reading it before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var mvkAudioRepository: MvkAudioRepository

    /**
     * The request object is split into its client id, scope and display values, and the response
     * comes back unparsed for the caller to read.
     */
    fun getPlatformAuthUrl(platformAuthUrlRequest: PlatformAuthUrlRequest): Single<Response<ResponseBody>> =
            loginApi.getPlatformAuthUrl(clientId = platformAuthUrlRequest.clientId, scope = platformAuthUrlRequest.scope, display = platformAuthUrlRequest.display)

    fun exchangePlatformAuthCode(platformAuthCodeExchangeRequest: PlatformAuthCodeExchangeRequest): Single<PlatformAuthCodeExchangeResponse> =
            loginApi.exchangeAuthCode(platformAuthCodeExchangeRequest)

    fun loginWithIdm(loginIDMRequestDTO: LoginIDMRequestDTO): Single<TokenDTO> =
            loginApi.loginWithIDM(loginIDMRequestDTO)

    fun logout(logoutRequestDTO: LogoutRequestDTO): Single<Response<ResponseBody>> =
            loginApi.logout(logoutRequestDTO)

    fun refreshLogin(loginRefreshRequestDTO: LoginRefreshRequestDTO): Single<TokenDTO> =
            loginApi.refreshPlatformToken(loginRefreshRequestDTO)

    /**
     * A null language falls back to the tenant's vocalisation language, read at call time, so each
     * call uses the tenant's current setting. The result is passed as the acceptLanguage of the
     * request.
     */
    fun getSkillsCatalog(language: String? = null): Single<SkillsCatalogDTO> {
        var vocalisationLanguage = language
        if (vocalisationLanguage == null) {
            vocalisationLanguage = MagentaVoiceKitCore.getTenantRepository().vocalisationLanguage()
        }
        return skillsCatalogApi.getSkillsCatalog(acceptLanguage = vocalisationLanguage)
    }

    /**
     * Only success or failure matters here: ignoreElement drops the agreements and completes,
     * while an error from the request passes through unchanged.
     */
    fun fetchTncStatus(): Completable {
        return tncApi.getAgreements().ignoreElement()
    }

    fun getAgreements(): Single<List<GetAgreementsListItemDTO>> {
        return tncApi.getAgreements().map { it.agreements }
    }

    /**
     * Blocks until the agreements are loaded. The user's own choice for the first matching
     * agreement wins over its default; without a match the result is false.
     */
    fun isTncAccepted(tncId: String): Boolean? {
        // The request runs on the IO scheduler while blockingGet holds the calling thread until it
        // ends; a failure is reported to analytics and then rethrown by blockingGet. For example,
        // an entry with tncId "a", userAgreement false and defaultAgreement true gives false for
        // "a"; with userAgreement null the same entry gives true.
        return Single.just(tncId)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    tncApi.getAgreements()
                }
                .doOnSuccess { }
                .doOnError { error: Throwable -> MagentaVoiceKitCore.getMvkAnalytics().onError(AnalyticsEvent.TncError(error.message ?: "Error trigger retrieve TnC")) }
                .map { getAgreementsResponseDTO: GetAgreementsResponseDTO ->
                    var isTncAccepted = false
                    getAgreementsResponseDTO.agreements?.firstOrNull { item: GetAgreementsListItemDTO -> item.tncId == tncId }?.let { item: GetAgreementsListItemDTO ->
                        isTncAccepted = if (item.userAgreement != null) {
                            item.userAgreement!!
                        } else {
                            item.defaultAgreement!!
                        }
                    }
                    isTncAccepted
                }
                .blockingGet()
    }

    /**
     * The API takes a list, so the single choice is wrapped in a one-element
     * SaveAgreementsListDTO.
     */
    fun saveTncAgreement(tncId: String, accepted: Boolean): Completable {
        val listDTO = SaveAgreementsListDTO(listOf(SaveAgreementDTO(tncId, accepted)))
        return tncApi.setAgreement(saveAgreements = listDTO)
    }

    /**
     * A getter rather than a stored value, so each access builds a new request Single and nothing
     * is cached.
     */
    val speechToTextFormats: Single<SpeechToTextSupportedFormatsDTO>
        get() = speechToTextDetailsApi.getSupportedAudioFormats()

    /**
     * Fetches the action card with the given id; on failure an empty card is returned.
     */
    fun getActionCard(id: String): Single<ActionCard> {
        // On any failure the caller gets an empty ActionCard() rather than an error, so callers
        // must treat a blank card as "not loaded". doOnError sits above onErrorReturn, so the
        // failure is tracked first.
        return actionCardsApi.getActionCardById(id = id)
                .map { responseBody: ResponseBody ->
                    val rawJson = responseBody.string()
                    // The body can be read only once, so it is kept as a string and parsed twice:
                    // by Gson into the DTO and by JSONObject into a copy indented by four spaces,
                    // kept as rawJson. A body that is not a JSON object makes JSONObject throw,
                    // which ends in the empty card below.
                    val response = Gson().fromJson(rawJson, ActionCardsResponseDTO::class.java)
                    response.rawJson = JSONObject(rawJson).toString(4)

                    // Every card built here gets SmartcardHackType.REQUIRED and false, whatever
                    // the response holds.
                    ActionCard(response.id, response.type, response.version, response.created, response.data, SmartcardHackType.REQUIRED, response.text, false, response.rawJson)
                }
                .doOnError { error: Throwable -> MagentaVoiceKitCore.getMvkAnalytics().onError(AnalyticsEvent.ActionCardError(ThrowableMessages.messageOf(error))) }
                .onErrorReturn { ActionCard() }
    }

    /**
     * Hands back the whole response body, unlike invokeTextToSpeech, which maps it to its byte
     * stream. In both methods, errors are tracked and then still delivered to the subscriber.
     */
    fun streamTextToSpeech(text: String): Single<ResponseBody> {
        val request = TextToSpeechRequestDTO(text)
        return textToSpeechApi.streamTts(request)
                .doOnError { error: Throwable -> MagentaVoiceKitCore.getMvkAnalytics().onError(AnalyticsEvent.TextToSpeechError(error.message ?: "Error trigger to replay vocalization of answer")) }
    }

    fun invokeTextToSpeech(text: String): Single<InputStream> {
        val request = TextToSpeechRequestDTO(text)
        // The stream reads from the open response body, so the consumer has to close it when done.
        return textToSpeechApi.invokeTts(request)
                .map { it.byteStream() }
                .doOnError { error: Throwable -> MagentaVoiceKitCore.getMvkAnalytics().onError(AnalyticsEvent.TextToSpeechError(error.message ?: "Error trigger to replay vocalization of answer")) }
    }

    fun invokeTextConversation(textRequestDTO: TextRequestDTO, conversationId: String?): Single<TextInvokeResultDTO> {
        return textConversationApi.invokeTextToJson(text = textRequestDTO, sessionId = conversationId)
                .map { responseBody: ResponseBody ->
                    val rawJson = responseBody.string()
                    val result = Gson().fromJson(rawJson, TextInvokeResultDTO::class.java)
                    result.rawJson = JSONObject(rawJson).toString(4)
                    result
                }
                .doOnSubscribe { MagentaVoiceKitCore.getMvkAnalytics().onEvent(TrackingEvent.TextInvoke) }
                .doOnError { error: Throwable -> MagentaVoiceKitCore.getMvkAnalytics().onError(AnalyticsEvent.TextInvokeError(ThrowableMessages.messageOf(error))) }
                // For the retry status codes the error body still carries a text invoke result
                .onErrorResumeNext { error: Throwable ->
                    if (error is HttpException && retryStatusCodes.contains(error.code())) {
                        val errorResponse = error.response()
                        // A missing error body passes the original error on instead of a result.
                        val errorBody = errorResponse?.errorBody()?.string()
                        if (errorBody == null) {
                            Single.error(error)
                        } else {
                            // Results recovered this way skip the first map, so their rawJson is
                            // never filled in. Error text that isn't JSON makes the parser throw,
                            // and the Single fails.
                            val errorJson = JsonParser().parse(errorBody)
                            Single.just(Gson().fromJson(errorJson, TextInvokeResultDTO::class.java))
                        }
                    } else {
                        Single.error(error)
                    }
                }
                .map { it }
    }

    /**
     * The audio getters and senders delegate to the repository set by initAudioRepository.
     */
    fun getAudioBytes(): Flowable<ByteArray> = mvkAudioRepository.observeBinary()
    fun getAudioText(): Flowable<String> {
        return mvkAudioRepository.observeText()
    }

    fun getAudioResults(): Flowable<WebSocketEvent> = mvkAudioRepository.observeWebSocket()
    fun getAudioSignals(): Flowable<StateTransition> = mvkAudioRepository.observeState()

    /**
     * Builds a new repository from the tenant's current base URL. Calling this again replaces the
     * repository, and Flowables obtained earlier keep observing the old one.
     */
    fun initAudioRepository(lifecycle: Lifecycle, lifecycleRegistry: LifecycleRegistry) {
        mvkAudioRepository = MvkAudioRepository.create(MagentaVoiceKitCore.getTenantRepository().getBaseUrl(), lifecycle, lifecycleRegistry)
    }

    fun sendVoiceData(voiceByteString: ByteArray) {
        mvkAudioRepository.sendVoice(voiceByteString)
    }

    fun sendAudioMessage(message: String) {
        mvkAudioRepository.sendText(message)
    }

    fun deleteHistoryEntries(ids: List<String>): Completable {
        return historyApi.deleteEntries(body = HistoryDeleteRequestDTO(ids))
                .doOnSubscribe {
                    // Exactly one id counts as a single-entry delete. An empty list is tracked as
                    // DeleteHistoryEntries, the same as two or more ids.
                    if (ids.size == 1) {
                        MagentaVoiceKitCore.getMvkAnalytics().onEvent(TrackingEvent.DeleteHistoryEntry)
                    } else {
                        MagentaVoiceKitCore.getMvkAnalytics().onEvent(TrackingEvent.DeleteHistoryEntries)
                    }
                }
                .doOnError {
                    // The same size test picks OneEntry or MultipleEntries for the error, which
                    // then still reaches the subscriber.
                    if (ids.size == 1) {
                        MagentaVoiceKitCore.getMvkAnalytics().onError(AnalyticsEvent.HistoryDeleteError.OneEntry(ThrowableMessages.messageOf(it)))
                    } else {
                        MagentaVoiceKitCore.getMvkAnalytics().onError(AnalyticsEvent.HistoryDeleteError.MultipleEntries(ThrowableMessages.messageOf(it)))
                    }
                }
    }

    fun deleteHistoryEntry(id: String?): Completable {
        // The history API deletes single entries through the bulk delete with one id; a null id
        // sends an empty list and so deletes nothing.
        return historyApi.deleteEntries(body = HistoryDeleteRequestDTO(listOfNotNull(id)))
    }

    fun sendHistoryVote(id: String, feedbackRequestDTO: FeedbackRequestDTO): Single<HistoryEntryDTO> {
        // The base URL is joined directly to the path, so it has to end with a slash. With id
        // "42", the path ends in "history/42/vote".
        val url: String = String.format(MagentaVoiceKitCore.getTenantRepository().getBaseUrl() + "cvi/user/api/v1/history/%s/vote", id)
        return feedbackApi.provideFeedback(url, feedbackRequestDTO)
    }
}
