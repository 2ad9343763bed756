/*
 * On a ping reply, ends loading and posts the reply text as message.
 */
package app.viewmodel.guide

class ShowMessageHandler(
    private val loadHandler: LoadDataHandler
) : (String) -> Unit {
    override fun invoke(message: String) {
        loadHandler.dataViewModel.loading.postValue(false)
        loadHandler.dataViewModel.message.postValue(message)
    }
}
