/*
 * Runs the live-room bonus overlay: the fragment hides itself when its view is created, then
 * reacts to live info and bonus-type LiveData through observer classes that receive this fragment.
 * startCountdown starts a red-packet round. It counts down with a bouncing number, then starts the
 * packet view and a 10-second RedPacketCountdownTimer. Taps on packets go to
 * RedPacketClickListener. showCouponResult shows a coupon outcome dialog and hides the overlay.
 * isRootHidden tracks root visibility so showRoot can report whether it actually revealed the
 * overlay.
 */
package com.renterio.study.module.live.bonusactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import app.base.PermissionFragment
import app.base.StudyBaseActivity
import app.live.bonus.BonusTypeObserver
import app.live.bonus.BonusViewModel
import app.live.bonus.LiveInfoObserver
import app.live.bonus.RedPacketClickListener
import app.live.bonus.RedPacketCountdownTimer
import k.a.a.a.a.c.dialog.CancelClickListener
import k.a.a.a.a.c.dialog.CloseClickListener
import k.a.a.a.a.c.dialog.DialogHolder
import k.a.a.a.a.c.dialog.ScaleDialog
import com.renterio.study.data.dto.CouponBindDTO
import com.renterio.study.data.dto.RedPacketUserRelDTO
import com.renterio.study.databinding.FragmentBonusActivityBinding
import com.renterio.study.module.live.ui.LiveActivity
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.pijiang.edu.R
import java.math.BigDecimal

class BonusActivityFragment : PermissionFragment() {

    /**
     * Shared with LiveActivity when that activity hosts the fragment, otherwise created in
     * onCreateView.
     */
    lateinit var viewModel: LiveViewModel
    /**
     * Same instance as viewModel.bonusActivityController.
     */
    lateinit var bonusActivityViewModel: BonusViewModel
    lateinit var binding: FragmentBonusActivityBinding
    var redPacketUserRel: RedPacketUserRelDTO? = null
    var countdown = 0
    private var isRootHidden: Boolean = true

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Converts both amounts to whole cents to pick a dialog: a value of zero or less, including a
     * null dto, shows the no-coupon layout, and anything else shows the received layout with value
     * and condition.
     */
    fun showCouponResult(dto: CouponBindDTO?) {
        val context = context ?: return
        val condition = dto?.couponUseCondition ?: 0.0
        val value = dto?.couponUseValue ?: 0.0
        // valueOf goes through the double's string form, so 99.9 stays exactly 99.9 and times 100
        // gives 9990; toLong then drops any fraction, so 0.005 becomes 0 cents.
        val conditionBigDecimal = BigDecimal.valueOf(condition)
        val valueBigDecimal = BigDecimal.valueOf(value)
        // Amounts are handled in cents
        val conditionInt =
            conditionBigDecimal.multiply(BigDecimal(100)).toLong()

        val valueInt =
            valueBigDecimal.multiply(BigDecimal(100)).toLong()

        // Values under one cent were truncated to 0 above and also take this branch.
        if (valueInt <= DEFAULT_INDEX) {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_result_non, null)
            val dialog = ScaleDialog(context, view)
            dialog.onConfirm = null
            dialog.onCancel = {}
            view.findViewById<TextView>(R.id.coupon_result_non_btn)
                .setOnClickListener(CancelClickListener(dialog))
            // Only one coupon dialog is shown at a time
            val previous = DialogHolder.currentDialog
            // The previous dialog is dismissed only if it is still open, then replaced in
            // DialogHolder by the new one.
            if (previous != null && !previous.dismissed) {
                previous.dismiss()
            }
            DialogHolder.currentDialog = dialog
            dialog.show()
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon_received, null)
            val dialog = ScaleDialog(context, view)
            dialog.onConfirm = null
            dialog.onCancel = {}
            val conditionView = view.findViewById<TextView>(R.id.coupon_use_condition)
            val valueView = view.findViewById<TextView>(R.id.coupon_use_value)
            // Dividing whole cents by 100 always terminates, so divide without a scale cannot
            // throw; 9990 cents gives "99.9".
            val valueText = BigDecimal(valueInt).divide(BigDecimal(100)).toString()
            val conditionText = BigDecimal(conditionInt).divide(BigDecimal(100)).toString()
            valueView.text = valueText
            conditionView.text =
                if (conditionInt <= DEFAULT_INDEX) "\u7acb\u51cf\u52b5" else "\u6ee1" + conditionText + "\u53ef\u7528"
            view.findViewById<TextView>(R.id.coupon_received_btn)
                .setOnClickListener(CloseClickListener(dialog))
            val previous = DialogHolder.currentDialog
            if (previous != null && !previous.dismissed) {
                previous.dismiss()
            }
            DialogHolder.currentDialog = dialog
            dialog.show()
        }

        // Runs after either dialog is shown, so the overlay is gone once the result appears.
        hideRoot()
    }

    /**
     * Sets the flag together with the view so a later showRoot will reveal it again.
     */
    fun hideRoot() {
        isRootHidden = true
        binding.root.visibility = View.GONE
    }

    fun hideAllViews() {
        binding.fragmentBonusActivity.children.forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * Returns false without touching the view when the root is already shown, so callers can tell
     * a fresh reveal from a repeat.
     */
    fun showRoot(): Boolean {
        if (!isRootHidden) {
            return false
        }
        isRootHidden = false
        binding.root.visibility = View.VISIBLE
        return true
    }

    /**
     * Shows startSecond and recurses from each animation end: a start of 3 shows 3, 2, 1 and GO
     * about one second apart, and the round begins only after GO ends. A negative start shows that
     * number once and then begins the round.
     */
    fun startCountdown(startSecond: Int) {
        val scaleAllAnimation = ScaleAnimation(
            0.2f, 1.0f,
            0.2f, 1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAllAnimation.duration = 1000
        scaleAllAnimation.interpolator = BounceInterpolator()
        binding.redPacketPrepareTime.text = if (startSecond == 0) "GO" else startSecond.toString()
        binding.redPacketPrepareTime.startAnimation(scaleAllAnimation)
        scaleAllAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (startSecond - 1 >= 0) {
                    startCountdown(startSecond - 1)
                } else {
                    hideAllViews()

                    // All children were hidden first, so only the packet view and its timer remain
                    // visible.
                    binding.redPacketRobbing.visibility = View.VISIBLE
                    binding.redPacketRobbingTime.visibility = View.VISIBLE
                    binding.redPacketRobbing.run {
                        // Old packets are recycled before new ones are added, and startTimeMillis
                        // is set before the animator starts.
                        recyclePackets()
                        addPacket()
                        startTimeMillis = System.currentTimeMillis()
                        animator.start()
                    }
                    // Ticks every 500 ms for 10,000 ms and receives this fragment.
                    RedPacketCountdownTimer(this@BonusActivityFragment, 10000L, 500L).start()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bonus_activity,
            container,
            false
        )
        // Any host other than LiveActivity must be a StudyBaseActivity, or the cast throws.
        viewModel = when (activity) {
            is LiveActivity -> {
                (activity as LiveActivity).liveViewModel
            }
            else -> {
                LiveViewModel.create(activity as StudyBaseActivity)
            }
        }

        bonusActivityViewModel = viewModel.bonusActivityController
        binding.viewModel = viewModel
        // Lets data-binding expressions in the layout follow LiveData changes.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts hidden with every child gone before the observers attach, so observers that fire
        // at once with a current value begin from the hidden state.
        isRootHidden = true
        binding.root.visibility = View.GONE
        hideAllViews()
        // viewLifecycleOwner ties both observers to the view, so they stop when the view is
        // destroyed.
        viewModel.liveTotalInfo.observe(viewLifecycleOwner, LiveInfoObserver(this))
        bonusActivityViewModel.bonusLiveData.observe(viewLifecycleOwner, BonusTypeObserver(this))
        binding.redPacketRobbing.setOnRedPacketClickListener(RedPacketClickListener(this))
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
