/*
 * Forwards a received hot keyword list unchanged to the search view model's hotKeywords.
 */
package k.a.a.a.search

import com.renterio.study.data.dto.HotSearchKeywordsDTO

class HotKeywordsHandler(private val viewModel: SearchViewModel):(List<HotSearchKeywordsDTO>)->Unit{
    override fun invoke(it:List<HotSearchKeywordsDTO>) {
        viewModel.hotKeywords.postValue(it)
    }
}
