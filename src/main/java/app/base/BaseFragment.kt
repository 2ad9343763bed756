/*
 * Base fragment that inflates its data-binding layout in onCreateView, passes in a view model
 * resolved from the subclass's first generic type argument, and maps the view model's dialog
 * events to showLoading in onViewCreated.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import java.util.Objects

abstract class BaseFragment<VM : BaseViewModel, VB : ViewDataBinding> :
    LoadingFragment() {
    lateinit var binding: VB
    lateinit var vm: VM
    abstract fun getLayoutId(): Int
    abstract override fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // This needs a setViewModel whose parameter exactly matches the runtime view-model class.
        val method = binding.javaClass.getMethod("setViewModel", getViewModel().javaClass)
        method.invoke(binding, getViewModel())
        binding.setLifecycleOwner(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getViewModel().defUI.showDialog.observe(this, FragmentShowObserver(this))
        getViewModel().defUI.dismissDialog.observe(this, FragmentHideObserver(this))
    }

    fun getViewModel(): VM {
        if (!::vm.isInitialized) {
            val type = javaClass.genericSuperclass
            // The direct superclass must be parameterized with the view-model class first, or
            // requireNonNull throws.
            val vmClass = if (type is ParameterizedType) type.actualTypeArguments[0] as Class<VM> else null
            Objects.requireNonNull(vmClass, "viewMode 不能为空")
            vm = ViewModelProvider(this).get(vmClass!!)
        }
        return vm
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not once, so initData must tolerate repeated calls.
        initData()
    }
}
