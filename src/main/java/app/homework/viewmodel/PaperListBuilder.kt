/*
 * Rebuilds HomeWorkViewModel's items from a PaperHomeworkDTO as term headers, unit headers and
 * numbered paper rows for the current mode. It ends the list with an empty or loading item, then
 * gives it to the shared adapter. Paper DTOs are changed in place.
 */
package app.homework.viewmodel

import app.base.ListItem
import app.base.ListItem.ItemType
import com.renterio.study.data.dto.PaperHomeworkDTO
import com.renterio.study.data.dto.PaperInfoDTO
import com.renterio.study.module.learning.model.EmptyVO

class PaperListBuilder(private val viewModel: HomeWorkViewModel) :
    Function1<PaperHomeworkDTO, Unit> {
    override fun invoke(it: PaperHomeworkDTO) {
        // Modes 0, 1 and 2 pick their own list; any other mode falls back to the submit list.
        val cards = when (viewModel.mode) {
            0 -> it.needSubmitPapers // 待提交
            1 -> it.needResubmitPapers // 待订正
            2 -> it.reportPapers // 报告
            else -> it.needSubmitPapers
        }
        // Cleared first so that each call replaces the previous rows instead of appending to them.
        viewModel.items.clear()
        for (card in cards) {
            val term = ListItem(ItemType.TERM, card.termName + "")
            viewModel.items.add(term)
            var isNoData = true
            card.paperCardsAggUnits?.forEach { pv ->
                val items = ArrayList<PaperInfoDTO>()
                var pi = 1
                pv.papers?.forEach { pvv ->
                    if (2 == viewModel.mode && pvv.alreadyRead == 1) {
                        return@forEach
                    }
                    pvv.termId = card.termId
                    // Numbering restarts in each unit and counts only the kept papers: read, B, C
                    // in report mode become "1. B" and "2. C".
                    pvv.paperName = "$pi. ${pvv.paperName}"
                    pi++
                    items.add(pvv)
                }
                if (items.size > 0) {
                    isNoData = false
                    viewModel.items.add(ListItem(ItemType.UNIT, pv.unitName + ""))
                    items.forEach { pl ->
                        viewModel.items.add(ListItem(ItemType.PAPER, pl))
                    }
                }
            }
            // A term whose units all came up empty loses the header added above.
            if (isNoData) {
                viewModel.items.remove(term)
            }
        }
        if (viewModel.items.isEmpty()) {
            val message = when (viewModel.mode) {
                0 -> "真棒，没有需要提交的作业哦！"
                1 -> "真棒，没有需要订正的作业哦！"
                2 -> "暂无作业报告"
                else -> "没有更多作业啦，给爱学习的你比心"
            }
            val vo = EmptyVO(message, 4)
            viewModel.items.add(ListItem(ItemType.EMPTY, vo))
        } else {
            viewModel.items.add(ListItem(ItemType.LOADING, ""))
        }
        viewModel.adapter.setItems(viewModel.items)
        viewModel.adapter.notifyDataSetChanged()
    }
}
