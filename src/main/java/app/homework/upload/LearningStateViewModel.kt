/*
 * Holds a single untyped LiveData value for observers to watch.
 */
package app.homework.upload

import app.base.BaseViewModel
import androidx.lifecycle.MutableLiveData

class LearningStateViewModel : BaseViewModel() {
    val items=MutableLiveData<Any>()
}
