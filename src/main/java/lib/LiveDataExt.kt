/*
 * Assigning the current value back hands every active observer the same reference again, including
 * a null value.
 */
package lib

import androidx.lifecycle.MutableLiveData

/** Sets the value again so observers see a list that was changed in place (main thread). */
fun <T> MutableLiveData<T>.notifyObserver() {
    value = value
}

/** [notifyObserver] under the name the learning screens use. */
fun <T> MutableLiveData<T>.refresh() = notifyObserver()
