/*
 * Wraps a server response: a numeric code, a message, a uuid, an optional action and a typed
 * result. isSuccess is true only when code is 0.
 */
package com.renterio.study.data.http

import com.renterio.android_framework.model.NoProguard

/**
 * @Description 返回数据基类  T=result的类型
 */
class BaseDTO<T> : NoProguard {


    /**
     * 返回码
     */
    var code = 0

    /**
     * 返回提示
     */
    var message: String? = null

    /**
     * 唯一标示
     */
    var uuid: String? = null

    /**
     * 返回数据
     */
    var result: T? = null


    var action: Int? = null

    val isSuccess: Boolean
        get() = code == 0
}
