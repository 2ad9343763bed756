/*
 * Base activity that builds its data-binding layout the first time binding is read, either nested
 * in the activity_simple wrapper with its title bar or set directly as content, and takes its view
 * model from the subclass's first generic type argument. onCreate forces the binding, passes in
 * the view model through a reflective setViewModel call, and links the view model's dialog events
 * to toggleLoading. The title helpers act through titleBar and do nothing while it is null.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.renterio.study.R
import com.renterio.study.widget.CustomTitle
import java.lang.reflect.ParameterizedType
import java.util.Objects

abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> :
    StudyBaseActivity() {

    // 标题栏，供外部访问
    @JvmField
    var titleBar: CustomTitle? = null

    /**
     * The content view is set inside this lazy block, so the first read of binding must come after
     * super.onCreate, as onCreate does.
     */
    private val bindingDelegate = lazy<VB> {
        val binding = if (usesTitleLayout()) {
            // 模式1：需要标题栏，使用 simple 布局
            val inflatedBinding = DataBindingUtil.inflate<VB>(layoutInflater, layoutId, null, false)
            // The wrapper's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = layoutInflater.inflate(com.pijiang.edu.R.layout.activity_simple, null) as ConstraintLayout

            // 1. 找到内容容器，并将 DataBinding 的根 View 添加进去

            val layoutContainer = root.findViewById<FrameLayout>(R.id.simple_container)

            // If the container id is not found, the page layout is not attached to any parent.
            layoutContainer?.addView(inflatedBinding.root)

            // 2. 找到标题栏并配置它
            setTitleBar(root.findViewById(R.id.custom_title))

            // 3. 将最终的 simple 布局设置为 Activity 的内容
            setContentView(root)

            // The inner binding is returned, so binding.root is the page layout, not the wrapper.
            inflatedBinding

        } else {
            val binding0 =  DataBindingUtil.setContentView<VB>(this, layoutId)
            // Without the wrapper, a title bar is found only along the first-child chain of the
            // page layout.
            setTitleBar(binding0.root.findTitleBar())

            binding0
        }
        binding
    }

    // 从该 View 起沿第一个子 View 向下查找标题栏
    fun View.findTitleBar(): CustomTitle? {
        if (this is CustomTitle) return this
        if (this is ViewGroup && childCount > 0) {
            val firstChild = getChildAt(0)
            // Example: if the root's child 0 is a LinearLayout whose child 0 is a CustomTitle, the
            // search finds it, but a CustomTitle at child index 1 is never reached.
            return if (firstChild is CustomTitle) firstChild else firstChild.findTitleBar()
        }
        return null
    }

    private val viewModelDelegate = lazy<VM> {
        val type = javaClass.genericSuperclass
        // The direct superclass must be parameterized with the view-model class first. For a
        // subclass of a non-generic subclass, vmClass is null and requireNonNull throws
        // NullPointerException.
        val vmClass = if (type is ParameterizedType) type.actualTypeArguments[0] as Class<VM> else null
        Objects.requireNonNull(vmClass, "viewMode 不能为空")
        // ViewModelProvider(this) keys the instance to this activity's ViewModelStore, so it
        // outlives configuration changes.
        ViewModelProvider(this).get(vmClass!!)
    }

    /**
     * 是否使用统一标题布局
     * 默认为 true，如果某个页面不需要，可以覆盖此方法。
     */
    open fun usesTitleLayout(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 访问 binding 以触发布局加载和标题栏设置
        binding
        // getMethod needs a setViewModel whose parameter type is exactly the runtime view-model
        // class. Otherwise it throws NoSuchMethodException.
        binding.javaClass.getMethod("setViewModel", viewModel.javaClass).invoke(binding, viewModel)
        // The lifecycle owner lets LiveData used in layout expressions update the views.
        binding.setLifecycleOwner(this)

        viewModel.defUI.showDialog.observe(this, ActivityShowObserver(this))
        viewModel.defUI.dismissDialog.observe(this, ActivityHideObserver(this))
    }

    /**
     * 获取页面标题
     * 子类必须重写此方法来返回页面的标题字符串。
     * 如果某些 Activity 不需要显示标题，可以返回一个空字符串 ""。
     */
    abstract fun getTitleText(): String?

    /**
     * 页面的 DataBinding，首次访问时加载布局：
     * usesTitleLayout() 为 true 时将布局包装在 activity_simple 中，否则直接设为 ContentView。
     */
    val binding: VB by bindingDelegate
    /**
     * Subclasses must override layoutId or getLayoutId2 with a real layout, because the default is
     * 0.
     */
    open val layoutId: Int get() = getLayoutId2()

    /** layoutId under the name most screens override. */
    open fun getLayoutId2(): Int = 0

    val viewModel: VM by viewModelDelegate

    /**
     * 设置标题栏
     * 如果在布局中已经找到标题栏，则调用此方法进行初始化
     */
    fun setTitleBar(titleBar: CustomTitle?) {
        // A null bar is stored too, so later title calls become no-ops.
        this.titleBar = titleBar
        titleBar?.let {
            // Null or empty title text leaves the bar's existing title in place.
            if (!getTitleText().isNullOrEmpty()) {
                setTitleText(getTitleText()!!) // 如果设置了标题，则更新 UI 标题栏
            }
            it.setBackClick { onBackPressed() }
        }
    }

    /**
     * 设置统一标题栏中间的标题文字
     * 增加空安全检查，防止在未找到标题栏时程序崩溃。
     */
    fun setTitleText(title: String) {
        titleBar?.setTitle(title) // 安全调用 "?."
    }

    /**
     * 标题栏为空时不做处理
     */
    fun setBackButtonVisible(visible: Boolean) {
        titleBar?.setDividerVisible(visible)
    }

    /**
     * 统一设置标题的入口
     * 增加空安全检查，防止在未找到标题栏时程序崩溃。
     */
    override fun setTitle(title: CharSequence?) {
        titleBar?.setTitle(title.toString())  // 如果 titleBar 不为空，则设置标题
    }

    /**
     * 标题栏显示隐藏
     */
    fun setTitleBarVisible(show: Boolean) {
        if (show) {
            titleBar?.visibility = View.VISIBLE
        } else {
            titleBar?.visibility = View.GONE
        }
    }

    /**
     * 修改标题栏中间标题的文字与背景
     */
    fun updateCenterTitle(title: String, backColor: Int = 0, block: (() -> Unit)? = null) {
        this.titleBar?.let {
            if (title.isEmpty()) {
                // An empty title clears the previous text.
                (it.getChildView(R.id.tv_center_title) as TextView?)?.text = ""
            } else {
                (it.getChildView(R.id.tv_center_title) as TextView?)?.text = title
            }
            // backColor is passed as a resource id, and 0 leaves the background unchanged.
            if (backColor != 0) {
                (it.getChildView(R.id.tv_center_title) as TextView?)?.setBackgroundResource(backColor)
            }
        }
    }
}
