/*
 * Demo screen with two buttons that share one ClickListener, told apart by a kind number. Kind 0
 * increments the view model's page index, and kind 1 raises the loading flag and passes the view
 * model to LoadDataHandler after a two-second timer. The loading LiveData drives the activity's
 * loading indicator, and the state view is hidden two seconds after it first shows.
 */
package com.renterio.study.module.example

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.util.subscribeBy
import app.viewmodel.guide.GuideViewModel
import app.viewmodel.guide.LoadDataHandler
import com.renterio.study.databinding.ActivityExampleBinding
import com.pijiang.edu.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ExampleActivity : BaseActivity<GuideViewModel, ActivityExampleBinding>() {

    override fun getTitleText(): String = "示例activity"
    override fun getLayoutId2(): Int = R.layout.activity_example

    companion object {
        const val initialCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnPlus1.setOnClickListener(ClickListener(0, this))
        binding.btnGetWeather.setOnClickListener(ClickListener(1, this))
        viewModel.loading.observe(this) {
            // A null value counts as false, so the indicator shows only for an explicit true.
            toggleLoading(it == true)
        }
        binding.stateView.showInitialState()
        // Hides the state view 2000 ms after it is shown, however far the loading has got.
        binding.stateView.postDelayed({
            binding.stateView.visibility = View.GONE
        }, 2000)
    }

    class ClickListener(private val kind: Int, private val activity: ExampleActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    // An unset page index is treated as 0, so the first click sets it to 1.
                    val index = activity.viewModel.pageIndex.value ?: 0
                    activity.viewModel.pageIndex.value = index + 1
                }
                1 -> {
                    val viewModel = activity.viewModel
                    // Set before the timer starts so the loading observer shows the indicator
                    // straight away; the handler receives the view model when the timer emits
                    // after 2 seconds.
                    viewModel.loading.value = true
                    val timer = Observable.timer(2, TimeUnit.SECONDS)
                    timer.subscribeBy(onNext = LoadDataHandler(viewModel))
                }
                else -> throw NullPointerException()
            }
        }
    }

}
