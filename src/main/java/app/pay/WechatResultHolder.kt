/*
 * Single shared LiveData holding the latest WeChat pay result, or null, for observers.
 */
package app.pay

import androidx.lifecycle.MutableLiveData
import com.renterio.study.module.pay.WechatPayResult

object WechatResultHolder {

    val wechatPayResults = MutableLiveData<WechatPayResult?>()
}
