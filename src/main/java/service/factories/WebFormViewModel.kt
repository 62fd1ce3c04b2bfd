package service.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.meldalio.smarthomeb2c.networking.NetworkManager

/**
 * Drives a web form that [BaseActivity] shows in its web view: the page to load (an address, or a
 * form rendered from the template and posted to the form address), the basic-auth credentials that
 * the server asks for, and what happens with the addresses the page goes to.
 */
abstract class WebFormViewModel(
    private val networkManager: NetworkManager,
    private val formTemplateGenerator: FormTemplateGenerator
) : ViewModel() {

    /** What the web view loads: an address, or form html posted from the form address. */
    sealed class WebPage {
        class Address(val url: String) : WebPage()
        class Form(val baseUrl: String, val html: String) : WebPage()
    }

    private var formUrl: String = ""
    private var pageUrl: String? = null
    private val requested = MutableLiveData<WebPage>()
    private val pageData = MediatorLiveData<WebPage>()

    var username: String? = null
        private set
    var password: String? = null
        private set

    init {
        // A page asked for while offline is loaded once the network is back.
        pageData.addSource(requested) { showRequested() }
        pageData.addSource(networkManager.getNetworkState()) { showRequested() }
    }

    /** The page to show; each request is shown once, when the network is available. */
    val page: LiveData<WebPage>
        get() = pageData

    private fun showRequested() {
        val page = requested.value ?: return
        if (networkManager.isNetworkAvailable() && pageData.value !== page) {
            pageData.value = page
        }
    }

    fun setFormUrl(url: String) {
        formUrl = url
    }

    fun setUsername(username: String?) {
        this.username = username
    }

    fun setPassword(password: String?) {
        this.password = password
    }

    /** Posts the given form fields to the form address. */
    fun loadForm(body: String) {
        requested.value = WebPage.Form(formUrl, formTemplateGenerator.renderForm(formUrl, body))
    }

    /** Sets the address that [submit] opens. */
    fun loadUrl(url: String) {
        pageUrl = url
    }

    fun submit() {
        pageUrl?.let { requested.value = WebPage.Address(it) }
    }

    /** Called for every page the web view starts to load. */
    abstract fun handleRegistrationUrl(url: String)

    /** True when the view model takes the address over and the web view must not load it. */
    abstract fun shouldOverrideUrl(url: String): Boolean
}
