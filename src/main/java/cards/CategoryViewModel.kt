/*
 * Loads a category's cards on a private single-thread executor, so fetches run one at a time in
 * request order, and publishes each result through LiveData for the UI. The executor is shut down
 * when the ViewModel is cleared.
 */
package cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.Logger2
import cardsmodel.CardList
import cardsdata.CategoryRepository
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class CategoryViewModel(private val repository: CategoryRepository) : ViewModel() {
    private val tag = "CardsUI_2.4.2_CategoryViewModel"
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val cardsLiveData = MutableLiveData<CardList>()

    fun fetchCardsForCategory(category: String) {
        Logger2.print { "$tag cardsForCategory(): " }
        executor.submit {
            loadCards(category)
        }
    }

    private fun loadCards(category: String) {
        val cardList = repository.fetchCards(category)
        // postValue is needed because this runs on the executor thread, and it delivers the list
        // on the main thread.
        cardsLiveData.postValue(cardList)
    }
    fun getCards(): LiveData<CardList> = cardsLiveData
    fun getCardsAvailable(): LiveData<Boolean> = repository.isCardsAvailable()

    override fun onCleared() {
        executor.shutdown()
        super.onCleared()
    }
}
