/*
 * Fetches one page of up to 100 selection terms whose names match the key, then posts the result
 * to courseResult.
 */
package k.a.a.a.search

import app.error.ServerApi
import app.util.awaitFlowable

suspend fun SearchViewModel.courseByKeyCoroutine(pageIndex: Int, key: String){
    val mapOf = hashMapOf<String, Any>("pageIndex" to pageIndex,
                      "pageSize" to 100,
                      "nameSearchKey" to key)
    val result = ServerApi.instance.listSelectionTerms(mapOf).awaitFlowable()
    courseResult.postValue(result)
}
