/*
 * Builds a CategoryViewModel that shares the factory's repository when ViewModelProvider asks for
 * that class.
 */
package cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import cardsdata.CategoryRepository

internal class CategoryViewModelFactory(private val repository: CategoryRepository) :
    ViewModelProvider.Factory {
    private val tag = "CardsUI_2.4.2_ViewModelFactory"

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
       try {
           // The unchecked cast holds because the requested class is CategoryViewModel or one of
           // its supertypes.
           if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
               return CategoryViewModel(repository) as T
           }
       }catch (e:Exception){
           Logger2.print(1, e) { "$tag create() : " }
       }
        return create(modelClass)
    }
}
