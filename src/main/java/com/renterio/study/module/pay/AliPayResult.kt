/*
 * Pulls the two known keys out of the raw payment answer; a null map leaves both values null.
 */
package com.renterio.study.module.pay

/**
 * The answer of Alipay's PayTask.payV2, read by its keys: resultStatus ("9000" paid, "6001"
 * cancelled, others failed) and result (the signed trade JSON).
 */
class AliPayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    private val resultJson: String? = rawResult?.get("result")

    fun getResult(): String? = resultJson
}
