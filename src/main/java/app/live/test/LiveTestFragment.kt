/*
 * Drives the in-class test panel of a live lesson: a slide-in layout with a web view for the test,
 * plus a toggle button. On view creation it measures any screen notch, shifts the web view by that
 * amount, attaches click listeners, and registers four observers on LiveViewModel data. It then
 * asks the view model to load the test state. QuizStatusObserver and ReportObserver reach back
 * into this fragment's public binding, view model, liveInfo, animations and result dialog, so
 * those members are shared state between the fragment and its observers.
 */
package app.live.test

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import app.base.PermissionFragment
import app.res.AppUtils
import app.util2.ScreenUtils
import com.renterio.study.data.dto.LiveInfoDTO
import com.renterio.study.databinding.FragmentLiveTestBinding
import com.renterio.study.module.live.viewmodel.LiveViewModel
import com.pijiang.edu.R
import unnamed.QuizToggleClickListener

class LiveTestFragment : PermissionFragment() {

    companion object {
        /**
         * Log tag shared by this fragment and its observers, so all test-panel logging can be
         * filtered together.
         */
        var logTag = "livetest"
    }

    lateinit var binding: FragmentLiveTestBinding
    /**
     * Must be assigned before onCreateView, which reads it into the binding; an unassigned value
     * throws UninitializedPropertyAccessException there.
     */
    lateinit var viewModel: LiveViewModel
    /**
     * Supplies the live id for loading the test and building the test URL; when null, those ids
     * become the text "null".
     */
    var liveInfo: LiveInfoDTO? = null

    /**
     * Built on first use and then reused, so the CLOSE status dismisses the same dialog the report
     * observer showed; first use throws if the fragment has no context.
     */
    val rankAndResultDialog: ResultDialog by lazy {
        ResultDialog(context!!)
    }

    /**
     * Shows the web view and slides the test layout in from the left.
     */
    fun startShowAnimation() {
        binding.liveWebView?.visibility = View.VISIBLE
        binding.liveTestLay?.startAnimation(showTestAnimation)
    }

    /**
     * The web view is made visible for the slide-out; the hide animation's end callback then
     * removes it.
     */
    fun startHideAnimation() {
        binding.liveWebView?.visibility = View.VISIBLE
        binding.liveTestLay?.startAnimation(hideTestAnimation)
    }

    /**
     * Lazy because resources need an attached fragment. For a live_test_width of 300px, the layout
     * is drawn 300px left of its place and moves to its laid-out position over 200ms.
     */
    private val showTestAnimation: TranslateAnimation by lazy {
        val xDistance = resources.getDimension(R
            .dimen.live_test_width)
        TranslateAnimation(
            Animation.ABSOLUTE, -xDistance,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        ).apply {
            interpolator = AccelerateInterpolator()
            duration = 200L
            // With fillAfter off, the view is drawn back at its layout position once the animation
            // ends.
            fillAfter = false
            repeatCount = 0
            // 设置监听
            this.setAnimationListener(
                LiveWebViewAnimationListener(context = this@LiveTestFragment)
            )
        }
    }

    /**
     * Mirror of the show animation: from the laid-out position to live_test_width to the left,
     * over 200ms.
     */
    private val hideTestAnimation: TranslateAnimation by lazy {
        val xDistance = resources.getDimension(R
            .dimen.live_test_width)
        TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, -xDistance,
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f
        ).apply {
            interpolator = AccelerateInterpolator()
            duration = 200L
            fillAfter = false
            repeatCount = 0
            // 设置监听
            this.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

                // The layout snaps back when the animation ends because fillAfter is off, so the
                // web view and outside layer are removed here to keep them from reappearing.
                override fun onAnimationEnd(animation: Animation?) {
                    binding.liveWebView?.visibility = View.GONE
                    binding.liveTestOutsideLay?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * The binding gets the view model and this fragment as lifecycle owner, so LiveData bound in
     * the layout updates the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_live_test,
            container,
            false
        )

        binding.apply {
            viewModel = this@LiveTestFragment.viewModel
            lifecycleOwner = this@LiveTestFragment
        }
        return binding.root
    }

    /**
     * Computes a notch offset: API 28 and up read the display cutout's top safe inset, which stays
     * 0 while root window insets are not yet available. Older versions pick by manufacturer, and
     * unlisted makers get 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 刘海屏
        var heightOffset = 0
        if (Build.VERSION.SDK_INT >= 28) {
            val displayCutout = activity?.window?.decorView?.rootWindowInsets?.displayCutout
            if (displayCutout != null) {
                heightOffset = displayCutout.safeInsetTop
            }
        } else {
            val phoneType: String? = Build.MANUFACTURER
            if (!phoneType.isNullOrEmpty()) {
                val typeLowerCase = phoneType.lowercase()
                AppUtils.logInfo(logTag, "phone_type: $typeLowerCase")
                when (typeLowerCase) {
                    "huawei" -> heightOffset = getNotchSizeAtHuawei()
                    "xiaomi" -> heightOffset = 0
                    "oppo" -> heightOffset = getNotchSizeAtOppo()
                    "vivo" -> if (hasNotchAtVivo()) {
                        ScreenUtils.dpToPx(27f)
                    }
                    else -> {}
                }
            }
        }
        // A positive offset becomes the web view's left margin, and only when its layout params
        // support margins.
        if (heightOffset > 0) {
            val layoutParams = binding.liveWebView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = heightOffset
                binding.liveWebView.layoutParams = layoutParams
            }
        }
        // 默认不显示
        binding.liveTestLay.visibility = View.GONE

        // The outside layer and the button share one listener type and differ only in the int
        // passed.
        binding.liveTestOutsideLay.setOnClickListener(
            QuizToggleClickListener(
                0,
                this@LiveTestFragment
            )
        )

        binding.tvLiveTestBtn.setOnClickListener(
            QuizToggleClickListener(
                1,
                this@LiveTestFragment
            )
        )

        // 观察liveTotalInfo的变化
        viewModel.liveTotalInfo.observe(viewLifecycleOwner, LiveTotalInfoObserver(context = this))

        //　默认获取课堂测试状态　
        viewModel.inClassTestQuiz.observe(viewLifecycleOwner, QuizStatusObserver(context = this))

        // 获取报告结果
        viewModel.questionPaperReport.observe(viewLifecycleOwner, ReportObserver(context = this))

        // 观察是否刷新数据
        viewModel.refreshFlag.observe(viewLifecycleOwner, LiveTestMarginObserver(fragment = this))

        // loadLiveTestInfo
        viewModel.loadInClassTest(liveInfo?.id.toString())
    }

    // 通过反射获取华为刘海高度，失败时为0
    private fun getNotchSizeAtHuawei(): Int {
        var ret = intArrayOf(0, 0)
        try {
            val classLoader = context?.classLoader
            val hwNotchSizeUtil = classLoader?.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val getNotchSize = hwNotchSizeUtil?.getMethod("getNotchSize")
            ret = getNotchSize?.invoke(hwNotchSizeUtil) as IntArray
        } catch (e: ClassNotFoundException) {
            AppUtils.logError(logTag, "getNotchSizeAtHuawei ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            AppUtils.logError(logTag, "getNotchSizeAtHuawei NoSuchMethodException")
        } catch (e: Exception) {
            AppUtils.logError(logTag, "getNotchSizeAtHuawei Exception")
        } finally {
            return ret[0]
        }
    }

    // OPPO刘海屏使用固定高度
    private fun getNotchSizeAtOppo(): Int {
        // A device without the feature, or a fragment without a context, gives 0; otherwise the
        // offset is a fixed 80 pixels.
        val hasNotch = context?.packageManager
            ?.hasSystemFeature("com.oppo.feature.screen.heteromorphism") ?: false
        return if (hasNotch) 80 else 0
    }

    // 通过反射判断vivo是否为刘海屏
    private fun hasNotchAtVivo(): Boolean {
        var ret = false
        try {
            val classLoader = context?.classLoader
            val ftFeature = classLoader?.loadClass("android.util.FtFeature")
            val isFeatureSupport = ftFeature?.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            ret = isFeatureSupport?.invoke(ftFeature, 32) as Boolean
        } catch (e: ClassNotFoundException) {
            AppUtils.logError(logTag, "hasNotchAtVivo ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            AppUtils.logError(logTag, "hasNotchAtVivo NoSuchMethodException")
        } catch (e: Exception) {
            AppUtils.logError(logTag, "hasNotchAtVivo Exception")
        } finally {
            return ret
        }
    }


    /**
     * No data is loaded here; the test load is started at the end of onViewCreated.
     */
    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
