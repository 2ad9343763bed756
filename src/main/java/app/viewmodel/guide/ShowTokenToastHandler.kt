/*
 * Sets the title to "hello" joined straight to the primary key, so key 42 gives "hello42".
 */
package app.viewmodel.guide

import com.renterio.study.app.AppToken

class ShowTokenToastHandler(private val viewModel: GuideViewModel) : (AppToken) -> Unit {
    override fun invoke(token: AppToken) {
        viewModel.titleText.postValue("hello" + token.primaryKey)
    }
}
