/*
 * Holds guide-screen LiveData that starts as not loading, page 0, and placeholder message and
 * title text, which the guide handlers later replace with postValue.
 */
package app.viewmodel.guide

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel

/**
 * function 状态数据保存与变化.
 */
class GuideViewModel : BaseViewModel() {
    val loading  = MutableLiveData<Boolean>().apply { value = false }
    val pageIndex  = MutableLiveData<Int>().apply { value = 0 }
    val message = MutableLiveData<String>().apply { value = "无" }
    val titleText = MutableLiveData<String>().apply { value = "无" }
    /**
     * A plain constant, not LiveData, so observers see no change to it.
     */
    val imageUrl  = "http://pic37.nipic.com/20140113/8800276_184927469000_2.png"
}
