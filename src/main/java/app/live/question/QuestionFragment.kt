/*
 * Hosts the live-question panel. onCreateView binds the layout to viewModel, so viewModel must be
 * assigned first. onViewCreated observes the question list, the chat group id and the refresh
 * flag, then loads questions. addQuestionLay adds one QuestionLay at the bottom of the container,
 * and groupId is cached so a value arriving before the panel exists still applies.
 */
package app.live.question

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.PermissionFragment
import net.ixtero.NetStateListener
import net.ixtero.NetType
import app.res.AppUtils
import app.util2.ScreenUtils
import com.renterio.study.R as StudyR
import com.renterio.study.data.dto.LiveInfoDTO
import com.renterio.study.data.dto.LiveTotalInfoDTO
import com.renterio.study.databinding.FragmentQuestionBinding
import com.renterio.study.module.live.question.QuestionLay
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.pijiang.edu.R

class QuestionFragment : PermissionFragment(), NetStateListener {

    lateinit var viewModel: LiveViewModel
    var questionLay: QuestionLay? = null
    var liveInfo: LiveInfoDTO? = null
    private var groupId: Long = 0L
    private lateinit var binding: FragmentQuestionBinding

    fun addQuestionLay() {
        AppUtils.logInfo("QuestionFragment","questionLay=${questionLay}")
        // Only one QuestionLay is inflated per fragment view; later calls are no-ops while it is
        // held.
        if(questionLay == null) {
            // Inflated without a parent; the layout root must be a QuestionLay or the cast throws.
            questionLay = (View.inflate(requireContext(), R.layout.question_lay, null) as QuestionLay).apply {
                visibility = View.VISIBLE
            }
            // Copies the group id cached by the liveTotalInfo observer, which may have run before
            // this panel existed.
            questionLay?.groupId = groupId
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, its own height, pinned to
            // the bottom.
            val params = FrameLayout.LayoutParams(-1, -2).apply {
                gravity = Gravity.BOTTOM
            }
            binding.fragmentQuestionContainer?.addView(questionLay, params)
            questionLay?.onQuestionLayVisibility = ViewModelFlagObserver(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentQuestionBinding>(inflater, R.layout.fragment_question, container, false).apply {
            viewModel = this@QuestionFragment.viewModel
            lifecycleOwner = this@QuestionFragment
        }
        return binding.root
    }


    override fun onDestroyView() {
        // Clearing lets addQuestionLay inflate a fresh panel for the next view instead of keeping
        // one tied to the destroyed container.
        questionLay = null
        super.onDestroyView()
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.studentQuestionList.observe(viewLifecycleOwner, QuestionStatusObserver(this))
        // With no liveInfo, questions are loaded for id 0.
        viewModel.loadQuestions(liveInfo?.id ?: 0L)
        AppUtils.logInfo("QuestionFragment","onViewCreated=${this}")
        viewModel.liveTotalInfo.observe(viewLifecycleOwner, Observer { dto: LiveTotalInfoDTO? ->
            groupId = dto?.liveInfoDTO?.chatRoomDTO?.groupId ?: 0
            questionLay?.groupId = groupId
        })
        viewModel.refreshFlag.observe(viewLifecycleOwner, Observer {
            questionLay?.apply {
                // True gives the question button 80 dp of bottom margin, false gives it 20 dp.
                val marginBottom = if (it) {
                    ScreenUtils.dpToPx(80f)
                } else {
                    ScreenUtils.dpToPx(20f)
                }
                val layoutParams = findViewById<TextView>(StudyR.id.question_btn)?.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.bottomMargin = marginBottom
                // Assigning the params back makes the button lay out again; editing them in place
                // alone would not.
                findViewById<TextView>(StudyR.id.question_btn)?.layoutParams = layoutParams
            }
        })
    }

    override fun onNetworkChanged(netType: NetType) {


    }
}
