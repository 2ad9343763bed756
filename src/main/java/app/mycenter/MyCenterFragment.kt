/*
 * Drives the personal-center screen, whose view binds to a fragment-scoped RedPacketViewModel.
 * loadUserData runs on every resume and on pull-to-refresh; when logged in, it requests user info,
 * balance and red-packet cards and pushes the results into the user cache or the view model.
 * updateProfileView redraws the header and switches from AppStore state on view creation, on
 * userInfoLiveData changes and on EmptyHolder bus events. Entry clicks go through checkBeforeNav
 * first, and the EventBus registration made in onViewCreated is released in onDestroyView.
 */
package app.mycenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.renterio.study.app.K12Application
import com.renterio.study.data.dto.RedPacketCardReqDTO
import com.renterio.study.databinding.FragmentMyCenterBinding
import com.renterio.study.module.account.AccountActivity
import com.renterio.study.module.message.MessageCenterActivity
import com.renterio.study.module.mycenter.AboutActivity
import com.renterio.study.module.mycenter.ExchangeActivity
import com.renterio.study.module.mycenter.MoreSettingActivity
import com.renterio.study.module.mycenter.MyCollectionActivity
import com.renterio.study.module.order.OrderActivity as OrderListActivity
import com.renterio.study.module.mycenter.MyInfoActivity
import com.pijiang.edu.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.base.LoadingFragment
import app.bootstrap.AppStore
import app.data.dao.AppKeyValueUtils
import app.error.ServerApi
import app.error.SaasServerApi
import app.model.holder.EmptyHolder
import app.res.AppUtils
import app.util.subIo2Main
import app.util2.EventBus as EventBusHelper
import app.webview.share.H5Navigator
import app.util2.ScreenUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class MyCenterFragment : LoadingFragment() {

    companion object {
        const val SETTINGS_ITEM = 0
    }

    internal lateinit var binding: FragmentMyCenterBinding
    /**
     * Scoped to the fragment rather than its view, so balance and card data outlive a view
     * rebuild.
     */
    internal lateinit var viewModel: RedPacketViewModel
    
    private var lastRefreshTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_my_center, container, false)
        viewModel = ViewModelProvider(this)[RedPacketViewModel::class.java]
        binding.viewModel = viewModel
        
        // Without a lifecycle owner, LiveData read in binding expressions would not update the
        // layout.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        // Only pull-down refresh is used, since the screen has no paged list to load more of.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        
        binding.myAbout.setSubtext("版本:${AppUtils.getVersionName(requireContext())}")

        // This observer is tied to viewLifecycleOwner, so it is removed with the view and never
        // fires between onDestroyView and the next onCreateView.
        AppStore.userInfoLiveData.observe(viewLifecycleOwner) {
            updateProfileView()
        }
        
        viewModel.keywordData.observe(viewLifecycleOwner) {
            // Re-evaluates every binding expression, so expressions reading the view model pick up
            // the new balance string.
            binding.invalidateAll()
        }
        
        binding.myInfo.setOnClickListener {
            if (checkBeforeNav()) {
                MyInfoActivity.startSelf2(requireActivity(), ROUTE_USER_PROFILE)
            }
        }
        
        binding.myOrder.setOnClickListener {
            trackClick("我的订单")
            if (checkBeforeNav()) {
                OrderListActivity.startSelf(requireActivity(), ROUTE_ORDER_LIST)
            }
        }
        
        binding.myCoupon.setOnClickListener {
            trackClick("我的优惠券")
            if (checkBeforeNav()) {
                H5Navigator.open(requireActivity(), ROUTE_COUPON)
            }
        }
        
        binding.myExchange.setOnClickListener {
            trackClick("兑换码")
            if (checkBeforeNav()) {
                ExchangeActivity.startSelf(requireActivity(), ROUTE_EXCHANGE_CODE)
            }
        }
        
        binding.myAnswer.setOnClickListener {
            trackClick("我的问答")
            if (checkBeforeNav()) {
                MessageCenterActivity.startSelf(requireActivity(), appMioConfig.routePath4AskList)
            }
        }
        
        binding.myCollection.setOnClickListener {
            if (checkBeforeNav()) {
                startTab(BuryingPointConstant.event_my_course, ROUTE_MY_FAVORITE_UNIT)
            }
        }
        
        binding.mySettings.setOnClickListener {
            if (checkBeforeNav()) {
                MoreSettingActivity.startSelf(requireActivity(), ROUTE_SETTINGS)
            }
        }
        
        // Persists the switch under key_use_flow, the same key updateProfileView reads back to
        // restore it.
        binding.myFlow.onToggleListener = { _, isChecked ->
            AppKeyValueUtils.setValue("key_use_flow", isChecked)
        }
        
        binding.myEyeshield.onToggleListener = EyeShieldSwitchListener(this)

        binding.myAbout.onItemClickListener = {
            AboutActivity.startSelf(requireActivity(), ROUTE_ABOUT)
        }

        // Draws the header from the current login state right away instead of waiting for an
        // update.
        updateProfileView()
        
        // Pairs with the unregister in onDestroyView, so onRefreshEvent only touches binding while
        // the view exists.
        EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so data changed while another screen was in front shows on
        // return.
        loadUserData()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        lastRefreshTime = System.currentTimeMillis()
        loadUserData()
        // The indicator is dismissed at once, and the requests started by loadUserData complete
        // later on their own.
        refreshLayout.finishRefresh()
    }

    // Builds the click-tracking parameters for a function entry
    internal fun trackClick(function: String) {
        val params = mapOf("function" to function)
        // When logged out, userId falls back to 0; for example, trackClick("兑换码") leaves userId,
        // clickTime and function=兑换码 in map.
        val userId = AppStore.getUserInfo()?.userId ?: 0L
        val map = HashMap<String, Any>()
        map["userId"] = userId
        map["clickTime"] = AppUtils.getDateNowString(System.currentTimeMillis())
        map.putAll(params)
    }
    
    /**
     * Each of the three requests checks login on its own and runs independently, so an error in
     * one does not stop the others.
     */
    internal fun loadUserData() {
        if (AppStore.isLogin()) {
            // build flavour name compared against the SaaS flavour
            if ("online" == "saas") {
                SaasServerApi.getInstance().getAccountInfo()
                    .subIo2Main({}, onNext = { it.firstOrNull()?.let(UserInfoCacheUpdater) })
            } else {
                // The user response goes to UserInfoCacheUpdater, and errors are dropped by the
                // empty handler.
                ServerApi.getInstance().getUserInfo()
                    .subIo2Main({}, onNext = UserInfoCacheUpdater)
            }
        }
        
        if (AppStore.isLogin()) {
            // Balance errors are ignored, leaving the last shown value; success is formatted by
            // BalanceFormatter into keywordData.
            ServerApi.getInstance().getBalance()
                .subIo2Main(IgnoreErrorHandler, onNext = BalanceFormatter(viewModel))
        }
        
        if (AppStore.isLogin()) {
            // The user id falls back to 0 when no user info is cached.
            val cardPageReq = RedPacketCardReqDTO(
                1, 1, AppStore.getUserInfo()?.userId ?: 0L, listOf(0))
            // Each page result replaces redPacketCardData whole, and errors are dropped.
            ServerApi.getInstance().getRedPacketCardPage(cardPageReq)
                .subIo2Main({}, onNext = {
                    viewModel.redPacketCardData.value = it
                })
        }
    }
    
    /**
     * Runs on the main thread for each EmptyHolder posted on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onRefreshEvent(event: EmptyHolder) {
        updateProfileView()
    }
    
    /**
     * Logged in with cached user info, the name is centred vertically on the avatar and the tip is
     * hidden. Logged out, the name loses its bottom constraint, gets an 8dp top margin and the tip
     * shows. Logged in with no cached info, the name and avatar are left as they were.
     */
    private fun updateProfileView() {
        if (AppStore.isLogin()) {
            AppStore.getUserInfo()?.also {
                // The params are edited and then reassigned, because reassigning is what makes the
                // view re-lay out with the new constraints.
                val lp = binding.myName.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomToBottom = R.id.my_head
                lp.topToTop = R.id.my_head
                lp.topMargin = 0
                binding.myName.layoutParams = lp
                binding.myTip.visibility = View.GONE
                binding.myName.text = it.name
                AppUtils.loadAvatar(binding.myHead, it.avatar, R.drawable.head_default_login, false)
            }
        } else {
            binding.myName.text = "登录/注册"
            val lp = binding.myName.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.topMargin = ScreenUtils.dpToPx(8f)
            binding.myName.layoutParams = lp
            binding.myTip.visibility = View.VISIBLE
            binding.myHead.setImageResource(R.drawable.head_default2)
        }
        
        // Read asynchronously, defaulting to false when the key is unset.
        AppKeyValueUtils.getValueAsync("key_use_flow", {
            binding.myFlow.setSwitchChecked(it, false)
        }, false)
        
        val eyeshield = K12Application.getInstance2().isEyeshieldEnabled
        binding.myEyeshield.setSwitchChecked(eyeshield, false)
    }
    
    // Logged out, the login screen opens instead of the entry.
    private fun checkBeforeNav(): Boolean {
        if (AppStore.isLogin()) return true
        AccountActivity.start(requireContext())
        return false
    }

    /**
     * Tracks the click under the given event name before opening the collection screen at route.
     */
    private fun startTab(event: String, route: String) {
        trackClick(event)
        MyCollectionActivity.startSelf(requireActivity(), route)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }
}
