/**
 * The voice assistant's back-end addresses as its API interfaces read them. The base url is a setting: the system
 * property mvk.baseUrl, or what the host app sets into [buildConfig] at start.
 */
object AppContainer {
    var buildConfig: BuildConfig = BuildConfig(ApiEndpoints(System.getProperty("mvk.baseUrl", "")))

    class BuildConfig(private val apiEndpoints: ApiEndpoints) {
        fun apiEndpoints(): ApiEndpoints = apiEndpoints
    }

    class ApiEndpoints(val baseUrlWithoutEnvironment: String)
}
