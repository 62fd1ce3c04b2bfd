package de.meldalio.mvk.core.source.remote

import AppContainer
import app.di4.OkHttpClientHolder
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application::class)
class VoiceKitApiServiceTest {

    private val backend = MockWebServer()

    @After
    fun tearDown() {
        stopKoin(); backend.shutdown()
    }

    @Test
    fun deletingOneEntrySendsOnlyThatIdToTheBulkDeleteAndNoIdNeverReachesTheDeleteAll() {
        repeat(3) { backend.enqueue(MockResponse()) }
        AppContainer.buildConfig = AppContainer.BuildConfig(AppContainer.ApiEndpoints(backend.url("/").toString().trimEnd('/')))
        // the app's own Retrofit and APIs (app.di4), over a plain client instead of the voice kit's signed-in one
        startKoin { modules(app.di4.module, module { single { OkHttpClientHolder(OkHttpClient()) } }) }

        val sent = listOf("e1", null, "  ").map { id ->
            MagentaVoiceKitApiService.deleteHistoryEntry(id).blockingAwait()
            val request = backend.takeRequest()
            // the whole history is deleted by DELETE /history/app/api/v2/conversations: never from here
            assertEquals("POST /cvi/user/api/v1/history/bulkDelete", request.method + " " + request.path)
            request.body.readUtf8()
        }
        assertEquals("""{"entries":[{"id":"e1"}]}""", sent[0])
        assertEquals("""{"entries":[]}""", sent[1])
    }
}
