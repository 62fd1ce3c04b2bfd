package app.news

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.moengage.cards.core.MoECardHelper
import de.meldalio.smarthomeb2c.news.details.NewsDetails
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's news are the MoEngage inbox cards. Holds the number of cards the user has not opened
 * yet, the news item picked last, and a flag that tells the news overview to rebuild its cards
 * after the SDK synced them.
 */
@Singleton
class NewsUseCase @Inject constructor() {
    private var application: Application? = null
    private var tracking = false
    private val unreadCount = MutableLiveData(0)
    private val latest = MutableLiveData<NewsDetails>()
    private val changed = MutableLiveData(false)

    fun initialize(application: Application) {
        this.application = application
        MoECardHelper.setSyncCompleteListener {
            changed.postValue(true)
            if (tracking) {
                load()
            }
        }
        load()
    }

    fun unreadNewsCount(): LiveData<Int> = unreadCount

    fun latestNews(): LiveData<NewsDetails> = latest

    fun newsChanged(): LiveData<Boolean> = changed

    fun resetNewsChanged() {
        changed.value = false
    }

    /** Asks the SDK for the count of unopened cards; before initialize there is nothing to ask. */
    fun load() {
        val app = application ?: return
        MoECardHelper.getUnClickedCardCountAsync(app) { count -> unreadCount.postValue(count) }
    }

    /** Fetches the cards from the server; when that sync ends the overview rebuilds them. */
    fun reload() {
        val app = application ?: return
        MoECardHelper.fetchCards(app) {
            changed.postValue(true)
            load()
        }
    }

    fun showNews(newsDetails: NewsDetails) {
        latest.postValue(newsDetails)
    }

    /** While a screen that shows the count is in front, each finished sync refreshes it. */
    fun startTracking(activity: Activity) {
        tracking = true
        MoECardHelper.getUnClickedCardCountAsync(activity) { count -> unreadCount.postValue(count) }
    }

    fun stopTracking() {
        tracking = false
    }
}
