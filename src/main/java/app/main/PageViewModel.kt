/*
 * Holds a page index LiveData that has no value until one is set.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/**
 * function Page 里的状态数据保存与变化.
 */
class PageViewModel : BaseViewModel() {
    var pageIndex = MutableLiveData<Int>()

    init {
        MutableLiveData<Any>()
    }
}
