/*
 * Lists the user's workbook drafts in a refreshable list. onCreate sets up the RecyclerView,
 * observes viewModel.workBookList through DraftListObserver, and attaches the item-click and
 * pull-to-refresh handlers. loadDrafts runs from onResume, so the list is requested again every
 * time the screen returns to the foreground. It shows the state view while loading, turns it into
 * an error view with a retry action on failure, and hides it on success.
 */
package com.renterio.study.module.drameren.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.base.ListItem
import app.drameren.callback.ApplyDraftListAction
import app.drameren.callback.DraftItemClickHandler
import app.drameren.callback.DraftListObserver
import app.drameren.callback.DraftRefreshAction
import app.drameren.callback.DraftRefreshListener
import app.drameren.callback.ErrorCallbackForwarder
import app.drameren.callback.DrameRenViewModel
import app.error.ServerApi
import app.util.subscribeIoToMain
import drameren.holder.DraftViewHolder
import com.renterio.study.databinding.ActivityDrameRenDraftBinding
import com.pijiang.edu.R

class DrameRenDraftActivity :
    BaseActivity<DrameRenViewModel, ActivityDrameRenDraftBinding>() {

    val adapter by lazy { ItemListAdapter() }

    override fun getLayoutId2() = R.layout.activity_smart_pen_draft

    override fun getTitleText() = "练习册"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvList.layoutManager = layoutManager
        layoutManager.orientation = 1
        // Rows of the default item type are built by the DraftViewHolder constructor.
        adapter.holders[ListItem.ItemType.DefaultType.code] = ::DraftViewHolder
        binding.rvList.adapter = adapter
        viewModel.workBookList.observe(this, DraftListObserver(this))
        adapter.onItemChildClick = DraftItemClickHandler(this)
        with(binding.smartRefresh) {
            setOnRefreshListener(DraftRefreshListener(this@DrameRenDraftActivity))
            // Paging is off: the whole list comes from a single request, and only pull-to-refresh
            // can reload it.
            setEnableLoadMore(false)
            setEnableRefresh(true)
        }
    }

    override fun onResume() {
        super.onResume()
        loadDrafts()
    }

    fun loadDrafts() {
        binding.stateView.showInitialState()
        ServerApi.getInstance5()
            .listIntelligenceDraftReplies(emptyList())
            .subscribeIoToMain(
                onError = ErrorCallbackForwarder {
                    // On failure the state view offers a retry through DraftRefreshAction, which
                    // is built around this activity.
                    binding.stateView.showError(DraftRefreshAction(this))
                },
                onSuccessAction = ApplyDraftListAction(viewModel) {
                    // On success ApplyDraftListAction receives the view model, and this block then
                    // hides the state view.
                    binding.stateView.visibility = View.GONE
                }
            )
    }

    companion object
}
