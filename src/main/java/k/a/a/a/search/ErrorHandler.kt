/*
 * Any error clears the hot keywords by posting null instead of a list.
 */
package k.a.a.a.search

class ErrorHandler(private val viewModel: SearchViewModel): (Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        viewModel.hotKeywords.postValue(null)
    }
}
