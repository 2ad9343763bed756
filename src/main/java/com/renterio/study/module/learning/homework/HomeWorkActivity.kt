/*
 * Lists homework items in a RecyclerView whose adapter lives in HomeWorkViewModel. onCreate reads
 * the type extra into viewModel.mode, sets the title, attaches the adapter with a vertical layout
 * and registers a holder constructor for each ItemType. onResume then refreshes the data each time
 * the screen is shown and ignores the returned message. launch opens the screen only for logged-in
 * users.
 */
package com.renterio.study.module.learning.homework

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.ListItem.ItemType
import app.calendar.live.ChapterHolder
import app.calendar.live.CourseTitleViewHolder
import app.calendar.live.EmptyHolder
import app.calendar.live.NoMoreHolder
import app.calendar.live.PaperItemViewHolder
import app.homework.viewmodel.HomeWorkViewModel
import app.homework.viewmodel.SubmitClickHandler
import app.calendar.view.LessonActionHandler
import app.bootstrap.AppStore
import com.renterio.study.databinding.ActivityHomeWorkBinding
import com.renterio.study.module.account.AccountActivity
import com.pijiang.edu.R

class HomeWorkActivity : BaseActivity<HomeWorkViewModel, ActivityHomeWorkBinding>() {
    override fun getLayoutId2(): Int {
        return R.layout.activity_home_work
    }

    override fun getTitleText(): String {
       return ""
    }

    lateinit var pagerAdapter: LessonActionHandler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0. Modes 0 and 1 show the same title, 2 shows the report title,
        // and any other value leaves the title unset.
        val type = intent?.getIntExtra("type", 0) ?: 0
        viewModel.mode = type
        when(viewModel.mode){
            1->{
                updateCenterTitle("待交作业")
            }
            2->{
                updateCenterTitle("作业报告")
            }
            0 ->{
                updateCenterTitle("待交作业")
            }
        }

        binding.rv.adapter = viewModel.adapter
        binding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewModel.adapter.onItemChildClick = SubmitClickHandler(this)
        // Pairs each ItemType with a holder constructor reference; LOADING, for example, is paired
        // with NoMoreHolder.
        viewModel.adapter.holders.putAll(mapOf(ItemType.TERM to ::CourseTitleViewHolder, ItemType.UNIT to ::ChapterHolder,
            ItemType.PAPER to ::PaperItemViewHolder, ItemType.EMPTY to ::EmptyHolder, ItemType.LOADING to ::NoMoreHolder))
        pagerAdapter = LessonActionHandler(this, supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh(NoOpStringCallback)
    }

    companion object {

        fun launch(context: Context?, type: Int) {
            // A null context ends the call without opening anything.
            if(context == null){
               return
            }
            if (AppStore.isLoggedIn()) {
                val intent = Intent(context, HomeWorkActivity::class.java)
                intent.putExtra("type", type)
                context.startActivity(intent)
            } else {
                AccountActivity.start(context)
            }

        }

    }
}
