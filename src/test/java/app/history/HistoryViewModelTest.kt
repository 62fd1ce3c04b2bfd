/*
 * Tests HistoryViewModel against a MockWebServer that answers the history and bulk-delete
 * endpoints. The app's Koin module is wired to a plain OkHttpClient, and the API base points at
 * the server. The Rx IO and main schedulers are trampolined, so getHistoryNextBatch and
 * deleteEntry finish before the next line runs. The first test checks that a batch drops the entry
 * with blank texts and ends with the top marker, and that a delete removes an entry only when the
 * server agrees. The second checks that an SSML answer is shown as its plain text.
 */
package app.history

import AppContainer
import app.di4.OkHttpClientHolder
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.ui.model.filter.*
import de.meldalio.mvk.ui.model.history.TopBottomReachedEntry
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.*
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Three entries, newest first. e3 has a blank request and an empty response and is the one
 * expected to be left out.
 */
private const val HISTORY = """{"entries":[
    {"id":"e1","timestamp":"2026-12-14T10:00:00.000Z","request":{"text":"Licht an"},"response":{"text":"Das Licht ist an"}},
    {"id":"e2","timestamp":"2026-12-14T09:00:00.000Z","request":{"text":"Wie spät ist es"},"response":{"text":"Neun Uhr"}},
    {"id":"e3","timestamp":"2026-12-14T08:00:00.000Z","request":{"text":" "},"response":{"text":""}}]}"""

@RunWith(RobolectricTestRunner::class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application::class)
class HistoryViewModelTest {

    private val backend = MockWebServer()
    /**
     * stopKoin lets the next test call startKoin again, which Koin refuses while a context is
     * running. Resetting the Rx plugins undoes each test's scheduler handlers.
     */
    @After fun tearDown() { stopKoin(); backend.shutdown(); RxJavaPlugins.reset(); RxAndroidPlugins.reset() }

    @Test
    fun aBatchIsLoadedWithoutBlankEntriesAndOneDeletedEntryLeavesTheListOnlyWhenTheServerAgrees() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }; RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend.dispatcher = object : Dispatcher() {
            // Any history query gets HISTORY. A bulk delete succeeds only when its body lacks e2,
            // so deleting e1 gets 200 and deleting e2 gets 500, as does any other path.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/history/app/api/v2/conversations") -> MockResponse().setBody(HISTORY)
                request.path == "/cvi/user/api/v1/history/bulkDelete" && !request.body.readUtf8().contains("e2") -> MockResponse()
                else -> MockResponse().setResponseCode(500)
            }
        }
        // The server's root without its trailing slash, so the app's paths join onto it.
        AppContainer.buildConfig = AppContainer.BuildConfig(AppContainer.ApiEndpoints(backend.url("/").toString().trimEnd('/')))
        // the app's own Retrofit and APIs (app.di4), over a plain client instead of the voice kit's signed-in one
        startKoin { modules(app.di4.module, module { single { OkHttpClientHolder(OkHttpClient()) } }) }
        val vm = HistoryViewModel().apply { context = RuntimeEnvironment.getApplication() }
        vm.setFilters(HistoryFilters(HistoryFilterTime(TimeFilter.NONE, "all"), HistoryFilterSource(null, "all")))
        vm.getHistoryNextBatch(true)
        // takeRequest with a zero timeout returns null when nothing is queued, which ends the
        // sequence. first would then throw, so the load must already have been sent.
        val load = generateSequence { backend.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.startsWith("/history/") }
        // The first load asks with direction BEFORE and a limit of 100. Three entries fall short
        // of that limit, which is what closes the list below.
        assertTrue(load.path, load.path!!.contains("direction=BEFORE") && load.path!!.contains("limit=100"))
        val loaded = vm.entries.filterIsInstance<ConversationEntry>()
        assertEquals(setOf("e1", "e2"), loaded.map { it.id }.toSet())
        // a short batch is the top of the history: the start marker closes the list
        assertTrue(vm.entries.last() is TopBottomReachedEntry)
        assertTrue(vm.getViewState().value is HistoryLoadedSuccessState)
        // The subscription is made before deleting, so the delete event is captured.
        val events = vm.editEvents.test()
        var deleted = false; var failure: Throwable? = null
        // With trampolined schedulers, the callback has run by the next line.
        vm.deleteEntry(loaded.first { it.id == "e1" }, { deleted = true }, { failure = it })
        assertTrue(deleted && failure == null)
        assertEquals(listOf("e2"), vm.entries.filterIsInstance<ConversationEntry>().map { it.id })
        assertTrue(events.values().single() is HistoryDeleteEvent)
        // the server refuses: the entry stays and the caller hears the error
        vm.deleteEntry(loaded.first { it.id == "e2" }, { deleted = false }, { failure = it })
        // deleted stays true because the success callback, which would clear it, is not called.
        // failure holds the error from the 500.
        assertTrue(deleted && failure != null)
        assertEquals(listOf("e2"), vm.entries.filterIsInstance<ConversationEntry>().map { it.id })
        // the delete screen's select-all button: true selects every entry, false none
        vm.observeSelectAll().test().also { vm.selectAll(); vm.deselectAll() }.assertValues(true, false)
    }

    @Test
    fun anAnswerSpokenInAnotherLanguageShowsItsPriceWithTheDollarSign() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }; RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // e1's answer is replaced by SSML with a language tag. The escaped dollar keeps Kotlin
        // from reading it as a template, so the text holds a literal dollar sign.
        val history = HISTORY.replace("\"Das Licht ist an\"", "\"<speak><s xml:lang='en-US'>Costs \$5</s></speak>\"")
        backend.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/history/app/api/v2/conversations")) MockResponse().setBody(history) else MockResponse().setResponseCode(500)
        }
        AppContainer.buildConfig = AppContainer.BuildConfig(AppContainer.ApiEndpoints(backend.url("/").toString().trimEnd('/')))
        startKoin { modules(app.di4.module, module { single { OkHttpClientHolder(OkHttpClient()) } }) }
        val vm = HistoryViewModel().apply { context = RuntimeEnvironment.getApplication() }
        vm.setFilters(HistoryFilters(HistoryFilterTime(TimeFilter.NONE, "all"), HistoryFilterSource(null, "all")))
        vm.getHistoryNextBatch(true)
        // the answer's rows are what its bubble shows
        val answer = vm.entries.filterIsInstance<ConversationEntry>().firstOrNull { it.id == "e1" }
        // The view state's text is the assertion message, so a failed load shows which state the
        // model ended in.
        assertEquals(vm.getViewState().value.toString(), listOf("Costs \$5"), answer?.response?.messages?.map { it.message })
    }
}
