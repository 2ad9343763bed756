/*
 * Posts a fixed no-data greeting to titleText through postValue, from any thread.
 */
package app.viewmodel.guide

class ShowEmptyDataToastAction(private val activityViewModel: GuideViewModel) : () -> Unit {
    override fun invoke() {
        activityViewModel.titleText.postValue("hello,数据库里没有数据哦")
    }
}
