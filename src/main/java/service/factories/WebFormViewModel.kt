package service.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.meldalio.smarthomeb2c.networking.NetworkManager

/**
 * A web form that a BaseActivity shows: loadForm renders the form body into the template, which
 * posts it to the form URL as soon as it loads; the server's HTTP authentication is answered with
 * username and password. Subclasses decide what page starts and links mean.
 */
abstract class WebFormViewModel(
    protected val networkManager: NetworkManager,
    private val formTemplateGenerator: FormTemplateGenerator
) : ViewModel() {

    private val page = MutableLiveData<Page>()
    private var formUrl = ""
    var username: String? = null
        private set
    var password: String? = null
        private set

    fun getPage(): LiveData<Page> = page

    fun setFormUrl(url: String) {
        formUrl = url
    }

    fun setUsername(username: String?) {
        this.username = username
    }

    fun setPassword(password: String?) {
        this.password = password
    }

    fun loadForm(body: String) {
        page.setValue(Page(formUrl, formTemplateGenerator.renderForm(formUrl, body)))
    }

    abstract fun submitBooking()

    abstract fun onPageStarted(url: String)

    /** True when the view model takes the link over and the web view must not load it. */
    abstract fun shouldOverrideUrlLoading(url: String): Boolean

    /** The form page: its HTML, loaded with the form URL as its base. */
    data class Page(val url: String, val html: String)
}
